package com.adyen.jni.clib;

import java.util.EnumSet;

/**
 * Static-only helper shared by enums that carry a C-library ordinal and name alongside their Java
 * identity.
 */
public final class ClibAwareEnumHelper {

    private ClibAwareEnumHelper(){    }

    /**
     * Helper to retrieve the enum entry associated to a specific ordinal value
     * used in the C library
     *
     * @param enumClazz            class that implements ClibAwareEnum
     * @param ordinalInClibrary    value used in the C library
     * @return enum entry associated to the given ordinal value, null otherwise
     *
     * @param <E> type of your enum class (has to implement ClibAwareEnum)
     */
    public static <E extends Enum<E> & ClibAwareEnum> E getEnumValueByOrdinalInClib(Class<E> enumClazz, int ordinalInClibrary) {
        // EnumSet.allOf walks the constants in declaration order, so if two entries share an
        // ordinal the first one declared wins; the lookup is linear in the number of constants.
        for (E enumItem : EnumSet.allOf(enumClazz)) {
            if (enumItem.getOrdinalInClib() == ordinalInClibrary) {
                return enumItem;
            }
        }
        // No match yields null rather than an exception, so callers must check before
        // dereferencing.
        return null;
    }

    /**
     * Helper to retrieve the enum entry associated to a specific string value
     * used in the C library
     *
     * @param enumClazz            class that implements ClibAwareEnum
     * @param nameInClibrary       value used in the C library
     * @return enum entry associated to the given string value, null otherwise
     *
     * @param <E> type of your enum class (has to implement ClibAwareEnum)
     */
    public static <E extends Enum<E> & ClibAwareEnum> E getEnumValueByNameInClib(Class<E> enumClazz, String nameInClibrary) {
        for (E enumItem : EnumSet.allOf(enumClazz)) {
            // Calls equals on the enum's own value, so a null nameInClibrary just fails to match;
            // an entry whose getNameInClib returns null would throw here.
            if (enumItem.getNameInClib().equals(nameInClibrary)) {
                return enumItem;
            }
        }
        return null;
    }
}
