/*
 * Loads the POS_JNI native library during class initialization so subclasses can call the native
 * getLibraryVersion.
 */
package com.adyen.jni.load;

public abstract class Info {
	public native String getLibraryVersion();
	
	static {
		try {
			LoadJNIlibraries.loadAdyenJNI("POS_JNI");
		} catch(Exception e) {
			System.out.println("Error loading C Library");
		}
		System.out.println("C Library loaded");
	}
	
}
