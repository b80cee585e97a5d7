/*
 * Carries the fixed inputs of a cancel or refund on the PED, which is passed to
 * AdyenCommonPed.cancelOrRefund. Each field is set only by the constructor and read through
 * getters.
 */
package com.adyen.jni.clib;

/**
 * For this request, one can use the following attributes:<br>
 * <ul>
 * <li>merchantAccount</li>
 * <li>tenderReference</li>
 * <li>handleReceipt</li>
 * <li>additional data</li>
 * </ul>
 */

public class CancelOrRefundRequest {
    private String merchantAccount;
    private String tenderReference; 
    private boolean handleReceipt;
    /**
     * Extra key/value pairs for the clib. This may be null, since the constructor stores it
     * without a check.
     */
    private AdditionalData ad;
    public String getMerchantAccount() {
        return merchantAccount;
    }
    
    public String getTenderReference() {
        return tenderReference;
    }
    
    public boolean getHandleReceipt() {
        return handleReceipt;
    }
    
    public AdditionalData getAd() {
        return ad;
    }
    
    public CancelOrRefundRequest(String merchantAccount, String tenderReference, boolean handleReceipt, AdditionalData ad){
        this.merchantAccount = merchantAccount;
        this.tenderReference = tenderReference;
        this.handleReceipt = handleReceipt;
        this.ad = ad;
    }   
    
}
