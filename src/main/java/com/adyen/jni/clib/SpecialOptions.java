package com.adyen.jni.clib;

import java.util.HashMap;
import java.util.Map;

/**
 * String options kept in a HashMap and read by position as well as by key.
 */
public class SpecialOptions extends HashMap<String, String> {

    /**
     * This method returns SpecialOptions key at input position
     *
     * @param position position where to search for key
     * @return key at that position, or null if there is none
     */
    public String getSpecialOptionsKey(int position) {
        // Position follows HashMap iteration order, not insertion order, and can change after
        // entries are added or removed; a negative or too large position returns null.
        int i = 0;
        for (Map.Entry<String, String> e : this.entrySet()) {
            if (i==position) {
                return e.getKey();
            }
            i++;
        }
        return null;
    }

    /**
     * This method returns SpecialOptions value at input position
     *
     * @param position position where to search for value
     * @return value at that position, or null if there is none
     */
    public String getSpecialOptionsValue(int position) {
        // Pairs with getSpecialOptionsKey only while the map is unchanged between the two calls,
        // since both walk the same iteration order.
        int i = 0;
        for (Map.Entry<String, String> e : this.entrySet()) {
            if (i==position) {
                return e.getValue();
            }
            i++;
        }
        return null;
    }

}
