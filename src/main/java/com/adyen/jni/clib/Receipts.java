/*
 * Models printed payment receipts: a Receipts object collects ReceiptSets, each pairing an
 * optional merchant Receipt with an optional shopper Receipt. Each Receipt splits its ReceiptLines
 * into header, content and footer lists. Lists stay null until the first line or set is added, so
 * plain getters may return null, while the ByFormat getters and toString cope with that.
 * ReceiptLine equality, hashing and ordering all go by position alone, and Format tags each line
 * with a value tied to its ordinalInClib and nameInClib.
 */
package com.adyen.jni.clib;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

public class Receipts implements Serializable {

    /**
     * Null until addReceiptSet first runs; toString prints an empty string for it in that state.
     */
    private List<ReceiptSet> receiptSets;

    protected Receipts() {
    }

    /**
     * Creates the list lazily and appends in call order; null sets and duplicates are both
     * accepted as given.
     */
    protected void addReceiptSet(ReceiptSet receiptSet) {
        if (receiptSets == null) {
            receiptSets = new ArrayList<ReceiptSet>();
        }
        receiptSets.add(receiptSet);
    }

    @Override
    public String toString() {
        return "Receipts[" + "receiptSets=" + (receiptSets == null ? "" : receiptSets.toString()) +  '\'' + ']';
    }


    public static class ReceiptSet implements Serializable {
        private Receipt merchantReceipt;
        private Receipt shopperReceipt;

        public ReceiptSet(Receipt merchantReceipt, Receipt shopperReceipt) {
            this.merchantReceipt = merchantReceipt;
            this.shopperReceipt = shopperReceipt;
        }

        public Receipt getMerchantReceipt() {
            return merchantReceipt;
        }

        /**
         * Returns the merchant receipt only when it exists and has at least one content line; a
         * receipt with only header or footer lines yields null.
         */
        public Receipt getValidMerchantReceipt() {
            if ((merchantReceipt != null) && (merchantReceipt.isValidReceipt())) {
                return merchantReceipt;
            } else {
                return null;
            }
        }

        protected void setMerchantReceipt(Receipt merchantReceipt) {
            this.merchantReceipt = merchantReceipt;
        }

        public Receipt getShopperReceipt() {
            return shopperReceipt;
        }

        /**
         * Applies the same test as getValidMerchantReceipt to the shopper receipt.
         */
        public Receipt getValidShopperReceipt() {
            if ((shopperReceipt != null) && (shopperReceipt.isValidReceipt())) {
                return shopperReceipt;
            } else {
                return null;
            }
        }

        protected void setShopperReceipt(Receipt shopperReceipt) {
            this.shopperReceipt = shopperReceipt;
        }

        @Override
        public String toString() {
            return "Receipt[" + '\n' + "merchantReceipt=" + merchantReceipt + '\n' + "shopperReceipt=" + shopperReceipt + '\n' + ']';
        }

    }

    public static class Receipt implements Serializable {
        private List<ReceiptLine> header = null;
        private List<ReceiptLine> content = null;
        private List<ReceiptLine> footer = null;

        /**
         * A receipt counts as valid only if its content list holds at least one line; header and
         * footer are not checked.
         */
        public boolean isValidReceipt() {
            if (content != null) {
                return !content.isEmpty();
            }
            return false;
        }

        /**
         * Each array must be non-null, since its length is read. An empty array adds nothing and
         * leaves that list null rather than empty. For example, a header of 2 lines, content of 0
         * and footer of 1 gives getContent() null and isValidReceipt() false.
         */
        protected Receipt(ReceiptLine[] header, ReceiptLine[] content, ReceiptLine[] footer) {

            for (int i = 0; i < header.length; i++) {
                addHeaderLine(header[i]);
            }

            for (int i = 0; i < content.length; i++) {
                addContentLine(content[i]);
            }

            for (int i = 0; i < footer.length; i++) {
                addFooterLine(footer[i]);
            }

        }

        /**
         * The three add methods share one pattern: create the list on first use, then append
         * without reordering by position.
         */
        protected void addHeaderLine(ReceiptLine receiptLine) {
            if (header == null) {
                header = new ArrayList<ReceiptLine>();
            }
            header.add(receiptLine);
        }

        protected void addContentLine(ReceiptLine receiptLine) {
            if (content == null) {
                content = new ArrayList<ReceiptLine>();
            }
            content.add(receiptLine);
        }

        protected void addFooterLine(ReceiptLine receiptLine) {
            if (footer == null) {
                footer = new ArrayList<ReceiptLine>();
            }
            footer.add(receiptLine);
        }

        /**
         * Concatenates each line's own prettyPrint in header, content, footer order, skipping
         * lists that are still null. Lines are taken in insertion order, not sorted by position.
         */
        @Deprecated
        public String prettyPrint() {
            StringBuilder sb = new StringBuilder();
            if (header != null) {
                for (ReceiptLine rl: header) {
                    sb.append(rl.prettyPrint());
                }
            }
            if (content != null) {
                for (ReceiptLine rl: content) {
                    sb.append(rl.prettyPrint());
                }
            }
            if (footer != null) {
                for (ReceiptLine rl: footer) {
                    sb.append(rl.prettyPrint());
                }
            }
            return sb.toString();
        }

        /**
         * Returns the stored list itself, or null when no header line was added; changes made
         * through it alter this receipt.
         */
        public List<ReceiptLine> getHeader() {
            return header;
        }

        /**
         * Filters the header through getReceiptLinesByFormat, so the result is a fresh list even
         * when the header is null.
         */
        public List<ReceiptLine> getHeaderByFormat(@Nonnull Format format) {
            return getReceiptLinesByFormat(header, format);
        }

        public List<ReceiptLine> getContent() {
            return content;
        }

        public List<ReceiptLine> getContentByFormat(@Nonnull Format format) {
            return getReceiptLinesByFormat(content, format);
        }

        public List<ReceiptLine> getFooter() {
            return  footer;
        }

        public List<ReceiptLine> getFooterByFormat(@Nonnull Format format) {
            return getReceiptLinesByFormat(footer, format);
        }

        @Override
        public String toString() {
            return "Receipt[" + '\n' + "header=" + (header == null ? "" : header.toString()) + '\n' +
                    "content=" + (content == null ? "" : content.toString()) + '\n' +
                    "footer=" + (footer == null ? "" : footer.toString()) + '\n' + ']';
        }

        /**
         * Builds a new list of the lines whose format equals the requested one, keeping input
         * order; a null or empty section gives an empty list, never null. Lines whose format was
         * never set are skipped, since a Format constant never equals null. For example, content
         * lines formatted Normal, Emphasis, Normal, asked for Normal, return the first and third.
         */
        private List<ReceiptLine> getReceiptLinesByFormat(List<ReceiptLine> list, @Nonnull Format format) {
            List<ReceiptLine> result = new ArrayList<>();

            if (list == null || list.isEmpty()) {
                return result;
            }

            for (ReceiptLine receipt : list) {
                if (format.equals(receipt.getFormat())) {
                    result.add(receipt);
                }
            }

            return result;
        }
    }

    /**
     * One receipt line with a key, display name and value. Position, format, abbreviation and
     * mustPrint are filled later through the setters and stay at position 0, format null and
     * mustPrint false until then.
     */
    public static class ReceiptLine implements Comparable<ReceiptLine>, Serializable {
        private String key;
        private String name;
        private String value;
        private int position;
        private Format format;
        private String abbreviation;
        private boolean mustPrint;

        protected ReceiptLine(String key, String name, String value) {
            this.key = key;
            this.name = name;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        protected void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        protected void setValue(String value) {
            this.value = value;
        }

        public int getPosition() {
            return position;
        }

        protected void setPosition(int position) {
            this.position = position;
        }

        public Format getFormat() {
            return format;
        }

        protected void setFormat(Format format) {
            this.format = format;
        }

        public String getName() {
            return name;
        }

        protected void setName(String name) {
            this.name = name;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        protected void setAbbreviation(String abbreviation) {
            this.abbreviation = abbreviation;
        }

        public boolean getMustPrint() {
            return mustPrint;
        }

        protected void setMustPrint(boolean mustPrint) {
            this.mustPrint = mustPrint;
        }


        /**
         * Lines are equal when their positions match, whatever their key, name or value. Two
         * different lines both left at position 0 count as equal, and a HashSet would keep only
         * one of them.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) { // Check for reference equality
                return true;
            }
            if (obj == null || obj.getClass() != this.getClass()) {
                return false;
            }

            ReceiptLine rl = (ReceiptLine) obj;
            return this.getPosition() == rl.getPosition();
        }

        /**
         * Hashes by position to stay consistent with equals.
         */
        @Override
        public int hashCode() {
            return position;
        }

        /**
         * Orders by ascending position, matching equals, so sorting a section puts the line with
         * position 1 before the one with position 3.
         */
        @Override
        public int compareTo(ReceiptLine o) {
            return Integer.compare(this.getPosition(), o.getPosition());
        }

        /**
         * Renders the line as text ending in a newline. A line with neither name nor value becomes
         * a blank line. A line without a value wraps its name into pieces of at most 40
         * characters. A line with both passes name and value through AdyenUtil.fixedLength at
         * width 20 each.
         */
        @Deprecated
        public String prettyPrint() {
            StringBuilder sb = new StringBuilder();
            if (AdyenUtil.isEmptyOrNull(this.name) && AdyenUtil.isEmptyOrNull(this.value)) {
                return "\n";
            }

            if (AdyenUtil.isEmptyOrNull(this.value)) {

                String s = this.name;
                if (s != null) {
                    // A remainder of 41 or more characters is split; anything shorter is emitted
                    // as the final piece.
                    int lenLine = 41;
                    int indexLastSpace = -1;
                    while (!AdyenUtil.isEmptyOrNull(s)) {
                        if (s.length()< lenLine) {
                            sb.append(AdyenUtil.fixedLength(s, s.length(), ' ', false));
                            s = null;
                        } else {
                            // Finds the last space before column 41 so the break falls between
                            // words; for example a 60-character name with spaces at 10 and 38
                            // breaks after column 38. With no such space, the text breaks after
                            // column 40.
                            indexLastSpace = -1;
                            for (int i = s.indexOf(' '); i != -1 && i < lenLine && i < s.length(); i = s.indexOf(' ', indexLastSpace + 1)) {
                                indexLastSpace = i;
                            }
                            if (indexLastSpace != -1) {
                                // The space at the break is dropped, so the next piece starts with
                                // the following word.
                                sb.append(s.substring(0, indexLastSpace) + "\n");
                                s  = s.substring(indexLastSpace + 1, s.length());
                            } else {
                                sb.append(s.substring(0, lenLine - 1) + "\n");
                                s = s.substring(lenLine - 1);
                            }
                        }
                    }
                }
                // Ends the last piece, which, unlike the earlier ones, carries no newline of its
                // own.
                sb.append("\n");
            } else {
                sb.append(AdyenUtil.fixedLength(this.name, 20, ' ', false));
                sb.append(AdyenUtil.fixedLength(this.value, 20, ' ', true));
                sb.append("\n");
            }
            return sb.toString();
        }


        /**
         * Ends with a newline, so a list of lines printed through its own toString shows each line
         * on its own row.
         */
        @Override
        public String toString() {
            return "ReceiptLine [" + "key='" + key + '\'' + ", name='" + name + '\'' + ", value='" + value + '\'' +
                    ", position=" + position + ", format=" + format + ", abbreviation='" + abbreviation + '\'' +
                    ", mustPrint=" + mustPrint + "]\n";
        }
    }

    /**
     * Tags how a receipt line is meant to be printed. Each constant carries an ordinalInClib from
     * 0 to 9 in declaration order and a nameInClib, and the two static lookups hand the conversion
     * to ClibAwareEnumHelper.
     */
    public enum Format implements ClibAwareEnum {

        Unknown(0, "ADYReceiptLineFormatUnknown"),
        Normal(1, "ADYReceiptLineFormatNormal"),
        Emphasis(2, "ADYReceiptLineFormatEmphasis"),
        SignatureArea(3, "ADYReceiptLineFormatSignatureArea"),
        ImageBMP(4, "ADYReceiptLineFormatImageBMP"),
        ImageJPEG(5, "ADYReceiptLineFormatImageJPEG"),
        ImagePNG(6, "ADYReceiptLineFormatImagePNG"),
        ImageSVG(7, "ADYReceiptLineFormatImageSVG"),
        Image3BA(8, "ADYReceiptLineFormatImage3BA"),
        Image4BA(9, "ADYReceiptLineFormatImage4BA");


        private int ordinalInClib;
        private String nameInClib;
        private Format(final int cOrdinal, final String cStringValue) {
            this.ordinalInClib = cOrdinal;
            this.nameInClib = cStringValue;
        }
        public int getOrdinalInClib() {
            return ordinalInClib;
        }
        public String getNameInClib() {
            return nameInClib;
        }

        public static Format getEnumValueByOrdinalInClib(int ordinalInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(Format.class, ordinalInClibrary);
        }
        public static Format getEnumValueByNameInClib(String nameInClibrary) {
            return ClibAwareEnumHelper.getEnumValueByNameInClib(Format.class, nameInClibrary);
        }

    }
}
