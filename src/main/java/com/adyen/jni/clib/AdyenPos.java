package com.adyen.jni.clib;

import com.adyen.jni.load.LoadJNIlibraries;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AdyenPos communicates with the Adyen C library.
 * @see com.adyen.jni.load.LoadJNIlibraries
 * @see com.adyen.jni.clib.AdyenPed
 */
public abstract class AdyenPos extends AdyenAbstractPos {
    private static Logger log = LoggerFactory.getLogger(AdyenPos.class.getName());
    private boolean compatibleMode = false;
    
    static {
        try {
            // Runs once when the class is initialized. A load failure is only logged, so the class
            // still initializes and the first native call throws UnsatisfiedLinkError.
            LoadJNIlibraries.loadAdyenJNI("POS_JNI");
        } catch (Exception e) {
            log.error("Error loading C Library",e);
        }
        // Logged even when loading failed above.
        if (log.isDebugEnabled()) {
            log.debug("C Library loaded");
        }
    }
    
    public native LibraryResult registerPed(AdyenPed ped);
    public native LibraryResult exitLibrary();
    public native LibraryResult setLibraryLogFile(String logFileString);
    public native String getLibraryVersion();
    
    public abstract void initLibraryCallback(LibraryResult result);
    public abstract void registerPosCallback(PosInfo posInfo);
    public abstract void registerPedCallback(PedInfo pedInfo);
    
    /**
     * When the cancel/refund operation on the PSP is finished this method will be called.
     */
    public void cancelOrRefundAtPspCallback(CancelOrRefundAtPspResult adyenPspResult){}
    
    /**
     * When the refund operation on the PSP is finished this method will be called.
     */
    public void refundAtPspCallback(RefundAtPspResult refundAtPspResult){}
    
    public abstract void exitLibraryCallback(LibraryResult result);
    public abstract void exceptionCallback(ExceptionInfo exceptionInfo);

}
