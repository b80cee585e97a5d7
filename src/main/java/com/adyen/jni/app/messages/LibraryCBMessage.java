/*
 * Generic callback message of type LIBRARY_CB that names its callback kind with CBmessageType and
 * holds an approved or declined answer in CBresponse. The kind is set at construction.
 * getCBMessageType and getCBType read the same field. The response stays null until
 * setCBMessageResponse is called.
 */
package com.adyen.jni.app.messages;

public class LibraryCBMessage extends TransactionMessage {

    public enum CBmessageType {
        SIGNATURE,
        ADDITIONAL_DATA,
        PRINT_RECIPT,
        FINAL
    }

    public enum CBresponseType {
        APPROVED,
        DECLINED
    }

    private CBmessageType CBType = null;
    private CBresponseType CBresponse = null;


    public LibraryCBMessage(CBmessageType CBMessage) {
        super(MessageType.LIBRARY_CB);
        setCBType(CBMessage);
    }

    public CBmessageType getCBMessageType() {
        return getCBType();
    }

    public void setCBMessageResponse(CBresponseType response) {

        CBresponse = response;
    }

    public CBresponseType getCBMessageResponse() {

        return CBresponse;
    }

    public CBmessageType getCBType() {
        return CBType;
    }

    public void setCBType(CBmessageType cBType) {
        CBType = cBType;
    }


}
