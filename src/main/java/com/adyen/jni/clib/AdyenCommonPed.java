/*
 * Declares the PED operations and callbacks, so that AdyenAbstractPed and AdyenPed are checked
 * against one list of signatures. AdyenPed backs most operations with native methods that return a
 * LibraryResult. Results come back through the void callbacks. AdyenPed implements each overload
 * without AdditionalData by passing null to the fuller overload. AdyenAbstractPed supplies only
 * txStoreQueryCallback, as an empty body.
 */
package com.adyen.jni.clib;

/**
 * Combination of all PED callbacks. Not to be used by implementation classes, use {@link AdyenPed} instead.
 * 
 */
public interface AdyenCommonPed {

    /*
     * AdyenPed required methods
     */
    public LibraryResult showScreen(String title, String message);

    public LibraryResult txStoreQuery(TxStoreQueryRequest txStoreQueryRequest);

    public LibraryResult createSpecialTender(SpecialTender specialTender);

    /**
     * This receives a null additionalData when AdyenPed's one-argument overload delegates here.
     * The same holds for the createTender, confirmAdditionalData, cardOperation and
     * confirmAdditionalDataCardOperation pairs.
     */
    public LibraryResult createSpecialTender(SpecialTender specialTender, AdditionalData additionalData);

    public void specialTenderPrintReceiptCallback(SpecialTender specialTender);

    public void createSpecialTenderCallback(AdyenResult adyenResult);

    /**
     * progressCallback and finalCallback are overloaded for SpecialTender, Tender and GiftCard, so
     * the argument's type picks which flow an implementation handles.
     */
    public void progressCallback(SpecialTender specialTender);

    public void finalCallback(SpecialTender specialTender);

    public LibraryResult createTender(Tender tender);

    public LibraryResult createTender(Tender tender, AdditionalData additionalData);

    public LibraryResult cancelTender(String merchantReference, String tenderReference);

    public LibraryResult confirmAdditionalData(Tender tender, boolean cancel);

    public LibraryResult confirmAdditionalData(Tender tender, boolean cancel, AdditionalData additionalData);

    public LibraryResult confirmPrintReceipt(Tender tender, boolean accepted);

    public LibraryResult confirmCheckSignature(Tender tender, AdyenPed.AttendantAction actionEnum);

    public LibraryResult refreshPEDstate(int pedState);

    public LibraryResult balanceInquiry(GiftCard giftCard);

    public LibraryResult loadCard(GiftCard giftCard);

    public LibraryResult cardOperation(GiftCard giftCard, AdditionalData additionalData);

    public LibraryResult cardOperation(GiftCard giftCard);

    public LibraryResult cancelCardOperation(String merchantReference, String tenderReference);

    public LibraryResult confirmAdditionalDataCardOperation(GiftCard giftCard, boolean cancel, AdditionalData additionalData);

    public LibraryResult confirmAdditionalDataCardOperation(GiftCard giftCard, boolean cancel);

    public LibraryResult cancelOrRefund(CancelOrRefundRequest request);

    /*
     * PED callbacks
     */
    public void pedStateChangeCallback(PedInfo pedInfo);

    public void showScreenCallback(AdyenResult adyenResult, int pedRef, ScreenResult screenResult);

    /**
     * AdyenAbstractPed implements this as an empty body, so transaction-store query results are
     * dropped unless an AdyenPed subclass overrides it.
     */
    public void txStoreQueryCallback(TxStoreReports txStoreReports);

    public void createTenderCallback(AdyenResult adyenResult);

    public void progressCallback(Tender tender);

    public void additionalDataCallback(Tender tender);

    public void tenderDccCallback(Tender tender);

    public void tenderPrintReceiptCallback(Tender tender);

    public void tenderCheckSignatureCallback(Tender tender);

    public void finalCallback(Tender tender);

    public void pedExceptionCallback(ExceptionInfo exceptionInfo);

    public void progressCallback(GiftCard giftCard);

    public void additionalDataCallback(GiftCard giftCard);

    public void finalCallback(GiftCard giftCard);

    public void balanceInquiryCallback(AdyenResult adyenResult);

    public void loadCardCallback(AdyenResult adyenResult);

    public void balanceAcquiredCallback(GiftCard giftCard);

    /**
     * AdyenPed gives this callback an empty default, as it does for the special-tender callbacks,
     * so subclasses need not implement them.
     */
    public void cancelOrRefundCallback(CancelOrRefundResult result);

}
