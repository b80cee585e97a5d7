package com.adyen.jni.clib;

import java.util.HashMap;
import java.util.Map;

/**
 * AdditionalData info:
 * <ul>
 * <li>It can be used to pass additional transaction data in an API request. It contains a set of key/value pairs send to the clib. The keys and values are Strings.
 * <li>This class currently inherits the HashMap, so it can only be used in key/value pairs.
 * <li>It can be used in API calls like AdyenPed.createTender.
 * </ul>
 */
public class AdditionalData extends HashMap<String, String> {

	/**
	 * Returns the key associated with the entry placed on the position of integer "position".<br>
	 * Will return null if there is no data at this position.
	 */
	public String getAdditionalDataKey(int position) {
		// Positions follow HashMap iteration order, not insertion order, and that order can change
		// after any put or remove. Indexes are only stable while the map is unchanged.
		int i=0;
		for (Map.Entry<String, String> entry : this.entrySet()) {
			if (i == position) {
				return entry.getKey();
			} else {
				i++;
			}
		}
		// Reached for a negative position or one at or past size(); null is also what a null key
		// at that position returns.
		return null;
	}

	/**
	 * Returns the value associated with the entry placed on the position of integer "position".<br>
	 * Will return null if there is no data at this position.
	 */
	public String getAdditionalDataValue(int position) {
		// Walks entrySet in the same order as getAdditionalDataKey, so the same position pairs a
		// key with its value while the map is unchanged.
		int i=0;
		for (Map.Entry<String, String> entry : this.entrySet()) {
			if (i == position) {
				return entry.getValue();
			} else {
				i++;
			}
		}
		return null;
	}
}
