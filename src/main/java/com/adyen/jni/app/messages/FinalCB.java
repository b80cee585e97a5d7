/*
 * Last message of a transaction: result tells the client whether the tender was approved, and the
 * client echoes the object back unchanged.
 */
package com.adyen.jni.app.messages;

public class FinalCB extends TransactionMessage{
    private boolean result = false;
    private boolean response = false;

    public FinalCB(boolean result) {
        super(MessageType.FINAL);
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
