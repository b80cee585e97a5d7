package com.adyen.jni.clib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class Tender extends Transaction implements Serializable {

    /**
     * Tender is serialized with this version id; it changes how stored instances are read back.
     */
    private static final long serialVersionUID = 87945189484L;

    /** Enum to indicate the type of tender */
    public static enum TenderType implements ClibAwareEnum {
        NO_CHANGE(0, "NO_CHANGE"),
        GOODS_SERVICES(1, "GOODS_SERVICES"),
        GOODS_SERVICES_WITH_CASHBACK(2, "GOODS_SERVICES_WITH_CASHBACK"),
        CASH(3, "CASH"),
        REFUND(4, "REFUND"),
        /**
         * The library name "Unknown" is mixed case, unlike the others, and name lookups must match
         * it as written.
         */
        UNKNOWN(5, "Unknown"),
        ERROR(6, "Error"),
        @Deprecated
        REFUND_PSP(7, "REFUND_PSP"),
        @Deprecated
        CANCEL(8, "CANCEL"),
        CASHOUT(9, "CASHOUT");

        private int ordinalInClib;
        private String nameInClib;

        /**
         * The C ordinal is stored explicitly so that reordering the constants does not change the
         * value exchanged with the library.
         */
        private TenderType(int cOrdinal, String cStringValue) {
            this.ordinalInClib = cOrdinal;
            this.nameInClib = cStringValue;
        }

        public int getOrdinalInClib() {
            return this.ordinalInClib;
        }

        public String getNameInClib() {
            return this.nameInClib;
        }

        /**
         * @see ClibAwareEnumHelper
         */
        public static TenderType getEnumValueByOrdinalInClib(int ordinalInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(TenderType.class, ordinalInClibrary);
        }

        /**
         * @see ClibAwareEnumHelper
         */
        public static TenderType getEnumValueByNameInClib(String nameInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByNameInClib(TenderType.class, nameInClibrary);
        }
    }

    /** Enum to indicate to which recurring contract a transaction is linked */
    public static enum RecurringContract implements ClibAwareEnum {
        OneClick(0, "ONECLICK"),
        Recurring(1, "RECURRING"),
        Payout(2, "PAYOUT");

        private int ordinalInClib;
        private String nameInClib;

        private RecurringContract(int cOrdinal, String cStringValue) {
            this.ordinalInClib = cOrdinal;
            this.nameInClib = cStringValue;
        }

        public int getOrdinalInClib() {
            return this.ordinalInClib;
        }

        public String getNameInClib() {
            return this.nameInClib;
        }

        /**
         * @see ClibAwareEnumHelper
         */
        public static RecurringContract getEnumValueByOrdinalInClib(int ordinalInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(RecurringContract.class, ordinalInClibrary);
        }

        /**
         * @see ClibAwareEnumHelper
         */
        public static RecurringContract getEnumValueByNameInClib(String nameInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByNameInClib(RecurringContract.class, nameInClibrary);
        }
    }

    private String requestReference;
    private String pspReference;
    private String orderReference;
    private String originalReference;
    private TenderType tenderType;
    private long gratuityAmount;
    private String shopperReference;
    private String shopperEmail;
    /**
     * Stays null until the first contract is added, so getRecurringContracts() can return null.
     */
    private List<RecurringContract> recurringContracts;
    private String recurringContractDetail;

    private DccData dccData;
    /**
     * Starts as an empty list, so a fresh tender reports no receipts instead of null.
     */
    private List<Receipts.ReceiptSet> receipts = new ArrayList<Receipts.ReceiptSet>();
    private String authCode;
    private String refusalReason;

    /** Default constructor to retrieve instance of tender */
    public Tender() {
        super();
    }

    /**
     * Constructs a tender holding only a tender reference and its result.
     * 
     * @param tenderReference A reference by which we can refer to the tender again
     * @param result The result of the tender.
     */
    public Tender(String tenderReference, AdyenResult result) {
        // Sets neither a tender state nor an amount; those keep the defaults from Transaction.
        super();
        this.tenderReference = tenderReference;
        this.adyenResult = result;
    }

    /**
     * Full constructor of tender which includes tender options.
     * 
     * @param merchantAccount The merchant account defined in your Adyen contract to use for the request.
     * @param merchantReference This is the client's order/tender ID.
     * @param tenderType This defines type of tender, see {@link TenderType}
     * @param currency The currency code of the amount, in ISO-format.
     * @param amount The amount to be tendered, in minor units.
     * @param tenderOptions The tender option which is needed to perform additional action with tender i.e confirm, reject
     *            {@link com.adyen.jni.clib.Transaction.TenderOption}
     * 
     */
    public Tender(String merchantAccount, String merchantReference, TenderType tenderType, String currency, long amount,
            TenderOption[] tenderOptions) {
        super();
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.tenderType = tenderType;
        this.currency = currency;
        this.amount = amount;
        // Takes a copy of the array so later changes to the caller's array do not affect this
        // tender; a null array stays null.
        this.tenderOptions = tenderOptions == null ? null : Arrays.copyOf(tenderOptions, tenderOptions.length);
        this.tenderState = Transaction.TenderState.INITIAL;
    }

    /**
     * Constructs a tender that refers to a previous transaction.
     * 
     * @param merchantAccount The merchant account defined in your Adyen contract to use for the request.
     * @param merchantReference This is the client's order/tender ID.
     * @param tenderType This defines type of tender, see {@link TenderType}
     * @param origin An adyen reference for the previous transaction
     * @param currency The currency code of the amount, in ISO-format.
     * @param amount The amount to be tendered, in minor units.
     * 
     */
    public Tender(String merchantAccount, String merchantReference, TenderType tenderType, String origin, String currency,
            long amount) {
        super();
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.tenderType = tenderType;
        this.originalReference = origin;
        this.currency = currency;
        this.amount = amount;
        this.tenderState = Transaction.TenderState.INITIAL;
    }

    /**
     * Main constructor to create the tender
     * 
     * @param merchantAccount The merchant account defined in your Adyen contract to use for the request.
     * @param merchantReference This is the client's order/tender ID.
     * @param tenderType This defines type of tender, see {@link TenderType}
     * @param terminalId The id of the device you would like to use, which must be of the same account
     * @param tenderReference A reference by which we can refer to the tender again
     * @param currency The currency code of the amount, in ISO-format.
     * @param amount The amount to be tendered, in minor units.
     */
    public Tender(String merchantAccount, String merchantReference, TenderType tenderType, String terminalId,
            String tenderReference, String currency, long amount) {
        super();
        this.merchantAccount = merchantAccount;
        this.merchantReference = merchantReference;
        this.tenderType = tenderType;
        this.terminalId = terminalId;
        this.tenderReference = tenderReference;
        this.currency = currency;
        this.amount = amount;
        this.tenderState = Transaction.TenderState.INITIAL;
    }

    /**
     * Constructs a tender without an amount.
     * 
     * @param merchantAccount The merchant account defined in your Adyen contract to use for the request.
     * @param tenderType This defines type of tender, see {@link TenderType}
     * @param terminalId The id of the device you would like to use, which must be of the same account
     * @param merchantReference This is the client's order/tender ID.
     * @param tenderReference A reference by which we can refer to the tender again
     * 
     */
    public Tender(String merchantAccount, TenderType tenderType, String terminalId, String merchantReference,
            String tenderReference) {
        // Amount and currency stay at their defaults, so this form is for tenders that need no
        // amount.
        super();
        this.merchantAccount = merchantAccount;
        this.tenderState = Transaction.TenderState.INITIAL;
        this.terminalId = terminalId;
        this.merchantReference = merchantReference;
        this.tenderType = tenderType;
        this.tenderReference = tenderReference;
    }

    public String getRequestReference() {
        return this.requestReference;
    }

    protected void setRequestReference(String reqRef) {
        this.requestReference = reqRef;
    }

    /**
     * Falls back to the "transactionReferenceNumber" entry of the additional data when no PSP
     * reference is set or it is empty; returns null if neither is present.
     */
    public String getPspReference() {
        if (AdyenUtil.isEmptyOrNull(pspReference)) {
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

    public TenderType getTenderType() {
        return tenderType;
    }

    public void setTenderType(TenderType tenderType) {
        this.tenderType = tenderType;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    /**
     * Gratuity has no currency of its own and is reported in the tender currency.
     */
    public String getGratuityCurrency() {
        return this.currency;
    }

    public long getGratuityAmount() {
        return gratuityAmount;
    }

    /**
     * An optional amount of any applicable gratuity.
     * 
     * @param gratuityAmount The gratuity amount, in minor units.
     */
    public void setGratuityAmount(long gratuityAmount) {
        this.gratuityAmount = gratuityAmount;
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

    public List<RecurringContract> getRecurringContracts() {
        return recurringContracts;
    }

    /**
     * Creates the list on first use; a contract added twice is stored twice.
     */
    public void addRecurringContract(RecurringContract recurringContract) {
        if (this.recurringContracts == null) {
            this.recurringContracts = new ArrayList<RecurringContract>();
        }
        this.recurringContracts.add(recurringContract);
    }

    public String getRecurringContractDetail() {
        return recurringContractDetail;
    }

    /**
     * A specific name and detail set for the stored token; for instance, "Off-Site shop recurring".
     * 
     * @param recurringContractDetail The recurring contract detail.
     */
    public void setRecurringContractDetail(String recurringContractDetail) {
        this.recurringContractDetail = recurringContractDetail;
    }

    public void setAdditionalData(Map<String, String> additionalData) {
        mergeAdditionalData(additionalData);
    }

    /**
     * Merges the incoming map first, then takes the dcc.* entries out into DccData and removes
     * them from the additional data, so they appear in only one place.
     */
    @Override
    public void mergeAdditionalData(Map<String, String> theAdditionalData) {
        super.mergeAdditionalData(theAdditionalData);

        // Map DccData from additionalData Map
        if (theAdditionalData != null && this.dccData == null && theAdditionalData.containsKey("dcc.source")) {
            this.dccData = new DccData();
            this.dccData.setDccOriginalCurrency(theAdditionalData.get("dcc.org.amount.currency"));
            this.dccData.setDccConvertedCurrency(theAdditionalData.get("dcc.converted.amount.currency"));
            this.dccData.setDccSource(theAdditionalData.get("dcc.source"));
            // need to do these in a try-catch in case the additionData values are not valid numbers
            try {
                this.dccData.setDccOriginalAmount(Long.parseLong(theAdditionalData.get("dcc.org.amount.value")));
                this.dccData.setDccConvertedAmount(Long.parseLong(theAdditionalData.get("dcc.converted.amount.value")));
                this.dccData.setDccCommissionFee(Long.parseLong(theAdditionalData.get("dcc.commissionfee")));
                this.dccData.setDccMarkup(Long.parseLong(theAdditionalData.get("dcc.markup")));
                this.dccData.setDccExchangeRate(Long.parseLong(theAdditionalData.get("dcc.exchangerate")));
            } catch (NumberFormatException e) {
                // since additionalData is only extra terminal information we don't want to throw an exception
                // here.
            }
        }
        // The dcc.* data have come from the AdditionalData map, and should no longer be included
        // in the AdditionalData set...
        additionalData.remove("dcc.org.amount.currency");
        additionalData.remove("dcc.converted.amount.currency");
        additionalData.remove("dcc.source");
        additionalData.remove("dcc.org.amount.value");
        additionalData.remove("dcc.converted.amount.value");
        additionalData.remove("dcc.commissionfee");
        additionalData.remove("dcc.markup");
        additionalData.remove("dcc.exchangerate");

    }

    /**
     * Returns the DccData which holds data about the dynamic currency conversion that has taken place during a transaction.
     * This method should not be confused with getAdditionalData() which is used to pass unspecified
     * information between the middleware and the POI terminal.
     * 
     * @return The dccData.
     * @see DccData
     */
    public DccData getDccData() {
        return dccData;
    }

    protected void setDccData(DccData data) {
        this.dccData = data;
    }

    public List<Receipts.ReceiptSet> getReceiptSets() {
        return this.receipts;
    }

    /**
     * Returns the last receipt set added to this tender.
     * 
     * @return the latest receipt set, or null if there is none
     */
    public Receipts.ReceiptSet getLatestReceiptSet() {
        if ((this.receipts != null) && (this.receipts.size() > 0)) {
            return this.receipts.get(this.receipts.size() - 1);
        }
        return null;
    }

    /**
     * Creates the list if it is null, so appending works even after the list has been replaced
     * with null.
     */
    protected void addReceiptSet(Receipts.ReceiptSet receiptSet) {
        if (this.receipts == null) {
            this.receipts = new ArrayList<Receipts.ReceiptSet>();
        }
        this.receipts.add(receiptSet);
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

    protected void setResult(AdyenResult adyenResult) {
        this.adyenResult = adyenResult;
    }

    /**
     * Takes all contracts added to this tender transaction and returns as a string representation
     * 
     * @return the recurring contracts as a string.
     */
    public String recurringContractsToString() {
        // An empty or null contract list gives an empty string, not null.
        String result = "";

        if (recurringContracts != null && !recurringContracts.isEmpty()) {
        	StringBuilder contracts = new StringBuilder();
        	for (RecurringContract contract : recurringContracts) {
        		// Uses the library names, so OneClick and Recurring produce "ONECLICK,RECURRING".
        		contracts.append(contract.getNameInClib()).append(",");
        	}
        	// Removes the trailing comma left by the loop; the list is known to be non-empty here,
        	// so a comma is always found.
        	contracts.deleteCharAt(contracts.lastIndexOf(","));
        	result = contracts.toString();
        }

        return result;
    }

    /**
     * Return true if the tender state is APPROVED, DECLINED, CANCELLED, ERROR or UNDEFINED
     */
    public boolean isCompleted() {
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
        // Each key is padded to 36 characters so the values line up in one column.
        int keyLength = 36;
        StringBuilder sb = new StringBuilder();
        sb.append("Tender [").append("\n");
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
        // Goes through the getter so the printed PSP reference includes the additional data
        // fallback.
        sb.append(AdyenUtil.fixedLength("pspReference", keyLength, ' ', false)).append(": ").append(this.getPspReference())
                .append("\n");
        sb.append(AdyenUtil.fixedLength("orderReference", keyLength, ' ', false)).append(": ").append(this.orderReference)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("originalReference", keyLength, ' ', false)).append(": ")
                .append(this.originalReference).append("\n");
        sb.append(AdyenUtil.fixedLength("tenderType", keyLength, ' ', false)).append(": ").append(this.tenderType)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("currency", keyLength, ' ', false)).append(": ").append(this.currency).append("\n");
        sb.append(AdyenUtil.fixedLength("adjustCurrency", keyLength, ' ', false)).append(": ").append(this.adjustCurrency)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("amount", keyLength, ' ', false)).append(": ").append(this.amount).append("\n");
        sb.append(AdyenUtil.fixedLength("adjustamount", keyLength, ' ', false)).append(": ").append(this.adjustAmount)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("gratuityAmount", keyLength, ' ', false)).append(": ").append(this.gratuityAmount)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("shopperReference", keyLength, ' ', false)).append(": ")
                .append(this.shopperReference).append("\n");
        sb.append(AdyenUtil.fixedLength("shopperEmail", keyLength, ' ', false)).append(": ").append(this.shopperEmail)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("recurringContractDetail", keyLength, ' ', false)).append(": ")
                .append(this.recurringContractDetail).append("\n");
        sb.append(AdyenUtil.fixedLength("DccData", keyLength, ' ', false)).append(": ").append(this.dccData).append("\n");
        sb.append(AdyenUtil.fixedLength("tenderState", keyLength, ' ', false)).append(": ").append(this.tenderState)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("authCode", keyLength, ' ', false)).append(": ").append(this.authCode).append("\n");
        sb.append(AdyenUtil.fixedLength("refusalReason", keyLength, ' ', false)).append(": ").append(this.refusalReason)
                .append("\n");
        sb.append("]");
        return sb.toString();
    }

}
