/*
 * With both fields left null, the service reads it as a shutdown request.
 */
package com.adyen.jni.app.messages;

public class InitDeviceMessage extends TransactionMessage {

    public String deviceAddress;
    public String deviceName;

    public InitDeviceMessage() {
        super(MessageType.INIT_DEVICE);
    }
}
