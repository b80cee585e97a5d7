/*
 * Lists five levels whose ordinals run from 0 for OFF to 4 for DEBUG, and turns a number or an
 * exact name back into a level.
 */
package com.adyen.jni.clib;

public enum LogLevel {
	OFF, ERROR, WARNING, INFO, DEBUG;

	public static LogLevel parse(long logLevel) {

		if (logLevel >= 0 && logLevel < 16) {
			LogLevel ll;
			switch ((int) logLevel) {
			case 0:
				ll = LogLevel.OFF;
				break;
			case 1:
				ll = LogLevel.ERROR;
				break;
			case 2:
				ll = LogLevel.WARNING;
				break;
			case 3:
				ll = LogLevel.INFO;
				break;
			// Any value from 4 to 15 lands here as DEBUG; negatives and 16 or more skip the switch
			// and get null.
			default:
				ll = LogLevel.DEBUG;
			}
			return ll;
		} 
		return null;

	}

	public static LogLevel parse(String logLevel) {

		if (AdyenUtil.isEmptyOrNull(logLevel))
			return null;

		// Matching is case-sensitive, so "info" falls through to null.
		if (logLevel.equals("OFF"))
			return LogLevel.OFF;
		else if (logLevel.equals("ERROR"))
			return LogLevel.ERROR;
		else if (logLevel.equals("WARNING"))
			return LogLevel.WARNING;
		else if (logLevel.equals("INFO"))
			return LogLevel.INFO;
		else if (logLevel.equals("DEBUG"))
			return LogLevel.DEBUG;

		else
			return null;
	}
}
