/*
 * Stand-in for the native POS library libPOS_JNI, the card terminal (PED) it drives and the PSP it
 * talks to, none of which can be had here. posjni.c hands every native call of the project to the
 * method of the same name here, which answers at once with a LibraryResult and reports the work
 * behind an OK later through the project's callbacks, from its own thread. It opens no connection:
 * a device address is only a name to it, and all state lives in memory for the life of the process.
 */
package com.adyen.jni.clib;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import com.adyen.jni.clib.AdyenPed.AttendantAction;
import com.adyen.jni.clib.AdyenPed.PedState;
import com.adyen.jni.clib.Transaction.TenderOption;
import com.adyen.jni.clib.Transaction.TenderState;

final class PosJniStandIn {
    private static final String VERSION = "POS_JNI stand-in 1.0";
    private static final String[] CURRENCIES = {"EUR", "GBP", "USD"};
    private static final int TENDER_FINAL = 7;
    private static final int CARD_FINAL = 2;

    /** One thread delivers every callback, in the order the work was taken. */
    private static final ExecutorService callbacks = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "POS_JNI stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private static final AtomicLong counter = new AtomicLong();

    private static boolean initialised;
    private static LogConfig logConfig;
    private static String logFile;
    private static RegisterPosRequest registeredPos;
    private static final Map<String, AdyenPed> peds = new HashMap<String, AdyenPed>();
    private static final Map<AdyenPed, PedState> pedStates = new HashMap<AdyenPed, PedState>();
    private static final List<Job> running = new ArrayList<Job>();
    /** Finished tenders and special tenders, newest first. */
    private static final List<Kept> kept = new ArrayList<Kept>();
    private static final Map<String, Balance> balances = new HashMap<String, Balance>();

    /** A tender or card operation on its way, step by step. */
    private static final class Job {
        final AdyenPed ped;
        final Transaction tx;
        int stage;
        TenderState waitingFor;
        TenderState outcome = TenderState.DECLINED;
        boolean cancelled;
        boolean done;

        Job(AdyenPed ped, Transaction tx) {
            this.ped = ped;
            this.tx = tx;
        }
    }

    private static final class Kept {
        final Transaction tx;
        final String timestamp = String.format("%tFT%<tT", new Date());
        String pspReference;
        String authCode;
        String refusalReason;
        String transactionType;
        List<Receipts.ReceiptSet> receiptSets;
        boolean voided;

        Kept(Transaction tx) {
            this.tx = tx;
        }
    }

    private static final class Balance {
        long amount;
        String currency;
    }

    private PosJniStandIn() {
    }

    static String getLibraryVersion() {
        return VERSION;
    }

    /* Library and POS */

    static synchronized LibraryResult initLibrary(final AdyenAbstractPos pos, InitLibraryRequest request) {
        if (request == null) {
            return LibraryResult.INITIALIZATION_REQUEST_NULL;
        }
        Environment environment = request.getLibraryEnvironment();
        if (environment != Environment.Test && environment != Environment.Live) {
            return LibraryResult.INITIALIZATION_ENVIRONMENT_INVALID;
        }
        initialised = true;
        logConfig = request.getLogConfig();
        later(() -> pos.initLibraryCallback(LibraryResult.OK));
        return answer(LogArea.POS_INTERFACE, "initLibrary " + environment, LibraryResult.OK);
    }

    static synchronized LibraryResult setLibraryLogFile(AdyenAbstractPos pos, String path) {
        if (!initialised) {
            return LibraryResult.INTERNAL_FAIL_NOT_INITIALIZED;
        }
        if (AdyenUtil.isEmptyOrNull(path)) {
            return answer(LogArea.POS_INTERFACE, "setLibraryLogFile", LibraryResult.INVALID);
        }
        logFile = path;
        return answer(LogArea.POS_INTERFACE, "setLibraryLogFile " + path, LibraryResult.OK);
    }

    static synchronized LibraryResult registerPos(final AdyenAbstractPos pos, RegisterPosRequest request) {
        LibraryResult refused = refusal(null);
        if (refused == null) {
            refused = request == null ? LibraryResult.REGISTER_POS_REQUEST_NULL
                    : AdyenUtil.isEmptyOrNull(request.getMerchantAccountCode()) ? LibraryResult.MERCHANT_ACCOUNT_MISSING
                    : AdyenUtil.isEmptyOrNull(request.getUser()) ? LibraryResult.USER_ID_MISSING
                    : AdyenUtil.isEmptyOrNull(request.getPassword()) ? LibraryResult.PASSWORD_MISSING
                    : AdyenUtil.isEmptyOrNull(request.getPosId()) ? LibraryResult.POS_ID_MISSING : null;
        }
        if (refused != null) {
            return answer(LogArea.POS_INTERFACE, "registerPos", refused);
        }
        registeredPos = request;
        final PosInfo posInfo = new PosInfo(CURRENCIES.clone(),
                new PaymentMethod[] {new PaymentMethod("A000000003", "visa"), new PaymentMethod("A000000004", "mc")},
                new String[] {request.getMerchantAccountCode()}, 1, result(LibraryResult.OK, ""));
        later(() -> pos.registerPosCallback(posInfo));
        return answer(LogArea.POS_INTERFACE, "registerPos " + request.getPosId(), LibraryResult.OK);
    }

    static synchronized LibraryResult registerPed(final AdyenAbstractPos pos, final AdyenPed ped) {
        LibraryResult refused = refusal(null);
        if (refused == null) {
            String address = ped.getDeviceAddress();
            refused = registeredPos == null ? LibraryResult.REGISTER_DEVICE_FAILED
                    : address == null ? LibraryResult.DEVICE_ADDRESS_MISSING
                    : AdyenUtil.isEmptyOrNull(address) ? LibraryResult.DEVICE_ADDRESS_EMPTY
                    : AdyenUtil.isEmptyOrNull(ped.getPedName()) ? LibraryResult.CONFIGURED_NAME_EMPTY
                    : peds.containsKey(address) ? LibraryResult.REGISTER_DEVICE_EXISTS : null;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "registerPed", refused);
        }
        setField(AdyenPed.class, ped, "terminalId", ped.getPedName() + "-" + ped.getDeviceAddress());
        setField(AdyenPed.class, ped, "pedRef", counter.incrementAndGet());
        peds.put(ped.getDeviceAddress(), ped);
        pedStates.put(ped, PedState.StateDetected);
        final PedInfo registered = pedInfo(ped, PedState.StateDetected);
        ped.setPedInfo(registered);
        later(() -> pos.registerPedCallback(registered));
        for (final PedState state : new PedState[] {PedState.StateDetected, PedState.StateRegistered,
                PedState.StateReadyForTransaction}) {
            later(() -> changeState(ped, state));
        }
        return answer(LogArea.PED_INTERFACE, "registerPed " + ped.getTerminalId(), LibraryResult.OK);
    }

    static synchronized LibraryResult exitLibrary(final AdyenAbstractPos pos) {
        if (!initialised) {
            return LibraryResult.INTERNAL_FAIL_NOT_INITIALIZED;
        }
        answer(LogArea.POS_INTERFACE, "exitLibrary", LibraryResult.OK);
        initialised = false;
        logConfig = null;
        logFile = null;
        registeredPos = null;
        peds.clear();
        pedStates.clear();
        running.clear();
        kept.clear();
        balances.clear();
        later(() -> pos.exitLibraryCallback(LibraryResult.OK));
        return LibraryResult.OK;
    }

    static synchronized LibraryResult cancelOrRefundAtPsp(final AdyenAbstractPos pos,
            final CancelOrRefundAtPspRequest request) {
        LibraryResult refused = pspRefusal(request.getMerchantAccount(), request.getPspReference(),
                request.getTenderReference(), request.getTerminalId());
        if (refused != null) {
            return answer(LogArea.POS_INTERFACE, "cancelOrRefundAtPsp", refused);
        }
        final Kept match = pspMatch(request.getMerchantAccount(), request.getPspReference(),
                request.getTenderReference(), request.getTerminalId());
        later(() -> pos.cancelOrRefundAtPspCallback(match == null
                ? new CancelOrRefundAtPspResult(request.getPspReference(), result(LibraryResult.TENDER_REFERENCE_INVALID, "No such transaction"))
                : new CancelOrRefundAtPspResult(match.pspReference, result(LibraryResult.OK, ""))));
        return answer(LogArea.POS_INTERFACE, "cancelOrRefundAtPsp", LibraryResult.OK);
    }

    static synchronized LibraryResult refundAtPsp(final AdyenAbstractPos pos, final RefundAtPspRequest request) {
        LibraryResult refused = pspRefusal(request.getMerchantAccount(), request.getPspReference(),
                request.getTenderReference(), request.getTerminalId());
        if (refused == null && request.getModificationAmount() <= 0) {
            refused = LibraryResult.AMOUNT_VALUE_INVALID;
        }
        if (refused != null) {
            return answer(LogArea.POS_INTERFACE, "refundAtPsp", refused);
        }
        Kept match = pspMatch(request.getMerchantAccount(), request.getPspReference(),
                request.getTenderReference(), request.getTerminalId());
        LibraryResult outcome = match == null ? LibraryResult.TENDER_REFERENCE_INVALID
                : request.getModificationAmount() > match.tx.getAmount() ? LibraryResult.AMOUNT_VALUE_INVALID
                : !match.tx.getCurrency().equals(request.getModificationCurrency()) ? LibraryResult.AMOUNT_CURRENCY_INVALID
                : LibraryResult.OK;
        final RefundAtPspResult refund = new RefundAtPspResult(
                outcome == LibraryResult.OK ? reference("88") : request.getPspReference(), result(outcome, ""));
        later(() -> pos.refundAtPspCallback(refund));
        return answer(LogArea.POS_INTERFACE, "refundAtPsp", LibraryResult.OK);
    }

    /* PED */

    static synchronized LibraryResult refreshPEDstate(final AdyenPed ped, int pedState) {
        LibraryResult refused = refusal(ped);
        if (refused == null && PedState.getEnumValueByOrdinalInClib(pedState) == null) {
            refused = LibraryResult.QUERY_PED_STATE_INVALID_ARGUMENTS;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "refreshPEDstate", refused);
        }
        later(() -> changeState(ped, null));
        return answer(LogArea.PED_INTERFACE, "refreshPEDstate", LibraryResult.OK);
    }

    static synchronized LibraryResult showScreen(final AdyenPed ped, final String title, final String message) {
        LibraryResult refused = refusal(ped);
        if (refused == null && AdyenUtil.isEmptyOrNull(message)) {
            refused = LibraryResult.INVALID;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "showScreen", refused);
        }
        final int pedRef = (int) (long) (Long) getField(AdyenPed.class, ped, "pedRef");
        later(() -> {
            System.out.println("[" + ped.getTerminalId() + " screen] " + (title == null ? "" : title) + "\n" + message);
            ped.showScreenCallback(result(LibraryResult.OK, ""), pedRef, ScreenResult.Accepted);
        });
        return answer(LogArea.PED_INTERFACE, "showScreen", LibraryResult.OK);
    }

    static synchronized LibraryResult createTender(final AdyenPed ped, final Tender tender, AdditionalData additionalData) {
        LibraryResult refused = refusal(ped);
        if (refused == null) {
            Tender.TenderType type = tender == null ? null : tender.getTenderType();
            refused = tender == null ? LibraryResult.CREATE_TENDER_REQUEST_NULL
                    : type == null || type == Tender.TenderType.UNKNOWN || type == Tender.TenderType.ERROR
                            ? LibraryResult.TRANSACTION_TYPE_INVALID
                    : !Arrays.asList(CURRENCIES).contains(tender.getCurrency()) ? LibraryResult.AMOUNT_CURRENCY_INVALID
                    : tender.getAmount() <= 0 ? LibraryResult.AMOUNT_VALUE_INVALID
                    : !AdyenUtil.isEmptyOrNull(tender.getShopperEmail()) && !tender.getShopperEmail().contains("@")
                            ? LibraryResult.SHOPPER_EMAIL_INVALID
                    : runningOn(ped) ? LibraryResult.CREATE_TENDER_FAILED : null;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "createTender", refused);
        }
        take(ped, tender, "TR", additionalData);
        tender.setRequestReference(reference("RQ"));
        final Job job = new Job(ped, tender);
        running.add(job);
        later(() -> ped.createTenderCallback(result(LibraryResult.OK, "")));
        later(() -> advance(job));
        return answer(LogArea.PED_INTERFACE, "createTender " + tender.getTenderReference(), LibraryResult.OK);
    }

    static synchronized LibraryResult cancelTender(AdyenPed ped, String merchantReference, String tenderReference) {
        return cancel(ped, "cancelTender", Tender.class, tenderReference);
    }

    static synchronized LibraryResult confirmAdditionalData(AdyenPed ped, Tender tender, boolean cancel,
            AdditionalData additionalData) {
        return confirm(ped, "confirmAdditionalData", tender, TenderState.ADDITIONAL_DATA_AVAILABLE, cancel,
                additionalData, LibraryResult.CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_MISSING,
                LibraryResult.CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_EMPTY, null);
    }

    static synchronized LibraryResult confirmPrintReceipt(AdyenPed ped, Tender tender, boolean accepted) {
        return confirm(ped, "confirmPrintReceipt", tender, TenderState.PRINT_RECEIPT, false, null,
                LibraryResult.CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_MISSING,
                LibraryResult.CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_EMPTY, null);
    }

    static synchronized LibraryResult confirmCheckSignature(AdyenPed ped, Tender tender, AttendantAction action) {
        return confirm(ped, "confirmCheckSignature", tender, TenderState.CHECK_SIGNATURE, false, null,
                LibraryResult.CONFIRM_SIGNATURE_TENDER_REFERENCE_MISSING,
                LibraryResult.CONFIRM_SIGNATURE_TENDER_REFERENCE_EMPTY, action);
    }

    static synchronized LibraryResult txStoreQuery(final AdyenPed ped, TxStoreQueryRequest request) {
        LibraryResult refused = refusal(ped);
        if (refused == null && AdyenUtil.isEmptyOrNull(request.getMerchantAccount())) {
            refused = LibraryResult.MERCHANT_ACCOUNT_MISSING;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "txStoreQuery", refused);
        }
        final TxStoreReports reports = new TxStoreReports(result(LibraryResult.OK, ""));
        for (Kept item : kept) {
            if (reports.getReportSets().size() == request.getMaxTransaction()) {
                break;
            }
            if (item.tx.getMerchantAccount().equals(request.getMerchantAccount())
                    && (AdyenUtil.isEmptyOrNull(request.getTenderReference())
                            || request.getTenderReference().equals(item.tx.getTenderReference()))) {
                reports.addReportSet(report(item));
            }
        }
        later(() -> ped.txStoreQueryCallback(reports));
        return answer(LogArea.PED_INTERFACE, "txStoreQuery", LibraryResult.OK);
    }

    static synchronized LibraryResult cancelOrRefund(final AdyenPed ped, final CancelOrRefundRequest request) {
        LibraryResult refused = refusal(ped);
        Kept match = null;
        if (refused == null) {
            String reference = request.getTenderReference();
            refused = AdyenUtil.isEmptyOrNull(request.getMerchantAccount()) ? LibraryResult.CANCEL_OR_REFUND_MERCHANT_ACCOUNT_EMPTY
                    : reference == null ? LibraryResult.CANCEL_OR_REFUND_ORG_REFERENCE_MISSING
                    : AdyenUtil.isEmptyOrNull(reference) ? LibraryResult.CANCEL_OR_REFUND_ORG_REFERENCE_EMPTY : null;
            for (Kept item : kept) {
                if (refused == null && reference.equals(item.tx.getTenderReference())) {
                    match = item;
                }
            }
            if (refused == null && match == null) {
                refused = LibraryResult.TENDER_REFERENCE_INVALID;
            }
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "cancelOrRefund", refused);
        }
        match.voided = true;
        final Receipts.ReceiptSet receiptSet = request.getHandleReceipt()
                ? receiptSet(match.tx, match.pspReference, match.authCode, "CANCEL OR REFUND", false) : null;
        later(() -> ped.cancelOrRefundCallback(
                new CancelOrRefundResult(request.getTenderReference(), result(LibraryResult.OK, ""), receiptSet)));
        return answer(LogArea.PED_INTERFACE, "cancelOrRefund " + request.getTenderReference(), LibraryResult.OK);
    }

    /* Gift cards and special tenders */

    static synchronized LibraryResult loadCard(final AdyenPed ped, final GiftCard giftCard) {
        LibraryResult refused = cardRefusal(ped, giftCard, true);
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "loadCard", refused);
        }
        Balance balance = balance(giftCard);
        balance.amount += giftCard.getAmount();
        balance.currency = giftCard.getCurrency();
        later(() -> {
            giftCard.setTenderState(TenderState.LOAD_STARTED);
            ped.progressCallback(giftCard);
            ped.loadCardCallback(result(LibraryResult.OK, ""));
            giftCard.setTenderState(TenderState.LOAD_COMPLETED);
            ped.finalCallback(giftCard);
        });
        return answer(LogArea.PED_INTERFACE, "loadCard", LibraryResult.OK);
    }

    static synchronized LibraryResult balanceInquiry(final AdyenPed ped, final GiftCard giftCard) {
        LibraryResult refused = cardRefusal(ped, giftCard, false);
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "balanceInquiry", refused);
        }
        Balance balance = balance(giftCard);
        final long amount = balance.amount;
        final String currency = balance.currency == null ? giftCard.getCurrency() : balance.currency;
        later(() -> {
            giftCard.setTenderState(TenderState.BALANCE_QUERY_STARTED);
            ped.progressCallback(giftCard);
            giftCard.amount = amount;
            giftCard.currency = currency;
            giftCard.setTenderState(TenderState.BALANCE_QUERY_ACQUIRED);
            ped.balanceAcquiredCallback(giftCard);
            ped.balanceInquiryCallback(result(LibraryResult.OK, ""));
            giftCard.setTenderState(TenderState.BALANCE_QUERY_COMPLETED);
            ped.finalCallback(giftCard);
        });
        return answer(LogArea.PED_INTERFACE, "balanceInquiry", LibraryResult.OK);
    }

    static synchronized LibraryResult cardOperation(AdyenPed ped, GiftCard giftCard, AdditionalData additionalData) {
        LibraryResult refused = cardRefusal(ped, giftCard, true);
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "cardOperation", refused);
        }
        take(ped, giftCard, "GC", additionalData);
        final Job job = new Job(ped, giftCard);
        running.add(job);
        later(() -> advance(job));
        return answer(LogArea.PED_INTERFACE, "cardOperation " + giftCard.getTenderReference(), LibraryResult.OK);
    }

    static synchronized LibraryResult cancelCardOperation(AdyenPed ped, String merchantReference, String tenderReference) {
        return cancel(ped, "cancelCardOperation", GiftCard.class, tenderReference);
    }

    static synchronized LibraryResult confirmAdditionalDataCardOperation(AdyenPed ped, GiftCard giftCard,
            boolean cancel, AdditionalData additionalData) {
        return confirm(ped, "confirmAdditionalDataCardOperation", giftCard, TenderState.ADDITIONAL_DATA_AVAILABLE,
                cancel, additionalData, LibraryResult.CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_MISSING,
                LibraryResult.CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_EMPTY, null);
    }

    static synchronized LibraryResult createSpecialTender(final AdyenPed ped, final SpecialTender specialTender,
            AdditionalData additionalData) {
        LibraryResult refused = refusal(ped);
        if (refused == null) {
            refused = AdyenUtil.isEmptyOrNull(specialTender.getMerchantAccount()) ? LibraryResult.MERCHANT_ACCOUNT_MISSING
                    : AdyenUtil.isEmptyOrNull(specialTender.getPaymentMethodType()) ? LibraryResult.PAYMENT_METHOD_TYPE_INVALID
                    : specialTender.getAmount() <= 0 ? LibraryResult.AMOUNT_VALUE_INVALID : null;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, "createSpecialTender", refused);
        }
        take(ped, specialTender, "ST", additionalData);
        specialTender.setRequestReference(reference("RQ"));
        later(() -> {
            ped.createSpecialTenderCallback(result(LibraryResult.OK, ""));
            specialTender.setTenderState(TenderState.SPECIAL_TENDER_STARTED);
            ped.progressCallback(specialTender);
            specialTender.setPspReference(reference("88"));
            specialTender.setAuthCode(authCode());
            if (specialTender.isHandleReceipt()) {
                specialTender.addReceiptSet(receiptSet(specialTender, specialTender.getPspReference(),
                        specialTender.getAuthCode(), specialTender.getPaymentMethodType().toUpperCase(), false));
                ped.specialTenderPrintReceiptCallback(specialTender);
            }
            specialTender.setTenderState(TenderState.APPROVED);
            specialTender.setResult(result(LibraryResult.OK, ""));
            keep(specialTender);
            ped.finalCallback(specialTender);
        });
        return answer(LogArea.PED_INTERFACE, "createSpecialTender " + specialTender.getTenderReference(), LibraryResult.OK);
    }

    /* The course of a tender or card operation */

    private static void advance(Job job) {
        Runnable callback = null;
        boolean goOn;
        synchronized (PosJniStandIn.class) {
            while (callback == null && !job.done && job.waitingFor == null) {
                callback = job.tx instanceof Tender ? tenderStep(job) : cardStep(job);
            }
            goOn = !job.done && job.waitingFor == null;
        }
        if (callback != null) {
            callback.run();
        }
        if (goOn) {
            later(() -> advance(job));
        }
    }

    private static Runnable tenderStep(final Job job) {
        final Tender tender = (Tender) job.tx;
        final AdyenPed ped = job.ped;
        if (job.cancelled) {
            job.stage = TENDER_FINAL;
        }
        switch (job.stage++) {
        case 0:
            return progress(job, TenderState.TENDER_CREATED);
        case 1:
            return progress(job, TenderState.CARD_INSERTED);
        case 2:
            return progress(job, TenderState.PROCESSING_TENDER);
        case 3:
            if (hasOption(tender, TenderOption.NoProcess) || hasOption(tender, TenderOption.ForcedDecline)) {
                tender.setRefusalReason("Declined by tender option");
                job.stage = TENDER_FINAL;
            } else if (hasOption(tender, TenderOption.GetAdditionalData)) {
                AdditionalData card = new AdditionalData();
                card.put("maskedPan", "411111******" + String.format("%04d", counter.incrementAndGet() % 10000));
                card.put("expiryDate", "12/2030");
                card.put("paymentMethod", "visa");
                tender.mergeAdditionalData(card);
                return waitFor(job, TenderState.ADDITIONAL_DATA_AVAILABLE, () -> ped.additionalDataCallback(tender));
            }
            return null;
        case 4:
            job.outcome = TenderState.APPROVED;
            tender.setTenderState(TenderState.APPROVED);
            tender.setPspReference(reference("88"));
            tender.setAuthCode(authCode());
            return null;
        case 5:
            if (hasOption(tender, TenderOption.ReceiptHandler)) {
                tender.addReceiptSet(receiptSet(tender, tender.getPspReference(), tender.getAuthCode(), "SALE",
                        hasOption(tender, TenderOption.BypassPin)));
                return waitFor(job, TenderState.PRINT_RECEIPT, () -> ped.tenderPrintReceiptCallback(tender));
            }
            return null;
        case 6:
            if (hasOption(tender, TenderOption.BypassPin) && job.outcome == TenderState.APPROVED) {
                return waitFor(job, TenderState.CHECK_SIGNATURE, () -> ped.tenderCheckSignatureCallback(tender));
            }
            return null;
        default:
            finish(job);
            return () -> ped.finalCallback(tender);
        }
    }

    private static Runnable cardStep(final Job job) {
        final GiftCard giftCard = (GiftCard) job.tx;
        if (job.cancelled) {
            job.stage = CARD_FINAL;
        }
        switch (job.stage++) {
        case 0:
            if (hasOption(giftCard, TenderOption.GetAdditionalData)) {
                AdditionalData card = new AdditionalData();
                String number = giftCard.getCardNumber();
                card.put("maskedPan", "******" + number.substring(Math.max(0, number.length() - 4)));
                card.put("paymentMethod", giftCard.getCardType() == null ? "giftcard" : giftCard.getCardType());
                giftCard.mergeAdditionalData(card);
                return waitFor(job, TenderState.ADDITIONAL_DATA_AVAILABLE, () -> job.ped.additionalDataCallback(giftCard));
            }
            return null;
        case 1:
            Balance balance = balance(giftCard);
            if (balance.amount >= giftCard.getAmount()) {
                balance.amount -= giftCard.getAmount();
                job.outcome = TenderState.APPROVED;
            }
            return null;
        default:
            finish(job);
            return () -> job.ped.finalCallback(giftCard);
        }
    }

    private static Runnable progress(final Job job, TenderState state) {
        job.tx.setTenderState(state);
        final Tender tender = (Tender) job.tx;
        return () -> job.ped.progressCallback(tender);
    }

    private static Runnable waitFor(Job job, TenderState state, Runnable callback) {
        job.waitingFor = state;
        job.tx.setTenderState(state);
        return callback;
    }

    private static void finish(Job job) {
        job.done = true;
        running.remove(job);
        TenderState end = job.cancelled ? TenderState.CANCELLED : job.outcome;
        job.tx.setTenderState(end);
        String reason = end == TenderState.APPROVED ? "" : end == TenderState.CANCELLED ? "Cancelled" : "Declined";
        job.tx.setAdyenResult(result(LibraryResult.OK, reason));
        if (job.tx instanceof Tender) {
            keep(job.tx);
        }
    }

    private static LibraryResult cancel(AdyenPed ped, String call, Class<? extends Transaction> kind, String reference) {
        LibraryResult refused = refusal(ped);
        Job job = null;
        for (Job item : running) {
            if (kind.isInstance(item.tx) && item.tx.getTenderReference().equals(reference)) {
                job = item;
            }
        }
        if (refused == null && job == null) {
            refused = LibraryResult.CANCEL_TENDER_REFERENCE_INVALID;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, call, refused);
        }
        job.cancelled = true;
        if (job.waitingFor != null) {
            resume(job);
        }
        return answer(LogArea.PED_INTERFACE, call + " " + reference, LibraryResult.OK);
    }

    private static LibraryResult confirm(AdyenPed ped, String call, Transaction tx, TenderState step, boolean cancel,
            AdditionalData additionalData, LibraryResult missing, LibraryResult empty, AttendantAction action) {
        LibraryResult refused = refusal(ped);
        String reference = tx.getTenderReference();
        Job job = null;
        for (Job item : running) {
            if (item.waitingFor == step && item.tx.getTenderReference().equals(reference)) {
                job = item;
            }
        }
        if (refused == null) {
            refused = reference == null ? missing : AdyenUtil.isEmptyOrNull(reference) ? empty
                    : job == null ? LibraryResult.INVALID : null;
        }
        if (refused != null) {
            return answer(LogArea.PED_INTERFACE, call, refused);
        }
        job.tx.mergeAdditionalData(additionalData);
        job.cancelled |= cancel;
        if (action == AttendantAction.ATTENDANT_ACTION_DECLINED) {
            job.outcome = TenderState.DECLINED;
            ((Tender) job.tx).setRefusalReason("Signature declined");
        } else if (action == AttendantAction.ATTENDANT_ACTION_RETRY) {
            job.stage--;
        }
        resume(job);
        return answer(LogArea.PED_INTERFACE, call + " " + reference, LibraryResult.OK);
    }

    /** Gives a transaction taken by a PED its references and the additional data passed with it. */
    private static void take(AdyenPed ped, Transaction tx, String prefix, AdditionalData additionalData) {
        tx.setTenderReference(reference(prefix));
        tx.terminalId = ped.getTerminalId();
        tx.setTenderPedDevice(ped);
        tx.mergeAdditionalData(additionalData);
    }

    private static void resume(final Job job) {
        job.waitingFor = null;
        later(() -> advance(job));
    }

    private static void changeState(AdyenPed ped, PedState state) {
        PedInfo info;
        synchronized (PosJniStandIn.class) {
            if (!pedStates.containsKey(ped)) {
                return;
            }
            if (state != null) {
                pedStates.put(ped, state);
            }
            info = pedInfo(ped, pedStates.get(ped));
            ped.setPedInfo(info);
        }
        ped.pedStateChangeCallback(info);
    }

    /* Checks */

    private static LibraryResult refusal(AdyenPed ped) {
        if (!initialised) {
            return LibraryResult.INTERNAL_FAIL_NOT_INITIALIZED;
        }
        if (ped != null && peds.get(ped.getDeviceAddress()) != ped) {
            return LibraryResult.INTERNAL_FAIL_PED_NOT_REGISTERED;
        }
        return null;
    }

    private static LibraryResult cardRefusal(AdyenPed ped, GiftCard giftCard, boolean amountNeeded) {
        LibraryResult refused = refusal(ped);
        if (refused == null && AdyenUtil.isEmptyOrNull(giftCard.getCardNumber())) {
            refused = LibraryResult.INVALID;
        }
        if (refused == null && amountNeeded && giftCard.getAmount() <= 0) {
            refused = LibraryResult.AMOUNT_VALUE_INVALID;
        }
        return refused;
    }

    private static LibraryResult pspRefusal(String merchantAccount, String pspReference, String tenderReference,
            String terminalId) {
        LibraryResult refused = refusal(null);
        if (refused == null && AdyenUtil.isEmptyOrNull(merchantAccount)) {
            refused = LibraryResult.MERCHANT_ACCOUNT_MISSING;
        }
        if (refused == null && AdyenUtil.isEmptyOrNull(pspReference)
                && (AdyenUtil.isEmptyOrNull(tenderReference) || AdyenUtil.isEmptyOrNull(terminalId))) {
            refused = LibraryResult.REFERENCE_MISSING;
        }
        return refused;
    }

    private static Kept pspMatch(String merchantAccount, String pspReference, String tenderReference, String terminalId) {
        for (Kept item : kept) {
            boolean byPsp = !AdyenUtil.isEmptyOrNull(pspReference) && pspReference.equals(item.pspReference);
            boolean byTender = tenderReference != null && tenderReference.equals(item.tx.getTenderReference())
                    && terminalId != null && terminalId.equals(item.tx.getTerminalId());
            if (merchantAccount.equals(item.tx.getMerchantAccount()) && (byPsp || byTender)) {
                return item;
            }
        }
        return null;
    }

    private static boolean runningOn(AdyenPed ped) {
        for (Job job : running) {
            if (job.ped == ped && job.tx instanceof Tender) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasOption(Transaction tx, TenderOption option) {
        return tx.tenderOptions != null && Arrays.asList(tx.tenderOptions).contains(option);
    }

    /* Helpers */

    private static void later(final Runnable work) {
        callbacks.execute(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    private static LibraryResult answer(LogArea area, String call, LibraryResult result) {
        LogLevel level = result == LibraryResult.OK ? LogLevel.INFO : LogLevel.WARNING;
        if (logConfig != null && logConfig.isLogging(area) && logConfig.getLogLevel().ordinal() >= level.ordinal()) {
            String header = String.format("%tT.%<tL %c-%s", new Date(), level.name().charAt(0), area.name());
            String data = call + ": " + result.getNameInClib();
            ClibLogHandler.log(header, data);
            if (logFile != null) {
                try (Writer writer = new FileWriter(logFile, true)) {
                    writer.write(header + " " + data + "\n");
                } catch (IOException e) {
                    System.err.println("Can't write the library log file " + logFile + ": " + e.getMessage());
                }
            }
        }
        return result;
    }

    private static AdyenResult result(LibraryResult libraryResult, String message) {
        return new AdyenResult(libraryResult.getOrdinalInClib(), PedResult.OK.getOrdinalInClib(),
                PspResult.Ok.getOrdinalInClib(), message);
    }

    private static PedInfo pedInfo(AdyenPed ped, PedState state) {
        return new PedInfo(state, ped.getTerminalId(), "POS_JNI stand-in", "virtual",
                "SN-" + getField(AdyenPed.class, ped, "pedRef"), "1.0", "1.0", VERSION,
                state == PedState.StateReadyForTransaction ? 1 : 0, 100, System.currentTimeMillis(),
                new HashMap<String, String>(), result(LibraryResult.OK, ""));
    }

    private static String reference(String prefix) {
        return prefix + System.currentTimeMillis() + String.format("%04d", counter.incrementAndGet() % 10000);
    }

    private static String authCode() {
        return String.format("%06d", (System.nanoTime() / 1000 + counter.incrementAndGet()) % 1000000);
    }

    private static Balance balance(GiftCard giftCard) {
        Balance balance = balances.get(giftCard.getCardNumber());
        if (balance == null) {
            balance = new Balance();
            balances.put(giftCard.getCardNumber(), balance);
        }
        return balance;
    }

    private static void keep(Transaction tx) {
        Kept item = new Kept(tx);
        if (tx instanceof Tender) {
            Tender tender = (Tender) tx;
            item.pspReference = tender.getPspReference();
            item.authCode = tender.getAuthCode();
            item.refusalReason = tender.getRefusalReason();
            item.transactionType = String.valueOf(tender.getTenderType());
            item.receiptSets = tender.getReceiptSets();
        } else {
            SpecialTender specialTender = (SpecialTender) tx;
            item.pspReference = specialTender.getPspReference();
            item.authCode = specialTender.getAuthCode();
            item.refusalReason = specialTender.getRefusalReason();
            item.transactionType = specialTender.getTransactionType();
            item.receiptSets = specialTender.getReceiptSets();
        }
        synchronized (PosJniStandIn.class) {
            kept.add(0, item);
        }
    }

    private static TxStoreReports.Report report(Kept item) {
        TxStoreReports.Report report = new TxStoreReports.Report();
        Object[] values = {"tenderReference", item.tx.getTenderReference(), "currency", item.tx.getCurrency(),
                "amount", item.tx.getAmount(), "timestamp", item.timestamp, "state", item.tx.getTenderState(),
                "voidRequested", item.voided, "merchantReference", item.tx.getMerchantReference(),
                "pspReference", item.pspReference, "maskedPan", item.tx.getAdditionalData().get("maskedPan"),
                "posEntryMode", "ICC", "transactionType", item.transactionType, "terminalId", item.tx.getTerminalId(),
                "authCode", item.authCode, "refusalReason", item.refusalReason,
                "resultCode", item.tx.getTenderState() == TenderState.APPROVED ? "Authorised" : "Refused"};
        for (int i = 0; i < values.length; i += 2) {
            setField(TxStoreReports.Report.class, report, (String) values[i], values[i + 1]);
        }
        AdditionalData additionalData = new AdditionalData();
        additionalData.putAll(item.tx.getAdditionalData());
        report.addAdditionalData(additionalData);
        for (Receipts.ReceiptSet receiptSet : item.receiptSets) {
            report.addReceiptSet(receiptSet);
        }
        return report;
    }

    private static Receipts.ReceiptSet receiptSet(Transaction tx, String pspReference, String authCode, String title,
            boolean signature) {
        return new Receipts.ReceiptSet(receipt(tx, pspReference, authCode, title, signature, "MERCHANT COPY"),
                receipt(tx, pspReference, authCode, title, false, "SHOPPER COPY"));
    }

    private static Receipts.Receipt receipt(Transaction tx, String pspReference, String authCode, String title,
            boolean signature, String copy) {
        List<Receipts.ReceiptLine> content = new ArrayList<Receipts.ReceiptLine>();
        content.add(line("merchant", "Merchant", tx.getMerchantAccount(), Receipts.Format.Normal));
        content.add(line("terminal", "Terminal", tx.getTerminalId(), Receipts.Format.Normal));
        content.add(line("amount", "Amount",
                tx.getCurrency() + " " + BigDecimal.valueOf(tx.getAmount(), 2).toPlainString(), Receipts.Format.Emphasis));
        content.add(line("tenderReference", "Tender", tx.getTenderReference(), Receipts.Format.Normal));
        content.add(line("pspReference", "PSP reference", pspReference, Receipts.Format.Normal));
        content.add(line("authCode", "Auth code", authCode, Receipts.Format.Normal));
        if (tx instanceof Tender) {
            Tender tender = (Tender) tx;
            if (!AdyenUtil.isEmptyOrNull(tender.getShopperReference())) {
                content.add(line("shopperReference", "Shopper", tender.getShopperReference(), Receipts.Format.Normal));
            }
            if (!tender.recurringContractsToString().isEmpty()) {
                content.add(line("recurringContract", "Recurring", tender.recurringContractsToString(),
                        Receipts.Format.Normal));
            }
        }
        if (signature) {
            content.add(line("signature", "Signature", "", Receipts.Format.SignatureArea));
        }
        for (int i = 0; i < content.size(); i++) {
            content.get(i).setPosition(i + 1);
        }
        Receipts.ReceiptLine header = line("title", title, "", Receipts.Format.Emphasis);
        Receipts.ReceiptLine footer = line("copy", copy, "", Receipts.Format.Normal);
        footer.setPosition(content.size() + 1);
        return new Receipts.Receipt(new Receipts.ReceiptLine[] {header},
                content.toArray(new Receipts.ReceiptLine[content.size()]), new Receipts.ReceiptLine[] {footer});
    }

    private static Receipts.ReceiptLine line(String key, String name, String value, Receipts.Format format) {
        Receipts.ReceiptLine line = new Receipts.ReceiptLine(key, name, value);
        line.setFormat(format);
        line.setMustPrint(true);
        return line;
    }

    /** Sets a private field as the native side does through JNI. */
    private static void setField(Class<?> owner, Object target, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getField(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
