/*
 * Command-line client that hands one payment, or a request to shut the library down, to the
 * LibraryService process over a localhost socket. It parses arguments into static fields, then
 * connects. If the first connect fails it starts the service with exec and retries. It then sends
 * a NewTransactionMessage or an InitDeviceMessage. For a payment it answers each callback object
 * the service sends by setting the object's response and writing the same object back. When a
 * FinalCB arrives it echoes it and exits. Each side creates its output stream before its input
 * stream, so stream headers are written before either side blocks on reading the other's.
 */
package com.adyen.jni.app;

import com.adyen.jni.app.messages.AdditionalDataCB;
import com.adyen.jni.app.messages.FinalCB;
import com.adyen.jni.app.messages.InitDeviceMessage;
import com.adyen.jni.app.messages.NewTransactionMessage;
import com.adyen.jni.app.messages.PrintReciptCB;
import com.adyen.jni.app.messages.SignatureCB;
import com.adyen.jni.app.messages.TransactionMessage;
import com.adyen.jni.clib.AdyenUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public final class AppTransaction {

    // Prevent instantiation
    private AppTransaction() {
    }

    /**
     * Set by validateProgramArguments when a close argument is given; main then sends the shutdown
     * message instead of a transaction.
     */
    private static boolean exitlibrary = false;
    private static String paDeviceAddress;
    /**
     * Sent as the device name on every transaction; no argument changes it.
     */
    private static String paDeviceName = "Terminal";
    private static String paCurrency;
    private static String paAmount;
    private static String paClose;
    /**
     * The optional arguments start as non-null strings, unlike the required ones, which stay null
     * until given.
     */
    private static String paTenderOption = "";
    private static String paRecurringContract = "";
    private static String paShopperEmail = "";
    private static String paShopperReference = "";


    /**
     * Returns the text after the key and one separator character when the argument starts with the
     * key, ignoring case, and null otherwise. For "Amount=1000" and key "amount" the prefix
     * matches and the value is "1000". The argument must be longer than the key, so a bare
     * "amount" yields null rather than an index error.
     */
    private static String getProgramArgument(String argument, String key) {
        String value = null;

        if ((argument.length() > key.length()) && key.toUpperCase().equals(argument.substring(0, key.length()).toUpperCase())) {
            value = argument.substring(key.length() + 1, argument.length());
        }

        return value;
    }

    private static boolean processProgramArguments(String[] args) {


        // Each argument is tested against every key, and a later argument for the same key
        // overrides an earlier one; arguments matching no key are ignored. No key is a prefix of
        // another, so one argument sets at most one field.
        for (int i = 0; i < args.length; i++) {


            if (getProgramArgument(args[i], "address") != null) {
                paDeviceAddress = getProgramArgument(args[i], "address");
            }

            if (getProgramArgument(args[i], "currency") != null) {
                paCurrency = getProgramArgument(args[i], "currency");
            }

            if (getProgramArgument(args[i], "amount") != null) {
                paAmount = getProgramArgument(args[i], "amount");
            }

            if (getProgramArgument(args[i], "close") != null) {
                paClose = getProgramArgument(args[i], "close");
            }

            if (getProgramArgument(args[i], "tenderOptions") != null) {
                paTenderOption = getProgramArgument(args[i], "tenderOptions");
            }

            if (getProgramArgument(args[i], "recurringContract") != null) {
                paRecurringContract = getProgramArgument(args[i], "recurringContract");
            }

            if (getProgramArgument(args[i], "shopperReference") != null) {
                paShopperReference = getProgramArgument(args[i], "shopperReference");
            }

            if (getProgramArgument(args[i], "shopperEmail") != null) {
                paShopperEmail = getProgramArgument(args[i], "shopperEmail");
            }

        }

        // The result comes from validation alone, which also sets exitlibrary when close is given.
        if (!validateProgramArguments()) {
            return false;
        }

        return true;
    }


    /**
     * Wraps the reply stream so that deserialization resolves only class names from the messages
     * package, java.lang.Enum and java.lang.String; any other class name fails with
     * InvalidClassException before it is loaded.
     */
    private static ObjectInputStream openMessageStream(InputStream in) throws IOException {
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                if (!name.startsWith("com.adyen.jni.app.messages.") && !name.equals("java.lang.Enum") && !name.equals("java.lang.String")) {
                    throw new InvalidClassException(name, "Unexpected class in message stream");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * A non-empty close wins and needs no other argument; otherwise address, currency and amount
     * are all required, and the amount is only parsed later by the service.
     */
    private static boolean validateProgramArguments() {
        if (!AdyenUtil.isEmptyOrNull(paClose)) {
            exitlibrary = true;
            return true;
        }
        if (AdyenUtil.isEmptyOrNull(paDeviceAddress)) {
            return false;
        }
        if (AdyenUtil.isEmptyOrNull(paCurrency)) {
            return false;
        }
        if (AdyenUtil.isEmptyOrNull(paAmount)) {
            return false;
        }

        return true;
    }

    public static void main(String args[]) throws IOException, ClassNotFoundException {

        try {

            Process server_prc = null;

            // LibraryService.PORT is package-visible so that client and service use the same port.
            SocketAddress sockaddr = new InetSocketAddress("localhost", LibraryService.PORT);// Creating socket address.
            Socket clientSocket = new Socket();

            // Up to five attempts. Each attempt reparses the arguments, which ends the JVM with
            // status 0 on invalid input before any connect is tried. Each attempt also uses a
            // fresh Socket.
            for (int i = 0; i < 5 && !clientSocket.isConnected(); i++) {
                try {


                    if (!processProgramArguments(args)) {
                        System.out.println("Incorrect or Missing Paramters");
                        System.exit(0);
                    }
                    clientSocket = new Socket();
                    // Each attempt waits at most 2000 ms for the connection.
                    clientSocket.connect(sockaddr, 2000); // Connecting to library.
                } catch (IOException e) {
                    // The service process is started at most once; later failures only wait
                    // another 5 seconds for it to come up.
                    if (server_prc == null) {
                        // The command expects POS_JNI.jar in the working directory, and the
                        // child's output is not read here.
                        server_prc = Runtime.getRuntime().exec("java -cp POS_JNI.jar com.adyen.jni.app.LibraryService");
                    }
                    Thread.sleep(5000);
                }
            }
            // After five failed attempts nothing is sent and the app exits as on success.
            if (clientSocket.isConnected()) {


                try {
                    // Created before the input stream because its constructor writes the header
                    // that the service's ObjectInputStream is waiting for.
                    ObjectOutputStream outBuff = new ObjectOutputStream(clientSocket.getOutputStream());
                    if (!exitlibrary) {

                        NewTransactionMessage transactionobject = new NewTransactionMessage(paDeviceAddress, paAmount, paCurrency, paDeviceName, paTenderOption, paRecurringContract, paShopperReference, paShopperEmail);
                        outBuff.writeObject(transactionobject); // Send a new transaction message.
                        outBuff.flush();
                        // Loaded only for the autoSignature setting; if the file cannot be read,
                        // the IOException is reported by the catch below.
                        Properties prop = new Properties();
                        try (InputStream inputStream = new FileInputStream("Transaction.properties")) {
                            prop.load(inputStream);
                        }
                        // Any value other than exactly "disabled", including a missing key,
                        // answers signatures automatically with true.
                        String autoSignature = prop.getProperty("autoSignature", "enabled");
                        // Created only now because the ObjectInputStream constructor blocks until
                        // the service's header arrives, which happens after the service reads the
                        // transaction message.
                        ObjectInputStream inBuff = openMessageStream(clientSocket.getInputStream());


                        // Each callback arrives as its own object and is answered by changing that
                        // instance and writing it back. The loop ends at the first FINAL type. A
                        // message type without a case here gets no answer, and the next object is
                        // read.
                        TransactionMessage libraryCB = (TransactionMessage) inBuff.readObject();
                        while (libraryCB.getMessageType() != TransactionMessage.MessageType.FINAL) {
                            switch (libraryCB.getMessageType()) {
                                case ADDITIONAL_DATA_CB:
                                    AdditionalDataCB additionaldataCB = (AdditionalDataCB) libraryCB;
                                    // True means accept; the service cancels the tender when it
                                    // reads false.
                                    additionaldataCB.setresponse(true); // Send Confirm message to library.
                                    outBuff.writeObject(libraryCB);
                                    outBuff.flush();
                                    break;

                                case PRINT_RECIPT_CB:
                                    PrintReciptCB printreciptCB = (PrintReciptCB) libraryCB;

                                    printreciptCB.setresponse(true); // Send Confirm message.
                                    outBuff.writeObject(libraryCB);
                                    outBuff.flush();

                                    break;
                                case SIGNATURE_CB:
                                    SignatureCB signatureCB = (SignatureCB) libraryCB;

                                    // Decide if the result is OK or not.
                                    if (autoSignature.equals("disabled")) {
                                        // An attendant decides only with autoSignature=disabled;
                                        // closing the dialog without a choice counts as no.
                                        JFrame frame = new JFrame();
                                        int n = JOptionPane.showConfirmDialog(frame, "Is the signature OK?", "CONFIRM SIGNATURE", JOptionPane.YES_NO_OPTION);

                                        if (n == JOptionPane.YES_OPTION) {

                                            signatureCB.setresponse(true);
                                        } else {

                                            signatureCB.setresponse(false);

                                        }


                                    } else {
                                        signatureCB.setresponse(true);
                                    }
                                    outBuff.writeObject(libraryCB);
                                    outBuff.flush();
                                    break;
                            }


                            libraryCB = (TransactionMessage) inBuff.readObject();
                        }
                        // The loop exits only on FINAL, so this cast matches the FinalCB the
                        // service sends; echoing it lets the service's finish read its reply and
                        // release the transaction.
                        FinalCB finalCB = (FinalCB) libraryCB;
                        System.out.println("Tender Final is Called");
                        outBuff.writeObject(finalCB);
                        outBuff.flush();


                    } else {

                        // Sent with deviceAddress and deviceName left null, the form the service
                        // treats as a request to exit the library.
                        InitDeviceMessage exitlibraryobject = new InitDeviceMessage();
                        outBuff.writeObject(exitlibraryobject); // Send Exit transaction message.
                        outBuff.flush();
                    }
                } catch (IOException e) {
                    // Covers failures while sending or receiving and an unreadable
                    // Transaction.properties; the app still exits with status 0.
                    System.out.println("Message cant be sent");
                }

            }
            System.out.println("Exiting the App ");
            System.exit(0);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
    }
}
