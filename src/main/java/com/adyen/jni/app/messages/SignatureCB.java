/*
 * Service-to-client request to check a signature; the response the client sets becomes an approved
 * or declined attendant action in the service.
 */
package com.adyen.jni.app.messages;

public class SignatureCB extends TransactionMessage {

    private boolean result = false;
    private boolean response = false;

    public SignatureCB(boolean result) {
        super(MessageType.SIGNATURE_CB);
        this.result = result;

    }

    public boolean getresult() {
        return result;
    }

    public void setresponse(boolean response) {
        this.response = response;
    }

    public boolean getresponse() {
        return response;
    }
}
