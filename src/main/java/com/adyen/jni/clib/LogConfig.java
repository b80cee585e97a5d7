package com.adyen.jni.clib;

/**
 * Any ONLY one log level shall be set
 */
public class LogConfig {

	/*
	 * LOG_LEVEL_BITMASK AND LOG_AREA_BITMASK MUST NOT OVERLAP!!!!
	 */
	private final static long LOG_LEVEL_BITMASK = 15; // 0000 0000 0000 1111
	/**
	 * The area bits run from 16 (bit 4) to 32768 (bit 15), so they sit just above the four level
	 * bits; LOG_LEVEL_BITMASK | LOG_AREA_BITMASK is 65535.
	 */
	private final static long LOG_AREA_BITMASK = 65520; // 1111 1111 1111 0000

	private long bitMask;

	public LogConfig() {
		// all areas on, log level DEBUG
		bitMask = LogConfig.LOG_AREA_BITMASK | LogLevel.DEBUG.ordinal();
	}

	public LogConfig(LogLevel logLevel) {
		this(logLevel, false);
	}

	public LogConfig(long bitMask) {
		// The mask is stored as given, with no check that exactly one level value sits in the low
		// four bits.
		setBitMask(bitMask);
	}

	public LogConfig(LogLevel logLevel, boolean gdbserver) {
		long mask = LogConfig.LOG_AREA_BITMASK;
		if (gdbserver) {
			mask |= 0x100000;
		}
		// This XOR acts as OR only because the area mask leaves the low four bits zero, so the
		// ordinal goes straight into the level bits. An ordinal above 15 would spill into the area
		// bits.
		setBitMask(mask ^ logLevel.ordinal());

	}

	public long getBitMask() {
		return bitMask;
	}

	public void setBitMask(long logSettingBitMask) {
		this.bitMask = logSettingBitMask;
	}

	private boolean isBitSet(long bit) {
		// A bit counts as set when it shares any bit with the mask. With a multi-bit argument, one
		// common bit is enough.
		return (bit & getBitMask()) > 0;
	}

	private void setBit(long bit, boolean on) {
		// Since the mask is flipped with XOR, it has to be left alone when the bit already has the
		// wanted state, or the toggle would turn it the wrong way.
		if (isBitSet(bit) == on) {
			return; // change nothing
		}
		setBitMask(getBitMask() ^ bit);

	}

	public boolean isLogging(LogArea logArea) {
		return isBitSet(logArea.getBitMask());
	}

	public void setLogging(LogArea logArea, boolean value) {
		setBit(logArea.getBitMask(), value);

	}

	public LogLevel getLogLevel() {
		// Only the low four bits are passed to parse, so every value from 4 to 15 comes back as
		// DEBUG.
		long logLevel = (getBitMask() & LogConfig.LOG_LEVEL_BITMASK);
		return LogLevel.parse(logLevel);
	}

	public void setLogLevel(LogLevel level) {
		// This keeps the area bits and drops every other bit, 0x100000 included, so a gdbserver
		// flag set by the constructor is lost here. The ordinal fills the cleared level bits, e.g.
		// INFO gives 65520 | 3 = 65523.
		setBitMask((getBitMask() & LogConfig.LOG_AREA_BITMASK) ^ level.ordinal());
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();

		int keyLength = 14;

		sb.append("Logging ").append(getLogLevel()).append(" for areas [\n");
		for (LogArea l : LogArea.values()) {
			sb.append(AdyenUtil.fixedLength(l.name(), keyLength, ' ', false))
					.append(": ").append(isLogging(l) ? "on " : "off")
					.append("\n");
		}
		sb.append(']');
		return sb.toString();
	}

	public String toDebugString() {

		String explanationPre = "      Log Level_______________.\n"
				+ "      Log Level_____________. |\n"
				+ "      Log Level___________. | |\n"
				+ "      Log Level_________. | | |\n"
				+ " PERSISTENT___________. | | | |\n"
				+ " EXTERNAL_________.   | | | | |\n"
				+ " INTERNAL_______. |   | | | | |\n"
				+ "                | |   | |_|_|_|\n";
		String explanationPost = "\n| | | | | | | |\n"
				+ "| | | | | | | |___POS_INTERFACE\n"
				+ "| | | | | | |_____PED_INTERFACE\n"
				+ "| | | | | |_______PSP_INTERFACE\n"
				+ "| | | | |_________ARGUMENT_DATA\n"
				+ "| | | |_______________JSON_DATA\n"
				+ "| | |_________________PIPE_DATA\n"
				+ "| |___________________CURL_DATA\n"
				+ "|______________________XML_DATA";

		return explanationPre + allign(Long.toBinaryString(getBitMask()))
				+ " (0x" + Long.toHexString(getBitMask()) + ") "
				+ explanationPost;
	}

	private String allign(String binaryString) {
		StringBuffer sb = new StringBuffer();

		// The binary string has no leading zeros, so it is padded with "0 " pairs to 16 columns.
		// This lines up with the diagram only while the mask fits in 16 bits. A longer string,
		// e.g. with 0x100000 set, is printed in full without padding.
		for (int i = binaryString.length(); i < 16; i++) {
			sb.append("0 ");
		}
		for (int i = 0; i < binaryString.length(); i++) {
			sb.append(binaryString.charAt(i)).append(' ');
		}
		return sb.toString();
	}

}
