/*
 * Maps the library's environments to the numeric and string codes used by the C library. It
 * provides lookups in both directions through ClibAwareEnumHelper and a lenient parse from free
 * text.
 */
package com.adyen.jni.clib;

public enum Environment implements ClibAwareEnum {

    /**
     * Enum token for unknown environment.
     */
    Unknown(0, "ADYEnvironmentUnknown"),
    /**
     * Enum token for TEST environment.
     */
    Test(1, "ADYEnvironmentTest"),
    /**
     * Enum token for LIVE environment.
     */
    Live(2, "ADYEnvironmentLive"),
    /**
     * Enum token for invalid environment.
     */
    Invalid(3, "ADYEnvironmentInvalid");

    private int ordinalInClib;
    private String nameInClib;

    Environment(int cOrdinal, String cStringValue)
    {
        this.ordinalInClib = cOrdinal;
        this.nameInClib = cStringValue;
    }

    /**
     * Case-insensitive prefix match: "TEST-eu" gives Test, "LiveUS" gives Live, anything else
     * Unknown; Invalid is never returned here and a null argument throws.
     */
    public static Environment getEnvironment(String envString){
        String envStringLC = envString.toLowerCase();
        if (envStringLC.startsWith("test")) return Test;
        else
        if (envStringLC.startsWith("live")) return Live;
        else
            return Unknown;
    }

    @Override
    public int getOrdinalInClib () {
        return ordinalInClib;
    }

    @Override
    public String getNameInClib () {
        return nameInClib;
    }

    /**
     * Both lookups scan every constant and return null when no code matches; names are compared
     * exactly, case included.
     */
    public static Environment getEnumValueByOrdinalInClib (int ordinalInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(Environment.class, ordinalInClibrary);
    }

    public static Environment getEnumValueByNameInClib (String nameInClibrary){
        return ClibAwareEnumHelper.getEnumValueByNameInClib(Environment.class, nameInClibrary);
    }
}
