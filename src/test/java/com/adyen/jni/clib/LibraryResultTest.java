/*
 * Checks both directions of the mapping between a LibraryResult constant and its native name,
 * where the Java and native names differ.
 */
package com.adyen.jni.clib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LibraryResultTest {

    @Test
    public void mapsTheMissingArgumentResultToItsNativeNameAndBack() {
        assertEquals(LibraryResult.INTERNAL_MISSING_ARGUMENT, LibraryResult.getEnumValueByNameInClib("ADYEN_MISSING_ARGUMENT"));
        assertEquals("ADYEN_MISSING_ARGUMENT", LibraryResult.INTERNAL_MISSING_ARGUMENT.getNameInClib());
    }
}
