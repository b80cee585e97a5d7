package com.adyen.jni.clib;

/**
 * Combination of all POS callbacks. Not to be used by implementation classes, use {@link AdyenPos} instead.
 * 
 */
public interface AdyenCommonPos {
    // Required native methods. Use the same names here to make sure a change in name is caught immediately.
    // Adyen Lib calls.
    public LibraryResult initLibrary(InitLibraryRequest request);

    /**
     * Methods are grouped as calls into the library, each paired with a callback below that
     * delivers its result.
     */
    public LibraryResult registerPos(RegisterPosRequest request);

    /**
     * Implemented natively in AdyenPos, not in AdyenAbstractPos.
     */
    public LibraryResult registerPed(AdyenPed ped);

    public LibraryResult cancelOrRefundAtPsp(CancelOrRefundAtPspRequest request);

    public LibraryResult refundAtPsp(RefundAtPspRequest request);

    public LibraryResult exitLibrary();

    public LibraryResult setLibraryLogFile(String logFileString);
    
    public String getLibraryVersion();

    // Callbacks
    public void initLibraryCallback(LibraryResult result);

    public void registerPosCallback(PosInfo posInfo);

    public void registerPedCallback(PedInfo pedInfo);

    public void cancelOrRefundAtPspCallback(CancelOrRefundAtPspResult result);

    public void refundAtPspCallback(RefundAtPspResult result);

    public void exitLibraryCallback(LibraryResult result);

    public void exceptionCallback(ExceptionInfo exceptionInfo);
}
