/*
 * Service-to-client question about printing the receipt; the client sets response, and the service
 * passes that value to confirmPrintReceipt.
 */
package com.adyen.jni.app.messages;

public class PrintReciptCB extends TransactionMessage {

    private boolean result = false;
    private boolean response = false;

    public PrintReciptCB(boolean result) {
        super(MessageType.PRINT_RECIPT_CB);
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
