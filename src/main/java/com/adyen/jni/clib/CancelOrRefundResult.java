/*
 * Bundles what cancelOrRefundCallback receives: the tender reference of the transaction, its
 * AdyenResult and the receipt set. Each value is fixed at construction.
 */
package com.adyen.jni.clib;

/**
 * Result message of cancelOrRefundCallback.
 */
public class CancelOrRefundResult {

    private String tenderReference; 
    private AdyenResult adyenResult; 
    /**
     * Stored as given without a null check, like the other two fields.
     */
    private Receipts.ReceiptSet receiptSet;
    
    
    public String getTenderReference() {
        return tenderReference;
    }
    
    public AdyenResult getAdyenResult() {
        return adyenResult;
    }
    
    public Receipts.ReceiptSet getReceiptSet() {
        return receiptSet;
    }
    
    
    public CancelOrRefundResult(String tenderReference, AdyenResult adyenResult, Receipts.ReceiptSet receiptSet) {
        this.tenderReference = tenderReference;
        this.adyenResult = adyenResult;
        this.receiptSet = receiptSet;
    }
}
