package com.adyen.jni.clib;

/**
 * <p>
 * Holds parameters to be used when querying for stored transactions.
 * </p>
 * 
 * @see TxStoreReports
 * 
 */
public class TxStoreQueryRequest {
	private String merchantAccount;
	private int maxTransaction;
	private String tenderReference;

	/**
	 * <p>
	 * Constructor for query request, filling all request parameters.
	 * </p>
	 * 
	 * @param merchantAccount
	 *            Merchant Account to filter stored transactions by.
	 * @param tenderReference
	 *            Tender Reference to filter transactions by.
	 * @param maxTransaction
	 *            Maximum number of transactions client is willing to accept.
	 */
	public TxStoreQueryRequest(String merchantAccount, String tenderReference, int maxTransaction) {
		this.tenderReference = tenderReference;
		this.merchantAccount = merchantAccount;
		this.maxTransaction = maxTransaction;
	}

	public String getTenderReference() {
		return tenderReference;
	}

	public String getMerchantAccount() {
		return merchantAccount;
	}

	public int getMaxTransaction() {
		return maxTransaction;
	}
}
