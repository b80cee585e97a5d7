/*
 * Client request to start a payment, carried in public string fields. The service parses value as
 * a long and reads tenderoption and recurringcontract as comma-separated enum names. It leaves off
 * the tender any shopper field that AdyenUtil.isEmptyOrNull accepts.
 */
package com.adyen.jni.app.messages;

public class NewTransactionMessage extends TransactionMessage {

    public String deviceAddress;
    public String value;
    public String currency;
    public String deviceName;
    public String tenderoption;
    public String recurringcontract;
    public String shopperReference;
    public String shopperEmail;

    /**
     * The parameter order puts shopperReference before shopperEmail, the order AppTransaction
     * passes them in.
     */
    public NewTransactionMessage(String deviceAddress, String value, String currency, String deviceName, String tenderOption, String recurringContract, String shopperReference, String shopperEmail) {
        super(MessageType.TRANSACTION);
        this.deviceAddress = deviceAddress;
        this.value = value;
        this.currency = currency;
        this.deviceName = deviceName;
        this.tenderoption = tenderOption;
        this.recurringcontract = recurringContract;
        this.shopperEmail = shopperEmail;
        this.shopperReference = shopperReference;


    }
}
