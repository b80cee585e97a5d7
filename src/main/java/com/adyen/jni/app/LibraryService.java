package com.adyen.jni.app;

/**
 * Entry class started by AppTransaction as a separate process when no library is listening.
 */
public class LibraryService {
}
