/*
 * Runs a single client transaction on its own thread and bridges two directions. The library's PED
 * callbacks arrive on ServicePed, which forwards them to the thread stored in its transaction
 * field. Each forwarded callback becomes a message exchanged with the client over the shared
 * object streams. run builds the Tender from the message, attaches itself to the PED, calls
 * createTender and blocks on finished. Every ending path goes through finish, which sends at most
 * one FinalCB and releases run.
 */
package com.adyen.jni.app;

import com.adyen.jni.app.messages.AdditionalDataCB;
import com.adyen.jni.app.messages.FinalCB;
import com.adyen.jni.app.messages.NewTransactionMessage;
import com.adyen.jni.app.messages.PrintReciptCB;
import com.adyen.jni.app.messages.SignatureCB;
import com.adyen.jni.app.messages.TransactionMessage;
import com.adyen.jni.clib.AdyenPed;
import com.adyen.jni.clib.AdyenResult;
import com.adyen.jni.clib.AdyenUtil;
import com.adyen.jni.clib.ExceptionInfo;
import com.adyen.jni.clib.GiftCard;
import com.adyen.jni.clib.LibraryResult;
import com.adyen.jni.clib.PedInfo;
import com.adyen.jni.clib.Receipts;
import com.adyen.jni.clib.ScreenResult;
import com.adyen.jni.clib.Tender;
import com.adyen.jni.clib.Transaction;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs one client's transaction: creates the tender on the PED for the message's device, hands
 * each library callback to the client and confirms its answer to the library, and ends with a
 * FinalCB.
 */
public class LibraryTransactionThread extends Thread {

    /**
     * Shared by all transactions in this process, so each merchant reference gets a distinct
     * suffix.
     */
    private static final AtomicLong transactionCount = new AtomicLong();

    private final LibraryService service;
    private final NewTransactionMessage message;
    private final ObjectInputStream in;
    private final ObjectOutputStream out;
    /**
     * Set only by finish; run waits on it after createTender.
     */
    private final AutoResetEvent finished = new AutoResetEvent(false);
    /**
     * Guarded by finish's lock, which turns every finish after the first into a no-op.
     */
    private boolean done = false;

    public LibraryTransactionThread(LibraryService service, NewTransactionMessage message, ObjectInputStream in,
            ObjectOutputStream out) {
        this.service = service;
        this.message = message;
        this.in = in;
        this.out = out;
    }

    @Override
    public void run() {
        ServicePed ped = null;
        try {
            // May block until the PED for this address is registered and ready.
            ped = service.getPed(message.deviceAddress, message.deviceName);
            List<Transaction.TenderOption> options = new ArrayList<Transaction.TenderOption>();
            // Option names must match Transaction.TenderOption constants exactly; valueOf throws
            // IllegalArgumentException for any other name, which ends the transaction below.
            for (String name : names(message.tenderoption)) {
                options.add(Transaction.TenderOption.valueOf(name));
            }
            // Built from the current time in milliseconds and the counter, for example POS-<ms>-3
            // for the third transaction since the service started.
            String merchantReference = "POS-" + System.currentTimeMillis() + "-" + transactionCount.incrementAndGet();
            // The amount string goes through Long.parseLong, so "10.00" fails with
            // NumberFormatException while "1000" becomes 1000.
            Tender tender = new Tender(service.getMerchantAccount(), merchantReference, Tender.TenderType.GOODS_SERVICES,
                    message.currency, Long.parseLong(message.value),
                    options.toArray(new Transaction.TenderOption[options.size()]));
            for (String name : names(message.recurringcontract)) {
                tender.addRecurringContract(Tender.RecurringContract.valueOf(name));
            }
            if (!AdyenUtil.isEmptyOrNull(message.shopperReference)) {
                tender.setShopperReference(message.shopperReference);
            }
            if (!AdyenUtil.isEmptyOrNull(message.shopperEmail)) {
                tender.setShopperEmail(message.shopperEmail);
            }
            // Attached before createTender so callbacks triggered by it already find this thread.
            ped.transaction = this;
            LibraryService.check("createTender", ped.createTender(tender));
            // Blocks until finish has run, on whichever thread called it.
            finished.waitOne();
        } catch (NumberFormatException e) {
            finish(false, "amount is no number: " + message.value);
        } catch (IllegalArgumentException e) {
            finish(false, e.getMessage());
        } catch (LibraryException e) {
            finish(false, e.getMessage());
        } catch (InterruptedException e) {
            finish(false, "interrupted");
        } finally {
            // Detaching makes later callbacks on this PED, which the next client reuses, get
            // ignored instead of reaching a finished transaction.
            if (ped != null) {
                ped.transaction = null;
            }
        }
    }

    /**
     * Trims, then splits on commas and the whitespace around them, so " A , B" becomes {"A", "B"};
     * input that AdyenUtil.isEmptyOrNull accepts gives no names.
     */
    private static String[] names(String commaSeparated) {
        return AdyenUtil.isEmptyOrNull(commaSeparated) ? new String[0] : commaSeparated.trim().split("\\s*,\\s*");
    }

    /**
     * Sends a callback message to the client and returns its answer.
     */
    private TransactionMessage exchange(TransactionMessage callback) throws IOException, ClassNotFoundException {
        // Runs on the thread that delivered the callback, so that callback does not return until
        // the client answers.
        out.writeObject(callback);
        out.flush();
        return (TransactionMessage) in.readObject();
    }

    /**
     * A confirmation the library does not accept ends the transaction as not approved; an OK
     * result leaves it running until the final callback.
     */
    private void confirmed(String call, LibraryResult result) {
        if (result != LibraryResult.OK) {
            finish(false, call + " returned " + result);
        }
    }

    void additionalData(AdyenPed ped, Tender tender) {
        try {
            AdditionalDataCB answer = (AdditionalDataCB) exchange(new AdditionalDataCB(true));
            // A refused additional data cancels the tender.
            confirmed("confirmAdditionalData", ped.confirmAdditionalData(tender, !answer.getresponse()));
        } catch (IOException | ClassNotFoundException e) {
            finish(false, "client lost: " + e);
        }
    }

    void printReceipt(AdyenPed ped, Tender tender) {
        try {
            PrintReciptCB answer = (PrintReciptCB) exchange(new PrintReciptCB(true));
            confirmed("confirmPrintReceipt", ped.confirmPrintReceipt(tender, answer.getresponse()));
        } catch (IOException | ClassNotFoundException e) {
            finish(false, "client lost: " + e);
        }
    }

    void checkSignature(AdyenPed ped, Tender tender) {
        try {
            SignatureCB answer = (SignatureCB) exchange(new SignatureCB(true));
            // A true response becomes APPROVED and false becomes DECLINED.
            confirmed("confirmCheckSignature", ped.confirmCheckSignature(tender, answer.getresponse()
                    ? AdyenPed.AttendantAction.ATTENDANT_ACTION_APPROVED : AdyenPed.AttendantAction.ATTENDANT_ACTION_DECLINED));
        } catch (IOException | ClassNotFoundException e) {
            finish(false, "client lost: " + e);
        }
    }

    @SuppressWarnings("deprecation")
    void finalTender(Tender tender) {
        System.out.println(tender);
        Receipts.ReceiptSet receiptSet = tender.getLatestReceiptSet();
        if (receiptSet != null) {
            if (receiptSet.getMerchantReceipt() != null) {
                System.out.println(receiptSet.getMerchantReceipt().prettyPrint());
            }
            if (receiptSet.getShopperReceipt() != null) {
                System.out.println(receiptSet.getShopperReceipt().prettyPrint());
            }
        }
        // Only the APPROVED tender state reports approval to the client; every other final state
        // reports false.
        finish(tender.getTenderState() == Transaction.TenderState.APPROVED, null);
    }

    /**
     * Ends the transaction once: sends the client its FinalCB and reads the echo.
     */
    synchronized void finish(boolean approved, String reason) {
        // Several paths can end the same transaction, such as a failed confirmation followed by
        // the final callback; only the first reaches the client.
        if (done) {
            return;
        }
        done = true;
        if (reason != null) {
            System.out.println("Transaction ended: " + reason);
        }
        try {
            exchange(new FinalCB(approved));
        } catch (IOException | ClassNotFoundException e) {
            System.out.println("Client lost: " + e);
        }
        // Set even when the client is gone, so run is released after any finish.
        finished.set();
    }

    /**
     * The PED of a device address; its callbacks go to the transaction running on it.
     */
    static class ServicePed extends AdyenPed {
        /**
         * Set when the PED reports StateReadyForTransaction; getPed waits on it only at
         * registration.
         */
        private final AutoResetEvent ready = new AutoResetEvent(false);
        /**
         * Written by run and read by callbacks; each callback copies it to a local once, so the
         * value cannot turn null between the check and the call.
         */
        volatile LibraryTransactionThread transaction;

        ServicePed(String deviceAddress, String deviceName) {
            super(deviceAddress, deviceName);
        }

        void waitUntilReady() throws InterruptedException {
            ready.waitOne();
        }

        @Override
        public void pedStateChangeCallback(PedInfo pedInfo) {
            System.out.println("PED " + pedInfo.getTerminalId() + ": " + pedInfo.getPedState());
            if (pedInfo.getPedState() == PedState.StateReadyForTransaction) {
                ready.set();
            }
        }

        /**
         * Screen results and DCC are not used by this service and are ignored.
         */
        @Override
        public void showScreenCallback(AdyenResult adyenResult, int pedRef, ScreenResult screenResult) {
        }

        @Override
        public void createTenderCallback(AdyenResult adyenResult) {
            LibraryTransactionThread current = transaction;
            // Only a failed creation is acted on; success is followed by further callbacks.
            if (current != null && !adyenResult.isOK()) {
                current.finish(false, "createTender returned " + adyenResult.getLibraryResult());
            }
        }

        @Override
        public void progressCallback(Tender tender) {
            System.out.println("Tender " + tender.getTenderReference() + ": " + tender.getTenderState());
        }

        @Override
        public void additionalDataCallback(Tender tender) {
            LibraryTransactionThread current = transaction;
            if (current != null) {
                current.additionalData(this, tender);
            }
        }

        @Override
        public void tenderDccCallback(Tender tender) {
        }

        @Override
        public void tenderPrintReceiptCallback(Tender tender) {
            LibraryTransactionThread current = transaction;
            if (current != null) {
                current.printReceipt(this, tender);
            }
        }

        @Override
        public void tenderCheckSignatureCallback(Tender tender) {
            LibraryTransactionThread current = transaction;
            if (current != null) {
                current.checkSignature(this, tender);
            }
        }

        @Override
        public void finalCallback(Tender tender) {
            LibraryTransactionThread current = transaction;
            if (current != null) {
                current.finalTender(tender);
            }
        }

        @Override
        public void pedExceptionCallback(ExceptionInfo exceptionInfo) {
            System.out.println("PED exception: " + exceptionInfo);
        }

        /**
         * Gift card and balance callbacks are ignored; run creates only goods and services
         * tenders.
         */
        @Override
        public void progressCallback(GiftCard giftCard) {
        }

        @Override
        public void additionalDataCallback(GiftCard giftCard) {
        }

        @Override
        public void finalCallback(GiftCard giftCard) {
        }

        @Override
        public void balanceInquiryCallback(AdyenResult adyenResult) {
        }

        @Override
        public void loadCardCallback(AdyenResult adyenResult) {
        }

        @Override
        public void balanceAcquiredCallback(GiftCard giftCard) {
        }
    }
}
