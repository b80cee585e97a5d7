/*
 * Starts LibraryService once for the class in a new temporary directory that holds a copy of
 * Transaction.properties. It waits until the service prints that it listens, then runs
 * AppTransaction as separate client programs in the same directory. Assertions read both the
 * client's own output and the service's output file. That file is shared by all tests and only
 * grows, so later checks can also match lines left by earlier tests. NAME_ASCENDING ordering is
 * why every test name carries a letter prefix.
 */
package com.adyen.jni.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adyen.jni.Programs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * AppTransaction against LibraryService, both run as programs from one run directory; the last
 * test closes the service.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppTransactionTest {

    private static File runDirectory;
    private static File serviceOutput;
    private static Process service;

    @BeforeClass
    public static void startService() throws Exception {
        runDirectory = Files.createTempDirectory("AppTransaction").toFile();
        Files.copy(Paths.get("src/main/config/Transaction.properties"), runDirectory.toPath().resolve("Transaction.properties"));
        serviceOutput = new File(runDirectory, "service.out");
        service = Programs.start(runDirectory, serviceOutput, LibraryService.class.getName());
        // Polls the service output every 100 ms, at most 300 times, which is about 30 seconds in
        // all.
        for (int i = 0; i < 300 && !Programs.read(serviceOutput).contains("listening on localhost:31016"); i++) {
            // Stops early with the service output as the message if the service process has
            // already exited, rather than polling on.
            assertTrue(Programs.read(serviceOutput), service.isAlive());
            Thread.sleep(100);
        }
    }

    @AfterClass
    public static void stopService() {
        // Kills the service even if the close test has already ended it; destroyForcibly takes no
        // action on a process that is no longer alive.
        service.destroyForcibly();
    }

    private static String client(String... args) throws Exception {
        return Programs.run(runDirectory, AppTransaction.class.getName(), args);
    }

    @Test
    public void aPaymentRunsThroughAllCallbacksToApproved() throws Exception {
        // Each of the three tender options makes the service get a step it must confirm, as the
        // checks on its output below show.
        String output = client("address=127.0.0.1", "currency=EUR", "amount=1250",
                "tenderOptions=GetAdditionalData,ReceiptHandler,BypassPin");
        assertTrue(output, output.contains("Tender Final is Called"));
        String served = Programs.read(serviceOutput);
        // (?s) lets . cross line breaks, so this only requires the three confirm calls to appear
        // in this order somewhere in the service output.
        assertTrue(served, served.matches("(?s).*confirmAdditionalData.*confirmPrintReceipt.*confirmCheckSignature.*"));
        assertTrue(served, served.matches("(?s).*tenderState +: APPROVED.*"));
    }

    @Test
    public void bUnusableRequestsEndTheTransaction() throws Exception {
        // JPY, a decimal amount and an unknown option are each rejected by the service. Only the
        // first client's output is checked; the other two are judged by the service's messages.
        String output = client("address=127.0.0.1", "currency=JPY", "amount=1250");
        assertTrue(output, output.contains("Tender Final is Called"));
        client("address=127.0.0.1", "currency=EUR", "amount=12.50");
        client("address=127.0.0.1", "currency=EUR", "amount=1250", "tenderOptions=ReceiptHandler,Cheque");
        String served = Programs.read(serviceOutput);
        assertTrue(served, served.contains("Transaction ended: createTender returned AMOUNT_CURRENCY_INVALID"));
        assertTrue(served, served.contains("Transaction ended: amount is no number: 12.50"));
        assertTrue(served, served.contains("Transaction ended: No enum constant com.adyen.jni.clib.Transaction.TenderOption.Cheque"));
    }

    @Test
    public void cClientWithoutAddressRefuses() throws Exception {
        // Only the client's own output is checked here; the service log is not consulted.
        String output = client("currency=EUR", "amount=1250");
        assertTrue(output, output.contains("Incorrect or Missing Paramters"));
    }

    @Test
    public void zCloseEndsTheService() throws Exception {
        // close=1 asks the service to stop, and the service is then given 30 seconds to exit.
        client("close=1");
        assertTrue(service.waitFor(30, TimeUnit.SECONDS));
        assertFalse(service.isAlive());
    }
}
