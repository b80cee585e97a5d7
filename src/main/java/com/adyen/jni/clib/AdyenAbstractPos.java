package com.adyen.jni.clib;

/**
 * POS interface that gets the implementations correct. Not to be used by implementation classes, use AdyenPos instead.
 * 
 */
public abstract class AdyenAbstractPos implements AdyenCommonPos {

    /**
     * Bound to the JNI library that the static block in AdyenPos loads; calling it before that
     * load succeeds throws UnsatisfiedLinkError.
     */
    @Override
    public native LibraryResult initLibrary(InitLibraryRequest request);

    @Override
    public native LibraryResult registerPos(RegisterPosRequest request);
    
    @Override
    public native LibraryResult cancelOrRefundAtPsp(CancelOrRefundAtPspRequest request);

    @Override
    public native LibraryResult refundAtPsp(RefundAtPspRequest request);

}
