package com.adyen.jni.clib;

import java.util.Random;

/**
 * Java util functions.
 */
public final class AdyenUtil {

    /**
     * Static class
     */
    private AdyenUtil() {
    }
    
    
    /**
     * Provides truncated or fill/filled string with a length of specified length.
     * 
     * @param number
     *            input number
     * @param length
     *            expected string length
     * @param filler
     *            charater to fill up the string which has lower length than the expected length
     * @param leftPadded
     *            true if string is left padded
     * @return string with predefined length
     */    
    public static String fixedLength(Number number, int length, char filler, boolean leftPadded) {
        // A null number becomes an all-filler string of the given length.
        return fixedLength(number != null ? String.valueOf(number) : null, length, filler, leftPadded);
    }
    
    public static String fixedLength(String str, int length, char filler, boolean leftPadded) {
        StringBuilder buf = new StringBuilder();
        // setLength pads the buffer with '\0', which is then replaced by the filler, giving length
        // filler characters; a negative length throws.
        buf.setLength(length);

        String fill = new String(buf).replace('\0', filler);

        if ((str != null) && (str.length() > 0)) {
            if (leftPadded) {
                if (str.length() < length) {
                    return fill.substring(0, length - str.length()) + str;
                } else {
                    // Left-padded input that is too long keeps its first characters. For example
                    // ("12345", 3) gives "123".
                    return str.substring(0, length);
                }
            } else {
                // Right padding: ("ab", 4, '-') gives "ab--", and longer input is cut to its first
                // length characters.
                return (str + fill).substring(0, length);
            }
        } else {
            return fill;
        }
    }
    
    public static boolean isEmptyOrNull(String str) {
        return str == null || isEmpty(str);
    }

    public static boolean hasText(String str) {
        return !isEmptyOrNull(str);
    }

    private static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty.
        return "".equals(str.trim());
    }    

    /**
     * Provides truncated string of certan length.<br>
     * If the trimmed string is longer than the given length, only its first and last 8 characters are kept.
     * 
     * @param str Input string object
     * @param length Maximum string length before truncation
     * @return string with predefined length and in the middle some interpunction ***
     */
    public static String truncatedString(String str, int length){
        String interpunction = " ***** truncated ***** ";
        int beginningLength = 8;
        int endLength = 8;
        // Throws NullPointerException on null input.
        String strFiltered = str.trim();
               
        // Only truncates when length > 16, leaving room for both 8-character ends. A 40-character
        // string with length 20 becomes its first 8 characters, the marker, and its last 8.
        if((strFiltered.length() > length) && (length > beginningLength + endLength)) {
            return strFiltered.substring(0, beginningLength) + interpunction + strFiltered.substring(strFiltered.length() - endLength, strFiltered.length());
        } else {
            // Returns the untrimmed original, not strFiltered.
            return str;
        }
    }

    
    /**
     * Get a random int value (inclusive 'min', exclusive 'max')
     */
    public static int randomInt(int min, int max) {
        // Throws IllegalArgumentException unless max > min; a new Random is created on every call.
        return new Random().nextInt(max-min) + min;
    }
    
}
