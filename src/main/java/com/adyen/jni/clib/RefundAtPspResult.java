/*
 * Carries the pspReference and AdyenResult given to the constructor, read back through the
 * getters; there are no setters to change them afterwards.
 */
package com.adyen.jni.clib;

public class RefundAtPspResult {

    private String pspReference;
    private AdyenResult adyenResult;

    public RefundAtPspResult(String pspReference, AdyenResult adyenResult) {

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
