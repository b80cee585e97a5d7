/*
 * Carries one snapshot of a terminal: its PedState, identity and version strings, a ready flag,
 * battery level, an update time, extra key/value data and an AdyenResult. Both constructors copy
 * their arguments into private fields, and no method reassigns them afterwards. Each getter
 * therefore returns what was passed in, except readyForTender, which is converted from an int.
 * toString prints a subset as labelled lines.
 */
package com.adyen.jni.clib;

import java.util.Map;

/**
 * This class is a bean that holds the state and terminal details of the ped.
 *
 */
public class PedInfo {
	private AdyenPed.PedState pedState;
	private String terminalId;
	private String terminalBrand;
	private String terminalType;
	private String terminalSerialNumber;
	private String terminalHardwareVersion;
	private String terminalOsVersion;
	private String terminalApiVersion;
	private boolean readyForTender;
	private int batteryPercentage;
	/**
	 * Only the newer constructor sets this; objects built by the deprecated one keep the default
	 * 0.
	 */
	private long lastUpdated;

	/**
	 * The null initialiser never survives, since both constructors assign this field, possibly
	 * with null.
	 */
	private AdyenResult adyenResult = null;
	private Map<String, String> additionalData;

		

	/**
	 * Arguments are stored as given, with no null or range checks, so batteryPercentage may hold
	 * any int and any string may be null.
	 */
	public PedInfo(AdyenPed.PedState pedState, String terminalId, String terminalBrand,
			String terminalType, String terminalSerialNumber,
			String terminalHardwareVersion, String terminalOsVersion,
			String terminalApiVersion, int readyForTender, int batteryPercentage,
			long lastUpdated, Map<String, String> additionalData,
			AdyenResult adyenResult) {
		

		this.pedState = pedState;
		this.terminalId =terminalId ;
		this.terminalBrand=terminalBrand;
		this.terminalType=terminalType;
		this.terminalSerialNumber=terminalSerialNumber;
		this.terminalHardwareVersion =terminalHardwareVersion ;
		this.terminalOsVersion = terminalOsVersion;
		this.terminalApiVersion =terminalApiVersion ;
		// Only exactly 1 means ready; 0, 2 or -1 all give false.
		if (readyForTender == 1) {
			this.readyForTender = true;
		} else {
			this.readyForTender = false;
		}
		
		this.batteryPercentage= batteryPercentage;
		this.lastUpdated=lastUpdated;
		this.additionalData=additionalData ;
		this.adyenResult = adyenResult;
	}
	
	/**
	 * Same as the constructor above without lastUpdated, which therefore stays 0.
	 */
	@Deprecated
	public PedInfo(AdyenPed.PedState pedState, String terminalId, String terminalBrand,
			String terminalType, String terminalSerialNumber,
			String terminalHardwareVersion, String terminalOsVersion,
			String terminalApiVersion, int readyForTender, int batteryPercentage,
			Map<String, String> additionalData,
			AdyenResult adyenResult) {
		

		this.pedState = pedState;
		this.terminalId =terminalId ;
		this.terminalBrand=terminalBrand;
		this.terminalType=terminalType;
		this.terminalSerialNumber=terminalSerialNumber;
		this.terminalHardwareVersion =terminalHardwareVersion ;
		this.terminalOsVersion = terminalOsVersion;
		this.terminalApiVersion =terminalApiVersion ;
		if (readyForTender == 1) {
			this.readyForTender = true;
		} else {
			this.readyForTender = false;
		}
		
		this.batteryPercentage= batteryPercentage;
		
		this.additionalData=additionalData ;
		this.adyenResult = adyenResult;
	}


	public String getTerminalId() {
		return terminalId;
	}

	public AdyenPed.PedState getPedState() {
		return this.pedState;
	}

	public String getTerminalBrand() {
		return terminalBrand;
	}

	public String getTerminalType() {
		return terminalType;
	}

	public String getTerminalSerialNumber() {
		return terminalSerialNumber;
	}

	public String getTerminalHardwareVersion() {
		return terminalHardwareVersion;
	}

	public String getTerminalOsVersion() {
		return terminalOsVersion;
	}

	public String getTerminalApiVersion() {
		return terminalApiVersion;
	}
	
	public int getBatteryPercentage(){
		return batteryPercentage;
	}
	
	public long getLastUpdated(){
		return lastUpdated;
	}


	public boolean isReadyForTender() {
		return readyForTender;
	}

	public AdyenResult getAdyenResult() {
		return adyenResult;
	}

	/**
	 * Hands back the very map given to the constructor, so it can be null and a caller's edits to
	 * it show through here.
	 */
	public Map<String, String> getAdditionalData() {
		return additionalData;
	}

	/**
	 * Labels the state device_state and leaves out batteryPercentage, lastUpdated and
	 * additionalData; a null field prints as the text null through string concatenation.
	 */
	public String toString() {
		// Width handed to AdyenUtil.fixedLength for every label below.
		int keyLength = 36;

		StringBuffer sb = new StringBuffer();
		sb.append("PedInfo [\n");

		sb.append(AdyenUtil.fixedLength("device_state", keyLength, ' ', false)
				+ ": " + pedState + "\n");

		sb.append(AdyenUtil.fixedLength("terminalId", keyLength, ' ', false)
				+ ": " + terminalId + "\n");
		sb.append(AdyenUtil.fixedLength("terminalBrand", keyLength, ' ', false)
				+ ": " + terminalBrand + "\n");
		sb.append(AdyenUtil.fixedLength("terminalType", keyLength, ' ', false)
				+ ": " + terminalType + "\n");

		sb.append(AdyenUtil.fixedLength("terminalSerialNumber", keyLength, ' ',
				false)
				+ ": " + terminalSerialNumber + "\n");


	sb.append(AdyenUtil.fixedLength("terminalHardwareVersion", keyLength, ' ',
				false)
				+ ": " + terminalHardwareVersion + "\n");	
	sb.append(AdyenUtil.fixedLength("terminalOsVersion", keyLength, ' ', false)
				+ ": " + terminalOsVersion + "\n");
		sb.append(AdyenUtil.fixedLength("terminalApiVersion", keyLength, ' ', false)
				+ ": " + terminalApiVersion + "\n");

		sb.append(AdyenUtil.fixedLength("readyForTender", keyLength, ' ', false)
				+ ": " + readyForTender + "\n");

		sb.append(AdyenUtil.fixedLength("adyenResult", keyLength, ' ', false)
				+ ": " + adyenResult + "\n");

		sb.append("]");

		return sb.toString();
	}

}
