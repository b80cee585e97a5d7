/*
 * Checked exception carrying a message about a failed library call.
 */
package com.adyen.jni.app;

public class LibraryException extends Exception {

    public LibraryException(final String message) {
        super(message);
    }

}
