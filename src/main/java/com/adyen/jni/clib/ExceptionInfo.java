package com.adyen.jni.clib;

/**
 * information for the exception.
 *
 */
public class ExceptionInfo {
    private String terminalId;
    private String tenderReference;
    private Transaction.TenderState tenderState;
    private AdyenResult adyenResult;

    /**
     * constructor for this class.
     *
     * @param terminalId terminal id.
     * @param tenderReference tender reference.
     * @param tState tender state.
     * @param result result.
     * @deprecated use the constructor without the param terminalId and tenderReference.
     */
    @Deprecated
    public ExceptionInfo(String terminalId, String tenderReference, Transaction.TenderState tState, AdyenResult result) {
        this.terminalId = terminalId;
        this.tenderReference = tenderReference;
        this.tenderState = tState;
        this.adyenResult = result;
    }

    /**
     * constructor for this class.
     *
     * @param tState tender state.
     * @param result result.
     */
    public ExceptionInfo(Transaction.TenderState tState, AdyenResult result) {
        // terminalId and tenderReference stay null with this constructor and print as "null" in
        // toString.
        this.tenderState = tState;
        this.adyenResult = result;
    }

    /**
     * get the terminal id.
     *
     * @return terminal id.
     */
    public String getTerminalId() {
        return terminalId;
    }

    /**
     * get the tender reference.
     *
     * @return tender reference.
     */
    public String getTenderReference() {
        return tenderReference;
    }

    /**
     * get the tender state.
     *
     * @return tender state.
     */
    public Transaction.TenderState getTenderState() {
        return tenderState;
    }

    /**
     * get the result.
     *
     * @return result.
     */
    public AdyenResult getAdyenResult() {
        return adyenResult;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // Pad width for key names so that the values start in one column.
        int keyLength = 19;

        // Reads through adyenResult, so an instance built with a null result throws
        // NullPointerException here.
        return new StringBuilder()
                .append("ExceptionInfo [\n")

                .append(AdyenUtil.fixedLength("terminalId", keyLength, ' ', false)).append(": ").append(terminalId).append("\n")
                .append(AdyenUtil.fixedLength("tenderReference", keyLength, ' ', false)).append(": ").append(tenderReference).append("\n")
                .append(AdyenUtil.fixedLength("tenderState", keyLength, ' ', false)).append(": ").append(tenderState).append("\n")
                .append(AdyenUtil.fixedLength("libraryResult", keyLength, ' ', false)).append(": ").append(adyenResult.getLibraryResult()).append("\n")
                .append(AdyenUtil.fixedLength("pedResult", keyLength, ' ', false)).append(": ").append(adyenResult.getPedResult()).append("\n")
                .append(AdyenUtil.fixedLength("pspResult", keyLength, ' ', false)).append(": ").append(adyenResult.getPspResult()).append("\n")
                .append(AdyenUtil.fixedLength("errorMessage", keyLength, ' ', false)).append(": ").append(adyenResult.getErrorMessage()).append("\n")

                .append("]")
                .toString();
    }
}
