/*
 * Command-line entry point that makes Info load the native library, then prints the version it
 * reports.
 */
package com.adyen.jni.load;

public class LibraryInfo extends Info {

	public static void main(String[] args) {
		new LibraryInfo();
		System.exit(0);
	}
	
	public LibraryInfo() {	
		System.out.println("Native library version:" + getLibraryVersion() + " Loaded");
	}
}
