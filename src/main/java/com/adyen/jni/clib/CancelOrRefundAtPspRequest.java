/*
 * Holds the reference data for a cancel-or-refund at the PSP, which is passed to
 * AdyenCommonPos.cancelOrRefundAtPsp. The fields are set only in the constructors and read through
 * getters. The two constructors choose how the transaction is identified: by PSP reference, or by
 * tender reference plus terminal id.
 */
package com.adyen.jni.clib;

/**
 * For this request, one can use the following attributes:<br>
 * <ul>
 * <li>pspReference</li>
 * <li>merchantReference</li>
 * <li>tenderReference</li>
 * <li>terminalId</li>
 * </ul>
 * Depending on requirement, proper constructor be used.
 */
public class CancelOrRefundAtPspRequest {
    
    private String pspReference;
    private String merchantAccount;
    private String merchantReference;
    private String tenderReference;
    private String terminalId;
    
    /**
     * Identifies the transaction by pspReference, so tenderReference and terminalId stay null.
     */
    public CancelOrRefundAtPspRequest(String merchantAccount, String merchantReference, String pspReference) {
        this.pspReference = pspReference;
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
    }
    
    /**
     * Identifies the transaction by tender reference and terminal id, so pspReference stays null
     * and the null getters show which constructor was used.
     */
    public CancelOrRefundAtPspRequest(String merchantAccount, String merchantReference, String tenderReference, String terminalId) {
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.tenderReference = tenderReference;
        this.terminalId = terminalId;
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
}
