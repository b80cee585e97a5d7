package com.adyen.jni.clib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AdyenPed communicates with the Adyen C library.
 * <ul>
 * <li>This class should be extended and implemented by the developer.</li>
 * </ul>
 * @see com.adyen.jni.load.LoadJNIlibraries
 * @see com.adyen.jni.clib.AdyenPos 
 */
public abstract class AdyenPed extends AdyenAbstractPed {

    /**
     * All possible states and operations a PED can be in.
     */
    public enum PedState implements ClibAwareEnum {
        /**
         * The second argument is the name used in the C library; it can differ from the Java
         * constant name.
         */
        StateUndetected(0, "ped_state_undetected"),StateDetected(1, "ped_state_detected"),StateUnregistered(2, "ped_state_unregistered"),StateIdentified(3, "ped_state_identified"),
        StateRegistered(4, "ped_state_registered"),StateConfigSynced(5, "ped_state_config_synced"),StateWaitRebootReady(6, "ped_state_wait_reboot_ready"),StateWaitReadyForTransaction(7, "ped_state_wait_ready_for_transaction"),
        StateNotReady(8, "ped_state_not_ready"),StateReadyForTransaction(9, "ped_state_ready_for_transaction"),StateTender(10, "ped_state_tender");
        
        private int ordinalInClib;
        private String nameInClib;
        private PedState(int cOrdinal, String cStringValue) {
            this.ordinalInClib = cOrdinal;
            this.nameInClib = cStringValue;
        }
        @Override
        public int getOrdinalInClib() {
            return ordinalInClib;
        }        
        @Override
        public String getNameInClib() {
            return nameInClib;
        }
        /**
         * Returns the PedState with this clib ordinal, or null when there is none.
         */
        public static PedState getEnumValueByOrdinalInClib(int ordinalInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(PedState.class, ordinalInClibrary);
        }
        /**
         * Returns the PedState with this clib name, or null when there is none.
         */
        public static PedState getEnumValueByNameInClib(String nameInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByNameInClib(PedState.class, nameInClibrary);
        }
    }
    
    
    /**
     * Possible attendant actions or responses for the tenderCheckSignatureCallback 
     */
    public enum AttendantAction implements ClibAwareEnum {      
        /**
         * Clib ordinals 0..3 happen to match the Java ordinals; the lookup helpers go by
         * getOrdinalInClib.
         */
        ATTENDANT_ACTION_UNKNOWN(0, "ADYAttendantActionUnknown"),
        ATTENDANT_ACTION_APPROVED(1, "ADYAttendantActionApproved"),
        ATTENDANT_ACTION_DECLINED(2, "ADYAttendantActionDeclined"),
        ATTENDANT_ACTION_RETRY(3, "ADYAttendantActionRetry");
        
        private int ordinalInClib;
        private String nameInClib;
        private AttendantAction(int cOrdinal, String cStringValue) {
            this.ordinalInClib = cOrdinal;
            this.nameInClib = cStringValue;
        }
        @Override
        public int getOrdinalInClib() {
            return ordinalInClib;
        }        
        @Override
        public String getNameInClib() {
            return nameInClib;
        }
        public static AttendantAction getEnumValueByOrdinalInClib(int ordinalInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(AttendantAction.class, ordinalInClibrary);
        }
        public static AttendantAction getEnumValueByNameInClib(String nameInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByNameInClib(AttendantAction.class, nameInClibrary);
        }
    }    
        
    
    
    /**
     * Static, so every PED instance shares one logger.
     */
    private static Logger log = LoggerFactory.getLogger(AdyenPed.class.getName());
    private boolean compatibleMode = false;
    
    // objects whose values are updated from C
    private PedInfo pedInfo;

    // the ongoing tender, card operation and special tender of this PED
    private Tender currentTender;
    private GiftCard currentGiftCard;
    private SpecialTender currentSpecialTender;
    /**
     * 0 until set; nothing in this class assigns it.
     */
    private long pedRef = 0L;
    private String terminalId = null;
    // ped info object is out-of-date if it is older than four minutes
    private static final long oldestUpdatedPedInfoMs = 4 * 60 * 1000;
    
    
    private String address;
    private String pedName;
    private String store;   // for example: StoreA-1 (for sample or test use only).
    
    // for the Clib and target store for this terminal (WSAPI).
    // For example: 'StoreA-1' or just 'Store1'. Enter exactly the same store details as one of your existing stores (depending on your setup).
    public AdyenPed(String deviceAddress, String deviceName) {
        this(deviceAddress, deviceName, null);
    }

    public AdyenPed(String deviceAddress, String deviceName, String storeForTxStoreQueryAndWSAPI) {
        this.address = deviceAddress;
        this.pedName = deviceName;
        this.store = storeForTxStoreQueryAndWSAPI;
    }
    
    /**
     * While true, sleepForCallbackResult keeps waiting; a callback sets it to false to end the wait.
     */
    @Deprecated
    public volatile boolean waitForCallback = true;  

    
    // until we have signals, this is a quick and dirty way to make a callback 
    // in a ped wait for the original ped interface call
    @Deprecated
    public void sleepForCallbackResult(int timeoutInMilliSeconds) {
        // Polls every 100 ms, so the timeout has 100 ms granularity: 250 ms gives 2 intervals, and
        // anything under 100 ms gives 0, so the loop breaks on its first check.
        int waitInMilliSeconds = 100;
        int numberOfWaitIntervals = timeoutInMilliSeconds/waitInMilliSeconds;
        
        int intervalCounter = 0;
        
        try {
            // waitForCallback is volatile, so a write from a callback thread is seen by this loop.
            while (waitForCallback) {
                intervalCounter++;
                
                if (intervalCounter > numberOfWaitIntervals) {
                    if (log.isErrorEnabled()) {
                        log.error("sleepForCallbackResult timed out");
                    }
                    // On timeout the loop exits without a result; the caller cannot tell a timeout
                    // from a completed callback.
                    break;
                }
                
                Thread.sleep(waitInMilliSeconds);
            }
        } catch (InterruptedException e) {
            if (log.isErrorEnabled()) {
                log.error("wait for callback error: " + e.getMessage());
            }
            Thread.currentThread().interrupt();
        }
        // Reset on every exit path, so the next call waits again.
        waitForCallback = true;
    }
    
    
    /*
     * PED calls and the corresponding callback methods
     */
    public native LibraryResult showScreen(String title, String message);  
    public native LibraryResult txStoreQuery(TxStoreQueryRequest txStoreQueryRequest);  
    /**
     * Passing null means no additional data for the native call.
     */
    public LibraryResult createSpecialTender(SpecialTender specialTender) {
        return createSpecialTender(specialTender,null);
    }
    public native LibraryResult createSpecialTender(SpecialTender specialTender, AdditionalData additionalData);
    public void specialTenderPrintReceiptCallback(SpecialTender specialTender) {
        // can be empty at the developers' leisure
    }
    public LibraryResult createTender(Tender tender) {
        return createTender(tender,null);
    }
    public native LibraryResult createTender(Tender tender, AdditionalData additionalData);
    public native LibraryResult cancelTender(String merchantReference, String tenderReference);
    public LibraryResult confirmAdditionalData(Tender tender, boolean cancel) {
        return confirmAdditionalData(tender, cancel, null);
    }
    public native LibraryResult confirmAdditionalData(Tender tender, boolean cancel, AdditionalData additionalData);
    public native LibraryResult confirmPrintReceipt(Tender tender, boolean accepted);
    public native LibraryResult confirmCheckSignature(Tender tender, AttendantAction actionEnum);
    public native LibraryResult refreshPEDstate(int pedState);
    public native LibraryResult balanceInquiry(GiftCard giftCard);
    public native LibraryResult loadCard(GiftCard giftCard);
    public LibraryResult cardOperation(GiftCard giftCard) {
        return cardOperation(giftCard,null);
    }
    public native LibraryResult cardOperation(GiftCard giftCard, AdditionalData additionalData);
    public native LibraryResult cancelCardOperation(String merchantReference, String tenderReference); 
    public LibraryResult confirmAdditionalDataCardOperation(GiftCard giftCard, boolean cancel) {
        return confirmAdditionalDataCardOperation(giftCard, cancel, null);
    }
    public native LibraryResult confirmAdditionalDataCardOperation(GiftCard giftCard, boolean cancel, AdditionalData additionalData);
    public native LibraryResult cancelOrRefund(CancelOrRefundRequest request);
    
    /*
     * Referral callback method 
     */
    @Deprecated
    public void tenderReferralCallback(Tender tender) {
        if (log.isDebugEnabled()) {
            log.debug("Referral callback invoked (Java)");
        }
        if (tender != null) {
            if (log.isDebugEnabled()) {
                log.debug("TENDER: " + tender);
            }
        } else {
            if (log.isDebugEnabled()) {
                log.debug("TENDER: " + "NULL");
            }
        }
    }
    
    public void createSpecialTenderCallback(AdyenResult adyenResult) {
    }

    public void progressCallback(SpecialTender specialTender) {
    }    
    
    public void finalCallback(SpecialTender specialTender) {
    }    

    /**
     * This callback indicates a change in pedState.<br>
     * For normal operations, the PED state StateReadyForTransaction should appear in this callback before any action can be taken on the ped.
     * <ul>
     * <li>This callback method can be used to filter cases like StateNotReady, etc.
     * </ul>
     */
    public abstract void pedStateChangeCallback(PedInfo pedInfo);
    /**
     * This callback indicates whether an user input in the given screen has been successful.
     */    
    public abstract void showScreenCallback(AdyenResult adyenResult, int pedRef, ScreenResult screenResult);
    public abstract void createTenderCallback(AdyenResult adyenResult);
    public abstract void progressCallback(Tender tender);
    public abstract void additionalDataCallback(Tender tender);
    public abstract void tenderDccCallback(Tender tender);
    public abstract void tenderPrintReceiptCallback(Tender tender);
    public abstract void tenderCheckSignatureCallback(Tender tender);
    public abstract void finalCallback(Tender tender);
    public abstract void pedExceptionCallback(ExceptionInfo exceptionInfo);
    public abstract void progressCallback(GiftCard giftCard);
    public abstract void additionalDataCallback(GiftCard giftCard);
    public abstract void finalCallback(GiftCard giftCard);
    public abstract void balanceInquiryCallback(AdyenResult adyenResult);
    public abstract void loadCardCallback(AdyenResult adyenResult);
    public abstract void balanceAcquiredCallback(GiftCard giftCard);
    public void cancelOrRefundCallback(CancelOrRefundResult result){
    }
    
    /*
     * PED info accessor methods
     */
    public PedInfo getPedInfo() {
        return pedInfo;
    }
    
    public void setPedInfo(PedInfo pedInfo) {
        this.pedInfo = pedInfo;
    }   
    
    public String getDeviceAddress() {
        return address;
    }
    
    public String getPedName() {
        return pedName;
    }
    
    public String getStoreReference() {
        return store;
    }
    
    public String getTerminalId() {
        return terminalId;
    }
    
    public boolean hasOutdatedPedInfo() {
        if (pedInfo == null) {
            return true;
        }
        // 4 * 60 * 1000 = 240000 ms. getLastUpdated must be in epoch milliseconds for this
        // comparison to hold.
        return System.currentTimeMillis() - pedInfo.getLastUpdated() > oldestUpdatedPedInfoMs;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PED [\n");
        if (pedInfo != null) {
            sb.append("pedInfo: ").append(pedInfo);
        }
        if (currentTender != null) {
            // The parts are appended without separators or newlines after the first line.
            sb.append("tender : ").append(currentTender.getMerchantReference() + " >> " + currentTender.getTenderReference());
        }
        if (currentGiftCard != null) {
            sb.append("giftCard : ").append(currentGiftCard.getMerchantReference() + " >> " + currentGiftCard.getTenderReference());
        }
        if (currentSpecialTender != null) {
            sb.append("specialTender : ").append(currentSpecialTender.getMerchantReference());
        }
        sb.append("]");
        return sb.toString();
    }
    
    
}
