package com.adyen.jni.app;

/**
 * Holds no members.
 */
public class LibraryTransactionThread {
}
