/*
 * Holds a point-of-sale description built inside the package: supported currencies, payment
 * methods and associated merchants as arrays, an offline-registration flag kept as an int, and an
 * AdyenResult. Array getters hand out fresh copies, so replacing entries in a returned array
 * leaves the stored one unchanged. toString prints only the result.
 */
package com.adyen.jni.clib;

import java.util.Arrays;

public class PosInfo {

    private String[] supportedCurrencies;
    private PaymentMethod[] supportedPaymentMethods;
    private String[] associatedMerchants;
    private AdyenResult adyenResult;
    private int registredForOfflineUsage;

    protected PosInfo(String[] supportedCurrencies, PaymentMethod[] supportedPaymentMethods,
                      String[] associatedMerchants, int registredForOfflineUsage, AdyenResult adyenResult) {
        this.registredForOfflineUsage = registredForOfflineUsage;
        this.supportedCurrencies = supportedCurrencies;
        this.supportedPaymentMethods = supportedPaymentMethods;
        this.associatedMerchants = associatedMerchants;
        this.adyenResult = adyenResult;
    }


    /**
     * Leaves registredForOfflineUsage at its default 0, so getRegistredForOfflineUsage on an
     * object built here returns true.
     */
    @Deprecated
    protected PosInfo(String[] supportedCurrencies, PaymentMethod[] supportedPaymentMethods,
                      String[] associatedMerchants, AdyenResult adyenResult) {

        this.supportedCurrencies = supportedCurrencies;
        this.supportedPaymentMethods = supportedPaymentMethods;
        this.associatedMerchants = associatedMerchants;
        this.adyenResult = adyenResult;

    }


    /**
     * Copies by the stored array's length, so a null array makes this getter and the two below
     * throw NullPointerException.
     */
    public String[] getSupportedCurrencies() {
        return Arrays.copyOf(supportedCurrencies, supportedCurrencies.length);
    }

    public PaymentMethod[] getSupportedPaymentMethods() {
        return Arrays.copyOf(supportedPaymentMethods, supportedPaymentMethods.length);
    }

    public String[] getAssociatedMerchants() {
        return Arrays.copyOf(associatedMerchants, associatedMerchants.length);
    }

    public AdyenResult getAdyenResult() {
        return adyenResult;
    }


    /**
     * Returns true exactly when the stored int is 0; any other value, such as 1 or -1, gives
     * false.
     */
    public boolean getRegistredForOfflineUsage() {
        if (registredForOfflineUsage == 0) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("PosInfo [\n");
        sb.append(adyenResult);
        sb.append("]");
        return sb.toString();
    }

}
