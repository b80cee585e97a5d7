/*
 * Pairs a PSP reference with the AdyenResult of a cancel-or-refund at the PSP, as received by
 * AdyenPos.cancelOrRefundAtPspCallback. Both fields are set once in the constructor.
 */
package com.adyen.jni.clib;

/**
 * Result message of cancelOrRefundAtPspCallback.
 */
public class CancelOrRefundAtPspResult {
    
    private String pspReference;
    private AdyenResult adyenResult;
    
    public CancelOrRefundAtPspResult(String pspReference, AdyenResult adyenResult) {
        this.pspReference = pspReference;
        this.adyenResult = adyenResult;
    }
    
    public AdyenResult getAdyenResult() {
        return adyenResult;
    }
    
    public String getPspReference() {
        return pspReference;
    }

}
