/*
 * Lists the three outcomes of a library screen, Unknown, Accepted and Failed, each with an
 * ordinalInClib of 0, 1 or 2 and a nameInClib string.
 */
package com.adyen.jni.clib;

import java.io.Serializable;

public enum ScreenResult implements ClibAwareEnum, Serializable {

    Unknown( 0, "ADYLibraryScreenUnknown" ),
    Accepted( 1, "ADYLibraryScreenAccepted" ),
    Failed( 2, "ADYLibraryScreenFailed" );

    private int ordinalInClib;
    private String nameInClib;

    private ScreenResult(final int cOrdinal, final String cStringValue) {
        this.ordinalInClib = cOrdinal;
        this.nameInClib = cStringValue;
    }

    public int getOrdinalInClib() {
        return ordinalInClib;
    }

    public String getNameInClib() {
        return nameInClib;
    }

    /**
     * Both lookups pass this enum's class to ClibAwareEnumHelper, which does the search over the
     * constants.
     */
    public static ScreenResult getEnumValueByOrdinalInClib(int ordinalInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(ScreenResult.class, ordinalInClibrary);
    }

    public static ScreenResult getEnumValueByNameInClib(String nameInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByNameInClib(ScreenResult.class, nameInClibrary);
    }


}
