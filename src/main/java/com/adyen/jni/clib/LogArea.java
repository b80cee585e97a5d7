/*
 * Assigns each logging area a distinct single-bit mask from 0x0010 to 0x8000, so several areas can
 * be combined into one int with bitwise OR.
 */
package com.adyen.jni.clib;

public enum LogArea {
    PERSISTENT(0x0010),
    EXTERNAL(0x0040),
    INTERNAL(0x0080),
    POS_INTERFACE(0x0100),
    PED_INTERFACE(0x0200),
    PSP_INTERFACE(0x0400),
    ARGUMENT_DATA(0x0800),
    CURL_DATA(0x1000),
    PIPE_DATA(0x2000),
    JSON_DATA(0x4000),
    XML_DATA(0x8000);

    private int logMask;

    private LogArea(int logMask) {
        this.logMask = logMask;
    }

    public int getBitMask() {
        return this.logMask;
    }
}
