/*
 * Long-running server process that owns the library session. It initializes the library and
 * registers the POS, each time blocking on callbackEvent until the matching callback stores its
 * result. A TRANSACTION message runs on a LibraryTransactionThread that the accept loop joins
 * before accepting again. A shutdown message ends the process after exitLibrary's callback. PEDs
 * are kept per device address and reused across clients through getPed.
 */
package com.adyen.jni.app;

import com.adyen.jni.app.messages.InitDeviceMessage;
import com.adyen.jni.app.messages.NewTransactionMessage;
import com.adyen.jni.app.messages.TransactionMessage;
import com.adyen.jni.clib.AdyenPos;
import com.adyen.jni.clib.Environment;
import com.adyen.jni.clib.ExceptionInfo;
import com.adyen.jni.clib.InitLibraryRequest;
import com.adyen.jni.clib.LibraryResult;
import com.adyen.jni.clib.LogConfig;
import com.adyen.jni.clib.LogLevel;
import com.adyen.jni.clib.PedInfo;
import com.adyen.jni.clib.PosInfo;
import com.adyen.jni.clib.RegisterPosRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Entry class started by AppTransaction as a separate process when no library is listening.
 * It holds the library as its POS, reads its settings from Transaction.properties in the working
 * directory and serves one client at a time on localhost port 31016.
 */
public class LibraryService extends AdyenPos {

    static final int PORT = 31016;

    private final Properties settings;
    /**
     * Shared by the init, registerPos and exit callbacks; only one of these calls is outstanding
     * at a time, so one event and one result field suffice.
     */
    private final AutoResetEvent callbackEvent = new AutoResetEvent(false);
    /**
     * Written by a callback before it sets callbackEvent, and read by the waiting thread right
     * after waitOne returns.
     */
    private volatile LibraryResult callbackResult;
    // PEDs are registered once per device address and reused.
    private final Map<String, LibraryTransactionThread.ServicePed> peds = new HashMap<String, LibraryTransactionThread.ServicePed>();

    public LibraryService(Properties settings) {
        this.settings = settings;
    }

    public static void main(String[] args) {
        try {
            Properties settings = new Properties();
            // A missing Transaction.properties stops the service with exit status 1 before the
            // library is touched.
            try (InputStream inputStream = new FileInputStream("Transaction.properties")) {
                settings.load(inputStream);
            }
            LibraryService service = new LibraryService(settings);
            service.start();
            service.serve();
        } catch (LibraryException | IOException | InterruptedException e) {
            System.out.println("Library service stopped: " + e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Throws a LibraryException naming the call when its result is not OK.
     */
    static void check(String call, LibraryResult result) throws LibraryException {
        if (result != LibraryResult.OK) {
            throw new LibraryException(call + " returned " + result);
        }
    }

    public String getMerchantAccount() {
        return settings.getProperty("merchantAccount");
    }

    private void start() throws LibraryException, InterruptedException {
        // An unset environment property reaches Environment.getEnvironment as an empty string;
        // posId is used both here and in POS registration.
        InitLibraryRequest request = new InitLibraryRequest.InitLibraryRequestBuilder(
                Environment.getEnvironment(settings.getProperty("environment", "")), settings.getProperty("posId"),
                settings.getProperty("integratorName"), new LogConfig(LogLevel.INFO)).build();
        check("initLibrary", initLibrary(request));
        // Waits without timeout, so startup does not go on until the library calls back.
        callbackEvent.waitOne();
        check("initLibraryCallback", callbackResult);

        check("registerPos", registerPos(new RegisterPosRequest(getMerchantAccount(), settings.getProperty("user"),
                settings.getProperty("password"), settings.getProperty("posId"))));
        callbackEvent.waitOne();
        check("registerPosCallback", callbackResult);
    }

    private void serve() throws IOException, InterruptedException, LibraryException {
        // Bound to localhost only with a backlog of 50; clients connecting while a transaction
        // runs wait in the backlog.
        try (ServerSocket server = new ServerSocket(PORT, 50, InetAddress.getByName("localhost"))) {
            System.out.println("Library service listening on localhost:" + PORT);
            while (true) {
                try (Socket client = server.accept()) {
                    // Input is created first, matching AppTransaction, which writes its header and
                    // first message before creating its own input stream.
                    ObjectInputStream in = new ObjectInputStream(client.getInputStream());
                    TransactionMessage message = (TransactionMessage) in.readObject();
                    // Any other message type, or an INIT_DEVICE carrying an address or name, is
                    // read and dropped, and the socket closes when the try block ends.
                    if (message.getMessageType() == TransactionMessage.MessageType.TRANSACTION) {
                        // The output stream is created only after the first message was read and
                        // is handed over with the same input stream, so the callback exchanges
                        // continue on this connection.
                        LibraryTransactionThread transaction = new LibraryTransactionThread(this,
                                (NewTransactionMessage) message, in, new ObjectOutputStream(client.getOutputStream()));
                        transaction.start();
                        // Joining keeps try-with-resources from closing the socket until the
                        // transaction has sent its FinalCB.
                        transaction.join();
                    } else if (message.getMessageType() == TransactionMessage.MessageType.INIT_DEVICE
                            && ((InitDeviceMessage) message).deviceAddress == null
                            && ((InitDeviceMessage) message).deviceName == null) {
                        // A failing exitLibrary throws out of serve and stops the process through
                        // main.
                        check("exitLibrary", exitLibrary());
                        callbackEvent.waitOne();
                        System.out.println("Library exited: " + callbackResult);
                        System.exit(0);
                    }
                } catch (IOException | ClassNotFoundException e) {
                    System.out.println("Client dropped: " + e);
                }
            }
        }
    }

    /**
     * Registers the PED for this address on first use and waits until it is ready for a transaction.
     */
    synchronized LibraryTransactionThread.ServicePed getPed(String deviceAddress, String deviceName)
            throws LibraryException, InterruptedException {
        // The lock is held while waiting for readiness, so any other caller blocks until this PED
        // is ready.
        LibraryTransactionThread.ServicePed ped = peds.get(deviceAddress);
        if (ped == null) {
            ped = new LibraryTransactionThread.ServicePed(deviceAddress, deviceName);
            // If registration fails the PED is not stored, so the next transaction for this
            // address tries again.
            check("registerPed", registerPed(ped));
            // Waits without timeout for ServicePed's ready event, which blocks this transaction
            // and the accept loop until the PED is ready.
            ped.waitUntilReady();
            peds.put(deviceAddress, ped);
        }
        return ped;
    }

    @Override
    public void initLibraryCallback(LibraryResult result) {
        callbackResult = result;
        callbackEvent.set();
    }

    @Override
    public void registerPosCallback(PosInfo posInfo) {
        System.out.println("POS registered, supported currencies " + Arrays.toString(posInfo.getSupportedCurrencies()));
        // The status inside PosInfo decides whether start goes on or throws.
        callbackResult = posInfo.getAdyenResult().getLibraryResult();
        callbackEvent.set();
    }

    @Override
    public void registerPedCallback(PedInfo pedInfo) {
        // Only logged; readiness comes from the PED's own state callback.
        System.out.println("PED registered: " + pedInfo.getTerminalId());
    }

    @Override
    public void exitLibraryCallback(LibraryResult result) {
        callbackResult = result;
        callbackEvent.set();
    }

    @Override
    public void exceptionCallback(ExceptionInfo exceptionInfo) {
        System.out.println("Library exception: " + exceptionInfo);
    }
}
