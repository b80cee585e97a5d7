/*
 * Builds a gift card transaction in two steps. GiftCardBuilder collects the merchant account, the
 * inherited Transaction fields and the card data through chained setters. build then hands the
 * builder to the private constructor, which copies each value across, and the finished object only
 * exposes getters. The load type is kept as one string, either taken as given or made from
 * LoadType names joined by "|".
 */
package com.adyen.jni.clib;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Class representing a gift card authorization payment.
 */
@SuppressWarnings("serial")
public final class GiftCard extends Transaction implements Serializable {

    /* Specified data elements */
    private String cardType;
    /**
     * Card data is copied from the builder unchecked; text fields left unset stay null and int
     * fields stay 0.
     */
    private String cardNumber;

    private int expiryMonth;
    private int expiryYear;

    private String cardMask;
    private int cardMaskMin;
    private int cardMaskMax;

    /**
     * Load type - i.e. <code>"load|activate|merchandise_return"</code>.
     */
    private String loadType;

    /**
     * Typed load type choices; each carries the exact text stored as loadType, which for
     * balanceCheck contains a space and for merchandiseReturn an underscore.
     */
    public enum LoadType {
        /**
         * Adds money to the gift card account balance.
         */
        load("load"),
        /**
         * Reads the balance available on the gift card.
         */
        balanceCheck("balance check"),
        /**
         * Activates the gift card.
         * <p>Can be combined with <code>load</code> (separated with <code>|</code>).</p>
         */
        activate("activate"),
        /**
         * Merchandise return.
         */
        merchandiseReturn("merchandise_return");

        private String name;

        LoadType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Fields are package-visible except merchantReference and currency; nothing is validated, so
     * build accepts any mix of values, including no card data at all.
     */
    public static class GiftCardBuilder {

        String terminalId;
        String merchantAccount;
        private String merchantReference;
        private String currency;
        long amount;
        TenderOption[] tenderOptions;
        String cardType;
        String cardNumber;
        int expiryMonth;
        int expiryYear;
        String cardMask;
        int cardMaskMin;
        int cardMaskMax;
        String loadType;

        /**
         * Builder for <code>GiftCard</code>.
         */
        public GiftCardBuilder(String merchantAccount) {
            this.merchantAccount = merchantAccount;
        }

        public GiftCardBuilder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        public GiftCardBuilder merchantReference(String merchantReference) {
            this.merchantReference = merchantReference;
            return this;
        }

        public GiftCardBuilder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public GiftCardBuilder amount(long amount) {
            this.amount = amount;
            return this;
        }

        public GiftCardBuilder tenderOptions(TenderOption[] tenderOptions) {
            // The array is copied so later changes to the caller's array do not reach the builder;
            // the elements themselves are shared, and a null array throws.
            this.tenderOptions = Arrays.copyOf(tenderOptions, tenderOptions.length);
            return this;
        }

        public GiftCardBuilder cardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public GiftCardBuilder cardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public GiftCardBuilder expiryMonth(int expiryMonth) {
            this.expiryMonth = expiryMonth;
            return this;
        }

        public GiftCardBuilder expiryYear(int expiryYear) {
            this.expiryYear = expiryYear;
            return this;
        }

        public GiftCardBuilder cardMask(String cardMask) {
            this.cardMask = cardMask;
            return this;
        }

        public GiftCardBuilder cardMaskMin(int cardMaskMin) {
            this.cardMaskMin = cardMaskMin;
            return this;
        }

        public GiftCardBuilder cardMaskMax(int cardMaskMax) {
            this.cardMaskMax = cardMaskMax;
            return this;
        }

        /**
         * All three loadType setters write the same field, so the last call wins; a plain string
         * is stored unchanged.
         */
        public GiftCardBuilder loadType(String loadType) {
            this.loadType = loadType;
            return this;
        }

        public GiftCardBuilder loadType(LoadType loadType) {
            this.loadType = loadType.getName();
            return this;
        }

        public GiftCardBuilder loadType(List<LoadType> loadTypes) {
            // A null or empty list leaves any earlier load type untouched instead of clearing it.
            if (loadTypes != null && !loadTypes.isEmpty()) {
                StringBuilder sb = new StringBuilder();

                // Each name is followed by "|", so [activate, load] gives "activate|load|", and
                // removing the last "|" leaves "activate|load".
                for (LoadType lt : loadTypes) {
                    sb.append(lt.getName()).append("|");
                }

                sb.deleteCharAt(sb.lastIndexOf("|"));

                this.loadType = sb.toString();
            }
            return this;
        }

        /**
         * Each call creates a new GiftCard from the builder's current values, so the builder can
         * be changed and built again.
         */
        public GiftCard build() {
            return new GiftCard(this);
        }

    }

    /**
     * Copies the inherited Transaction fields as well as the card data; tenderOptions is passed by
     * reference, so two cards built from one builder share the same array.
     */
    private GiftCard(GiftCardBuilder giftCardBuilder) {
        this.merchantAccount = giftCardBuilder.merchantAccount;
        this.merchantReference = giftCardBuilder.merchantReference;
        this.terminalId = giftCardBuilder.terminalId;
        this.currency = giftCardBuilder.currency;
        this.amount = giftCardBuilder.amount;
        this.tenderOptions = giftCardBuilder.tenderOptions;
        this.cardType = giftCardBuilder.cardType;
        this.cardNumber = giftCardBuilder.cardNumber;
        this.expiryMonth = giftCardBuilder.expiryMonth;
        this.expiryYear = giftCardBuilder.expiryYear;
        this.cardMask = giftCardBuilder.cardMask;
        this.cardMaskMin = giftCardBuilder.cardMaskMin;
        this.cardMaskMax = giftCardBuilder.cardMaskMax;
        this.loadType = giftCardBuilder.loadType;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getExpiryMonth() {
        return expiryMonth;
    }

    public int getExpiryYear() {
        return expiryYear;
    }

    public String getCardMask() {
        return cardMask;
    }

    public int getCardMaskMin() {
        return cardMaskMin;
    }

    public int getCardMaskMax() {
        return cardMaskMax;
    }

    public String getLoadType() {
        return loadType;
    }

}
