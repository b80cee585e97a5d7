package com.adyen.jni.clib;

/**
 * Refund request that names the original payment in one of two ways, chosen by the constructor
 * used.
 */
public class RefundAtPspRequest {

    private String pspReference;
    private String merchantAccount;
    private String merchantReference;
    private String tenderReference;
    private String terminalId;
    private String modificationCurrency;
    private long modificationAmount;

    /**
     * Creates a refund request that identifies the original payment by its pspReference.
     *
     * @param merchantAccount       merchant account
     * @param modificationCurrency  currency in which to make modification
     * @param modificationAmount    amount to modify
     * @param merchantReference     reference of the payment
     * @param pspReference          reference of the original payment request
     */

    public RefundAtPspRequest(String merchantAccount, String modificationCurrency, long modificationAmount,
                              String merchantReference, String pspReference) {

        // tenderReference and terminalId stay null when this constructor is used.
        this.pspReference = pspReference;
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.modificationCurrency = modificationCurrency;
        this.modificationAmount = modificationAmount;
    }

    /**
     * Creates a refund request that identifies the original payment by its merchantReference,
     * tenderReference and terminalId.
     *
     * @param merchantAccount       merchant account
     * @param modificationCurrency  currency in which to make modification
     * @param modificationAmount    amount to modify
     * @param merchantReference     reference of the payment
     * @param tenderReference       reference of tender
     * @param terminalId            ID of the terminal that received the payment
     */

    public RefundAtPspRequest(String merchantAccount, String modificationCurrency, long modificationAmount,
                              String merchantReference, String tenderReference, String terminalId) {

        // pspReference stays null when this constructor is used, so callers can tell the two forms
        // apart by which fields are set.
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.tenderReference = tenderReference;
        this.terminalId = terminalId;
        this.modificationCurrency = modificationCurrency;
        this.modificationAmount = modificationAmount;
    }

    public String getPspReference() {
        return pspReference;
    }

    public String getMerchantAccount() {
        return merchantAccount;
    }

    public String getMerchantReference() {
        return merchantReference;
    }

    public String getTenderReference() {
        return tenderReference;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getModificationCurrency() {
        return modificationCurrency;
    }

    /**
     * Amount as a whole number of the currency's units as passed in; no conversion is done here.
     */
    public long getModificationAmount() {
        return modificationAmount;
    }
}
