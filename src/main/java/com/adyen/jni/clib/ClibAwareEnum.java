package com.adyen.jni.clib;

/**
 * Ability for an enum to be aware of its ordinal value in the C-Library that this C-Library can provide us.
 * <p>
 * Enum values here will have a value "we" give them, that can separate from that of the C-Library,
 * we do not programatically care what the actual value is during execution, we do however this needs to be mapped to
 * the value defined in the C-Library. Hence getOrdinalInClib(). 
 * <p>
 * This also makes sure that we can provide a method that we can use to return the actually
 * correct enum value given an ordinal value (that has some meaning to the C-Library).
 * <p>
 * Names of enums in Java and the C-Library do not have to match, also see: getNameInClib().
 * 
 */
public interface ClibAwareEnum {
    
    /**
     * The value the C library uses, independent of Java's ordinal(); JNI lookups must use this,
     * not ordinal().
     */
    public int getOrdinalInClib();
    
    public String getNameInClib();
    
    /**
     * Satisfied automatically by any enum's built-in name(), which lets the helpers handle
     * implementors generically.
     */
    public String name();

    
}
