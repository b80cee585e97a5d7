/*
 * Models a special tender as a Transaction subclass that serves both as the request a caller
 * builds and as the response filled in afterwards. Callers create it only through the nested
 * SpecialTenderBuilder. The builder's constructor takes the six required values, chained setters
 * add shopper data, options and the receipt flag, and build() hands everything to the private
 * constructor, which sets the state to INITIAL. Code in the same package later fills in the result
 * through the protected setters: request and order references, the result, and receipt sets.
 * isCompleted reads the inherited tenderState, and toString prints one padded line per field.
 */
package com.adyen.jni.clib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class is a support of special tenders.<br/>
 * This class is used as request and response for a special tenders. <br/>
 * To create one use {@link SpecialTender.SpecialTenderBuilder} class <br/>
 * 
 * @see SpecialTender.SpecialTenderBuilder
 * @see SpecialOptions
 * 
 */
public final class SpecialTender extends Transaction implements Serializable {

    /**
     * Fixes the serialized-form version; changing it makes previously serialized instances fail to
     * deserialize. It holds the same value as Tender's.
     */
    private static final long serialVersionUID = 87945189484L;
    private String requestReference;
    private String pspReference;
    private String orderReference;
    private String originalReference;
    private boolean handleReceipt;
    private String transactionType;
    private String paymentMethodType;
    private String shopperReference;
    private String shopperEmail;

    /**
     * Starts as an empty list, so getReceiptSets returns an empty list, not null, until receipt
     * sets are added.
     */
    private List<Receipts.ReceiptSet> receipts = new ArrayList<Receipts.ReceiptSet>();
    private String authCode;
    private String refusalReason;
    /**
     * The private constructor always overwrites this with the builder's value, which stays null
     * unless specialOptions(...) was called on the builder.
     */
    private SpecialOptions specialOptions = new SpecialOptions();

    /**
     * Collects the required values in its constructor and the optional ones through setters that
     * return the builder, so calls can be chained, e.g. new
     * SpecialTenderBuilder(...).shopperEmail(e).handleReceipt(true).build().
     */
    public static class SpecialTenderBuilder {
        String merchantAccount;
        String merchantReference;
        String transactionType;
        String paymentMethodType;
        String currency;
        long amount;
        String shopperReference;
        String shopperEmail;
        boolean handleReceipt;
        SpecialOptions specialOptions;

        /**
         * Special tender constructor, required params are a basic info for any transaction.<br/>
         * 
         * @param merchantAccount The merchant account defined in your Adyen contract to use for the request.
         * @param merchantReference This is the client's order/tender ID.
         * @param paymentMethodType Type of tender : "cash", "cup"
         * @param transactionType User-defined type of the special tender. Custom string for custom functionality
         * @param currency The currency code of the amount, in ISO-format.
         * @param amount The amount to be tendered, in minor units.
         */
        public SpecialTenderBuilder(String merchantAccount, String merchantReference, String transactionType,
                String paymentMethodType, String currency, long amount) {
            // The parameters are ordered transactionType before paymentMethodType, the reverse of
            // the assignments below, so callers passing two strings must keep that order.
            this.merchantAccount = merchantAccount;
            this.merchantReference = merchantReference;
            this.paymentMethodType = paymentMethodType;
            this.transactionType = transactionType;
            this.currency = currency;
            this.amount = amount;
            // Receipt handling is off unless handleReceipt(true) is called before build().
            this.handleReceipt = false;
        }

        public SpecialTenderBuilder shopperReference(String shopperReference) {
            this.shopperReference = shopperReference;
            return this;
        }

        public SpecialTenderBuilder shopperEmail(String shopperEmail) {
            this.shopperEmail = shopperEmail;
            return this;
        }

        public SpecialTenderBuilder specialOptions(SpecialOptions specialOptions) {
            this.specialOptions = specialOptions;
            return this;
        }

        public SpecialTenderBuilder handleReceipt(boolean enabled) {
            this.handleReceipt = enabled;
            return this;
        }

        /**
         * Each call creates a new SpecialTender from the builder's current values, so one builder
         * can produce several independent instances.
         */
        public SpecialTender build() {
            return new SpecialTender(this);
        }
    }

    public String getRequestReference() {
        return this.requestReference;
    }

    /**
     * Protected, so only same-package code or subclasses set the request reference, typically when
     * filling in the response.
     */
    protected void setRequestReference(String reqRef) {
        this.requestReference = reqRef;
    }

    public String getPspReference() {
        // Falls back to the "transactionReferenceNumber" entry of the inherited additionalData
        // when AdyenUtil.isEmptyOrNull reports the stored reference. Example: with pspReference ""
        // and that key mapped to "X1", the method returns "X1".
        if (AdyenUtil.isEmptyOrNull(pspReference)) {
            // Returns null when additionalData itself is null, and also when the key is absent.
            return this.additionalData == null ? null : this.additionalData.get("transactionReferenceNumber");
        } else {
            return this.pspReference;
        }
    }

    public void setPspReference(String pspReference) {
        this.pspReference = pspReference;
    }

    public String getOrderReference() {
        return this.orderReference;
    }

    protected void setOrderReference(String orderReference) {
        this.orderReference = orderReference;
    }

    public String getOriginalReference() {
        return this.originalReference;
    }

    public void setOriginalReference(String originalReference) {
        this.originalReference = originalReference;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * Overwrites the amount given to the builder; it is in minor units like that value.
     */
    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * No separate gratuity currency is stored; this returns the same inherited currency used for
     * the amount.
     */
    public String getGratuityCurrency() {
        return this.currency;
    }

    public String getShopperReference() {
        return shopperReference;
    }

    public void setShopperReference(String shopperReference) {
        this.shopperReference = shopperReference;
    }

    public String getShopperEmail() {
        return shopperEmail;
    }

    public void setShopperEmail(String shopperEmail) {
        this.shopperEmail = shopperEmail;
    }

    public boolean isHandleReceipt() {
        return handleReceipt;
    }

    public void setHandleReceipt(boolean handleReceipt) {
        this.handleReceipt = handleReceipt;
    }

    /**
     * Goes through the inherited mergeAdditionalData instead of assigning the field, so whatever
     * merge rules Transaction applies also apply here.
     */
    public void setAdditionalData(Map<String, String> additionalData) {
        mergeAdditionalData(additionalData);
    }

    /**
     * Copies only builder-supplied fields. The references, authCode, refusalReason and result keep
     * their defaults until the response setters run.
     */
    private SpecialTender(SpecialTenderBuilder builder) {
        // Every new special tender begins in INITIAL, which isCompleted treats as not finished.
        this.tenderState = Transaction.TenderState.INITIAL;
        this.merchantAccount = builder.merchantAccount;
        this.merchantReference = builder.merchantReference;
        this.paymentMethodType = builder.paymentMethodType;
        this.transactionType = builder.transactionType;
        this.currency = builder.currency;
        this.amount = builder.amount;
        this.shopperReference = builder.shopperReference;
        this.shopperEmail = builder.shopperEmail;
        this.handleReceipt = builder.handleReceipt;
        this.specialOptions = builder.specialOptions;
    }

    public SpecialOptions getSpecialOptions() {
        return specialOptions;
    }

    @Override
    public Transaction.TenderState getTenderState() {
        return this.tenderState;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    @Override
    public AdyenResult getAdyenResult() {
        return this.adyenResult;
    }

    public String getRefusalReason() {
        return refusalReason;
    }

    public void setRefusalReason(String refusalReason) {
        this.refusalReason = refusalReason;
    }

    /**
     * Stores the result in the inherited adyenResult field that getAdyenResult returns.
     */
    protected void setResult(AdyenResult adyenResult) {
        this.adyenResult = adyenResult;
    }

    /**
     * The receipt data regarding to this tender<br/>
     * <b>Warning :</b><br/>
     * Note that the receipts could be exists regardless of other tender result<br/>
     * <b>NULL :</b><br/>
     * The receipt is not supported by device or connection mode after completion of the tender. <br/>
     * <b>EMPTY :</b><br/>
     * The list of receipts could also be empty that means customer or merchant claimed to decline the receipt printing
     * <br/>
     * <b>OTHERWIESE :</b><br/>
     * There exists one or more receipts shall be printed <br/>
     * 
     * @return A list of {@link Receipts.ReceiptSet}
     * @see Receipts.ReceiptSet
     */
    public List<Receipts.ReceiptSet> getReceiptSets() {
        // Returns the live internal list, so changes a caller makes to it change this tender's
        // receipts.
        return this.receipts;
    }

    protected void addReceiptSet(Receipts.ReceiptSet receiptSet) {
        // Re-creates the list if it has become null, so adding a set always succeeds.
        if (this.receipts == null) {
            this.receipts = new ArrayList<Receipts.ReceiptSet>();
        }
        this.receipts.add(receiptSet);
    }

    public boolean isCompleted() {
        // APPROVED, DECLINED, CANCELLED, ERROR and UNDEFINED count as finished. Any other state,
        // including INITIAL, returns false.
        if ((this.tenderState == Transaction.TenderState.APPROVED) || (this.tenderState == Transaction.TenderState.DECLINED)
                || (this.tenderState == Transaction.TenderState.CANCELLED)
                || (this.tenderState == Transaction.TenderState.ERROR)
                || (this.tenderState == Transaction.TenderState.UNDEFINED)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Each label goes through AdyenUtil.fixedLength with width 36 and a space fill character
        // before the ": " separator.
        int keyLength = 36;
        StringBuilder sb = new StringBuilder();
        sb.append("SpecialTender [").append("\n");
        sb.append(AdyenUtil.fixedLength("terminalId", keyLength, ' ', false)).append(": ").append(this.terminalId)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("merchantAccount", keyLength, ' ', false)).append(": ").append(this.merchantAccount)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("merchantReference", keyLength, ' ', false)).append(": ")
                .append(this.merchantReference).append("\n");
        sb.append(AdyenUtil.fixedLength("tenderReference", keyLength, ' ', false)).append(": ").append(this.tenderReference)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("requestReference", keyLength, ' ', false)).append(": ")
                .append(this.requestReference).append("\n");
        // Uses getPspReference rather than the field, so the printout shows the additionalData
        // fallback when the stored reference is empty.
        sb.append(AdyenUtil.fixedLength("pspReference", keyLength, ' ', false)).append(": ").append(this.getPspReference())
                .append("\n");
        sb.append(AdyenUtil.fixedLength("orderReference", keyLength, ' ', false)).append(": ").append(this.orderReference)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("originalReference", keyLength, ' ', false)).append(": ")
                .append(this.originalReference).append("\n");
        sb.append(AdyenUtil.fixedLength("paymentMethodType", keyLength, ' ', false)).append(": ")
                .append(this.paymentMethodType).append("\n");
        sb.append(AdyenUtil.fixedLength("transactionType", keyLength, ' ', false)).append(": ")
                .append(this.transactionType).append("\n");
        sb.append(AdyenUtil.fixedLength("currency", keyLength, ' ', false)).append(": ").append(this.currency).append("\n");
        sb.append(AdyenUtil.fixedLength("adjustCurrency", keyLength, ' ', false)).append(": ").append(this.adjustCurrency)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("amount", keyLength, ' ', false)).append(": ").append(this.amount).append("\n");
        sb.append(AdyenUtil.fixedLength("adjustamount", keyLength, ' ', false)).append(": ").append(this.adjustAmount)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("shopperReference", keyLength, ' ', false)).append(": ")
                .append(this.shopperReference).append("\n");
        sb.append(AdyenUtil.fixedLength("shopperEmail", keyLength, ' ', false)).append(": ").append(this.shopperEmail)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("tenderState", keyLength, ' ', false)).append(": ").append(this.tenderState)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("authCode", keyLength, ' ', false)).append(": ").append(this.authCode).append("\n");
        sb.append(AdyenUtil.fixedLength("refusalReason", keyLength, ' ', false)).append(": ").append(this.refusalReason)
                .append("\n");
        // handleReceipt, specialOptions and the receipt sets are not included in the printed
        // output.
        sb.append("]");
        return sb.toString();
    }

}
