/*
 * A 60-character word with no spaces and a null value prints as its first 40 characters, a line
 * break, the other 20, and a newline.
 */
package com.adyen.jni.clib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReceiptsTest {

    @Test(timeout = 5000)
    public void aLongWordWithNoValueBreaksAfterColumnForty() {
        String word = "0123456789012345678901234567890123456789ABCDEFGHIJKLMNOPQRST";
        assertEquals(word.substring(0, 40) + "\n" + word.substring(40) + "\n",
                new Receipts.ReceiptLine("key", word, null).prettyPrint());
    }
}
