/*
 * Carries the outcome of a stored-transaction query: an AdyenResult fixed at construction and a
 * growing list of Report entries, each describing one transaction. Reports, their receipt sets and
 * their additional data are filled through protected adders, so only same-package code or
 * subclasses populate them, while callers read through getters. Report.toString renders a fixed
 * set of lines and adds optional ones only when the matching field is non-null.
 */
package com.adyen.jni.clib;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Holds the overall result of a stored transactions query together with a list of
 * {@link Report} objects, one per transaction.
 * </p>
 * 
 * @see TxStoreQueryRequest
 */
public class TxStoreReports {

	/**
	 * <p>
	 * A single report_set structure contains the information for a single transaction.
	 * </p>
	 * 
	 */
	public static class Report {
		private String tenderReference;
		private String currency;
		private long amount;
		private String timestamp;
		private Transaction.TenderState state;
		private boolean capturePending;

		/**
		 * Whether a void has been requested for the transaction.
		 */
		private boolean voidRequested;
		private String merchantReference;
		private String pspReference;
		private String maskedPan;
		private String posEntryMode;
		private String transactionType;

		public boolean isVoidRequested() {
			return voidRequested;
		}

		/**
		 * Stays null until the first addReceiptSet call, so getReceiptSets returns null, not an
		 * empty list, for a report without receipts.
		 */
		private List<Receipts.ReceiptSet> receiptSets = null;

		private String terminalId;
		private String authCode;
		private String refusalReason;
		private String resultCode;
		private AdditionalData additionalData;

		public String getTerminalId() {
			return terminalId;
		}

		public String getAuthCode() {
			return authCode;
		}

		public String getRefusalReason() {
			return refusalReason;
		}

		public String getResultCode() {
			return resultCode;
		}

		public AdditionalData getAdditionalData() {
			return additionalData;
		}

		/**
		 * Replaces any earlier additional data rather than merging; passing null clears it, and
		 * toString then omits that section.
		 */
		protected void addAdditionalData(AdditionalData ad) {

			additionalData = ad;
		}

		/**
		 * Creates the list lazily on first use and appends in call order; duplicates are kept.
		 */
		protected void addReceiptSet(Receipts.ReceiptSet receiptSet) {
			if (receiptSets == null) {
				receiptSets = new ArrayList<Receipts.ReceiptSet>();
			}
			receiptSets.add(receiptSet);
		}

		public String getTenderReference() {
			return tenderReference;
		}

		public String getCurrency() {
			return currency;
		}

		public long getAmount() {
			return amount;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public Transaction.TenderState getTenderState() {
			return state;
		}

		public boolean getCapturePending() {
			return capturePending;
		}

		/**
		 * 
		 * @return Adyen payment reference
		 */
		public String getPspReference() {
			return pspReference;
		}

		public String getMerchantReference() {
			return merchantReference;
		}

		public String getMaskedPan() {
			return maskedPan;
		}

		public String getTransactionType() {
			return transactionType;
		}

		public String getPosEntryMode() {
			return posEntryMode;
		}

		public List<Receipts.ReceiptSet> getReceiptSets() {
			return receiptSets;
		}

		@Override
		public String toString() {
			// The first five lines are always written, even for null values, which print as the
			// word null.
			String report = "";
			report += "Tender reference: " + this.tenderReference + "\n";
			report += "Amount          : " + this.amount + " " + this.currency + "\n";
			report += "Timestamp       : " + this.timestamp + "\n";
			report += "State           : " + this.state + "\n";
			report += "Capture pending : " + this.capturePending + "\n";

			// From here on a field gets a line only when non-null; a report with no PSP reference
			// skips that line entirely.
			if (this.pspReference != null) {
				report += "PSP reference   : " + this.pspReference + "\n";
			}
			if (this.merchantReference != null) {
				report += "Merchant ref    : " + this.merchantReference + "\n";
			}
			if (this.maskedPan != null) {
				report += "Masked PAN      : " + this.maskedPan + "\n";
			}
			if (this.posEntryMode != null) {
				report += "POS entry mode  : " + this.posEntryMode + "\n";
			}
			if (this.transactionType != null) {
				report += "Transaction mode: " + this.transactionType + "\n";
			}
			// Only the number of receipt sets is shown, not their content.
			if (receiptSets != null) {
				report += "Receipts count  : " + this.receiptSets.size() + "\n";
			}

			if (this.terminalId != null) {
				report += "Terminal Id     : " + this.terminalId + "\n";
			}
			if (this.authCode != null) {
				report += "Auth code       : " + this.authCode + "\n";
			}
			if (this.refusalReason != null) {
				report += "Refusal reason  : " + this.refusalReason + "\n";
			}
			if (this.resultCode != null) {
				report += "Report code     : " + this.resultCode + "\n";
			}

			// Always printed, since a primitive boolean defaults to false rather than null.
			report += "Void requested  : " + this.voidRequested + "\n";

			// Entries go into a separate buffer, one key: value line each, in the map's iteration
			// order; with null data the buffer stays empty and nothing is appended after the
			// header is skipped.
			StringBuffer ad_buffer = new StringBuffer();
			if (this.additionalData != null) {
				report += "Additonal Data  :\n";
				for (Map.Entry<String, String> entry : this.additionalData.entrySet()) {
					ad_buffer.append(entry.getKey());
					ad_buffer.append(": ");
					ad_buffer.append(entry.getValue());
					ad_buffer.append("\n");
				}
			}
			report += ad_buffer.toString();
			return report;

		}
	}

	private AdyenResult result;
	/**
	 * Starts empty and is assigned only here, so getReportSets never returns null; addReportSet
	 * appends in call order.
	 */
	private List<Report> reportSets = new ArrayList<Report>();

	protected void addReportSet(Report report) {
		this.reportSets.add(report);
	}

	/**
	 * Retrieve the result of the operation request for stored transactions.
	 * 
	 * @return the operation result wrapped by {@link AdyenResult}
	 * @see com.adyen.jni.clib.AdyenResult
	 */
	public AdyenResult getAdyenResult() {
		return result;
	}

	/**
	 * Returns the result list, containing the details for one or more transactions, each within a
	 * separate {@code Report} object
	 * 
	 * @return list of {@code Report} objects
	 */
	public List<Report> getReportSets() {
		// Returns the list itself, so changes made by a caller show in this object.
		return reportSets;
	}

	/**
	 * The result is stored as given, null included; reports are added afterwards through
	 * addReportSet.
	 */
	public TxStoreReports(AdyenResult result) {
		this.result = result;
	}

}
