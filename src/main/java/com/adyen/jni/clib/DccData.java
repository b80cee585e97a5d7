/*
 * Holds the original and converted amounts and currencies, the exchange rate, commission fee,
 * markup and source of a dcc step as a mutable serializable bean. It offers plain getters and
 * setters, and a toString that prints every value on its own labelled line. Numeric fields start
 * at 0 and text fields at null until a setter is called.
 */
package com.adyen.jni.clib;

import java.io.Serializable;

public class DccData implements Serializable {

    /**
     * Whole-number values with no scale or unit applied in this class, so the reader of each value
     * decides how to interpret it.
     */
    private long dccMarkup;
    private long dccCommissionFee;
    private long dccExchangeRate;
    private long dccConvertedAmount;
    private String dccConvertedCurrency;
    private long dccOriginalAmount;
    private String dccOriginalCurrency;
    private String dccSource;


    public long getDccMarkup() {
        return dccMarkup;
    }

    public void setDccMarkup(long dccMarkup) {
        this.dccMarkup = dccMarkup;
    }

    public long getDccCommissionFee() {
        return dccCommissionFee;
    }

    public void setDccCommissionFee(long dccCommissionFee) {
        this.dccCommissionFee = dccCommissionFee;
    }

    public long getDccExchangeRate() {
        return dccExchangeRate;
    }

    public void setDccExchangeRate(long dccExchangeRate) {
        this.dccExchangeRate = dccExchangeRate;
    }

    public long getDccConvertedAmount() {
        return dccConvertedAmount;
    }

    public void setDccConvertedAmount(long dccConvertedAmount) {
        this.dccConvertedAmount = dccConvertedAmount;
    }

    public String getDccConvertedCurrency() {
        return dccConvertedCurrency;
    }

    public void setDccConvertedCurrency(String dccConvertedCurrency) {
        this.dccConvertedCurrency = dccConvertedCurrency;
    }

    public long getDccOriginalAmount() {
        return dccOriginalAmount;
    }

    public void setDccOriginalAmount(long dccOriginalAmount) {
        this.dccOriginalAmount = dccOriginalAmount;
    }

    public String getDccOriginalCurrency() {
        return dccOriginalCurrency;
    }

    public void setDccOriginalCurrency(String dccOriginalCurrency) {
        this.dccOriginalCurrency = dccOriginalCurrency;
    }

    public String getDccSource() {
        return dccSource;
    }

    public void setDccSource(String dccSource) {
        this.dccSource = dccSource;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        // Width passed to AdyenUtil.fixedLength for every label with a space as fill; it equals
        // the length of the longest key, "dccConvertedCurrency", so no key exceeds it.
        int keyLength = 20;

        // Values are appended as they are, so unset text fields print as "null" and unset numbers
        // as 0.
        StringBuffer    sb = new StringBuffer();

        sb.append("DccData [\n");

        // Lines come out in this fixed order, which differs from the declaration order of the
        // fields; each ends with a newline and the block closes with "]".
        sb.append(AdyenUtil.fixedLength("dccOriginalCurrency", keyLength, ' ', false)).append(": ").append(
                dccOriginalCurrency).append("\n");
        sb.append(AdyenUtil.fixedLength("dccOriginalAmount", keyLength, ' ', false)).append(": ").append(
                dccOriginalAmount).append("\n");
        sb.append(AdyenUtil.fixedLength("dccConvertedCurrency", keyLength, ' ', false)).append(": ").append(
                dccConvertedCurrency).append("\n");
        sb.append(AdyenUtil.fixedLength("dccConvertedAmount", keyLength, ' ', false)).append(": ").append(
                dccConvertedAmount).append("\n");
        sb.append(AdyenUtil.fixedLength("dccSource", keyLength, ' ', false)).append(": ").append(dccSource).append(
                "\n");
        sb.append(AdyenUtil.fixedLength("dccCommissionFee", keyLength, ' ', false)).append(": ").append(
                dccCommissionFee).append("\n");
        sb.append(AdyenUtil.fixedLength("dccMarkup", keyLength, ' ', false)).append(": ").append(dccMarkup)
                .append("\n");
        sb.append(AdyenUtil.fixedLength("dccExchangeRate", keyLength, ' ', false)).append(": ").append(
                dccExchangeRate).append("\n");

        sb.append("]");

        return sb.toString();
    }

}
