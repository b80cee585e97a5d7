/*
 * Service-to-client question about additional data: the sender fixes result, and the client sets
 * response and sends the same object back as its answer.
 */
package com.adyen.jni.app.messages;

public class AdditionalDataCB extends TransactionMessage{

    private boolean result = false;
    private boolean response = false;

    public AdditionalDataCB(boolean result) {
        super(MessageType.ADDITIONAL_DATA_CB);
        this.result = result;

    }

    public boolean getresult(){
        return result;
    }

    public void setresponse(boolean response){
        this.response = response;
    }

    public boolean getresponse(){
        return response;
    }
}
