/*
 * Enumerates PSP result codes, pairing each constant with an ordinalInClib and a nameInClib. The
 * getters expose those two values, and the two static lookups turn either form back into a
 * constant through ClibAwareEnumHelper.
 */
package com.adyen.jni.clib;

import java.io.Serializable;

public enum PspResult implements ClibAwareEnum, Serializable {

    /**
     * The ordinalInClib values run 0 to 7 in declaration order. Mapping code should use
     * getOrdinalInClib rather than ordinal(), which would shift if the constants were reordered.
     */
    Ok(0, "ADYPSPResultCodeOk"),
    Registered(1, "ADYPSPResultCodeRegistered"),
    AlreadyRegistered(2, "ADYPSPResultCodeAlreadyRegistered"),
    Provided(3, "ADYPSPResultCodeProvided"),
    RegistrationFailed(4, "ADYPSPResultCodeRegistrationFailed"),
    Error(5, "ADYPSPResultCodeError"),
    Failed(6, "ADYPSPResultCodeFailed"),
    Unknown(7, "ADYPSPResultCodeUnknown");

    private int ordinalInClib;
    private String nameInClib;

    private PspResult(final int cOrdinal, final String cStringValue) {
        this.ordinalInClib = cOrdinal;
        this.nameInClib = cStringValue;
    }

    public int getOrdinalInClib() {
        return ordinalInClib;
    }

    public String getNameInClib() {
        return nameInClib;
    }

    public static PspResult getEnumValueByOrdinalInClib(int ordinalInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(PspResult.class, ordinalInClibrary);
    }

    public static PspResult getEnumValueByNameInClib(String nameInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByNameInClib(PspResult.class, nameInClibrary);
    }

}
