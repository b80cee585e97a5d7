/*
 * Serializable base of every message on the client-service socket; receivers switch on the type
 * fixed at construction before casting to the subclass.
 */
package com.adyen.jni.app.messages;

import java.io.Serializable;

public class TransactionMessage implements Serializable {

    private MessageType type = null;

    public enum MessageType {
        INIT_DEVICE,
        TRANSACTION,
        LIBRARY_CB,
        FINAL,
        SIGNATURE_CB,
        ADDITIONAL_DATA_CB,
        PRINT_RECIPT_CB
    }

    public TransactionMessage(MessageType type) {
        this.type = type;
    }

    public MessageType getMessageType() {
        return type;
    }
}
