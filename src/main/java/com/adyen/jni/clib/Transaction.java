package com.adyen.jni.clib;

import java.util.Arrays;
import java.util.Map;

/**
 * <p>
 * Encapsulates the tender request parameters.
 * </p>
 * 
 * <p>
 * Once the request is passed to the library, the clib internally will update the contents of the
 * transaction to reflect the status (e.g. {@link #getTenderState()}), the returned result (e.g.
 * {@link #getAdyenResult()}) and other data (e.g. {@link #getAdditionalData()}) that needs further
 * processing.
 * </p>
 */
public class Transaction {

	/**
	 * Each constant carries its own clib ordinal and name, so the Java ordinal() and name() are
	 * never what crosses the native boundary; new constants must use the value the clib defines.
	 */
	public enum TenderOption implements ClibAwareEnum {
		/**
		 * For internal usage
		 */
		UNKNOWN(0, "Unknown"),
		ReceiptHandler(1, "ReceiptHandler"),
		GetAdditionalData(2, "GetAdditionalData"),
		/**
		 * Forces transaction to be declined without further processing.
		 */
		NoProcess(3, "NoProcess"),
		/**
		 * Retrieve card data from the POS application instead of from card.
		 */
		KeyedEntry(4, "KeyedEntry"),
		/**
		 * Skip user entered PIN
		 */
		BypassPin(5, "BypassPin"),
		/**
		 * Receipts are not going to be printed by the terminal but the POS
		 */
		DontPrintReceipt(6, "DontPrintReceipt"),
		AskGratuity(7, "AskGratuity"),
		Error(8, "Error"),
		/**
		 * Forces a transaction for the duration of the session to be sent online even if by default
		 * the card is capable to approve offline.
		 */
		ForcedOnline(9, "ForcedOnline"),
		ForcedDecline(10, "ForcedDecline"),
		/**
		 * Enable Magstripe Fallback in the current transaction.
		 */
		EnableMagstripeFallback(11, "EnableMagstripeFallback"),
		/**
		 * Disables the contactless capabilities of the device for the transaction being executed.
		 */
		NoCTLS(12, "NoCTLS"),
		AllowPartialAuthorisation(13, "AllowPartialAuthorisation"),
		TakeOverRunningTender(14, "TakeOverRunningTender"),
		/**
		 * Kept so that ordinals 15 and 16 stay mapped and later options keep their clib values.
		 */
		@Deprecated
		AttendantActionHandler(15, "AttendantActionHandler"),
		@Deprecated
		KeyedCardDetailsHandler(16, "KeyedCardDetailsHandler"),
		/**
		 * Marks that the card details being provided through {@link TenderState#PROVIDE_CARD_DETAILS}
		 * state are for Mail Order Telephone Order transaction
		 */
		MOTO(17, "MOTO"),
		/**
		 * Prioritizes selection of first application on prioritized AID list, returned by
		 * EMV kernel
		 */
		SkipAIDPriority(18, "SkipAIDPriority"); 

		private int ordinalInClib;
		private String nameInClib;

		/**
		 * The constructor takes both values explicitly so that reordering or renaming constants
		 * cannot change what is exchanged with the clib.
		 */
		private TenderOption(int cOrdinal, String cStringValue) {
			this.ordinalInClib = cOrdinal;
			this.nameInClib = cStringValue;
		}

		@Override
		public int getOrdinalInClib() {
			return this.ordinalInClib;
		}

		@Override
		public String getNameInClib() {
			return this.nameInClib;
		}

		/**
		 * Lookup goes through ClibAwareEnumHelper by the clib ordinal rather than by values()[n],
		 * because the two numberings are kept apart.
		 */
		public static TenderOption getEnumValueByOrdinalInClib(int ordinalInClibrary) {
			return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(TenderOption.class, ordinalInClibrary);
		}

		/**
		 * Lookup uses the clib string, which here equals the constant name but is matched through
		 * getNameInClib, not Enum.valueOf.
		 */
		public static TenderOption getEnumValueByNameInClib(String nameInClibrary) {
			return ClibAwareEnumHelper.getEnumValueByNameInClib(TenderOption.class, nameInClibrary);
		}
	};

	/**
	 * <p>
	 * List of the available tender states as updated by the library internally during the
	 * transaction life time, as returned by {@link #getTenderState()}. Indicates current status of
	 * the running tender transaction.
	 * </p>
	 * 
	 * @see Transaction#getTenderState()
	 */
	public enum TenderState implements ClibAwareEnum {
		/** Unknown Transaction state */
		UNDEFINED(0, "UNDEFINED"),
		/**
		 * Additional data is available; the POS can get it through
		 * {@link Transaction#getAdditionalData()}.
		 */
		ADDITIONAL_DATA_AVAILABLE(1, "ADDITIONAL_DATA_AVAILABLE"),
		/**
		 * Prompts the POS/user to print some receipts.
		 */
		PRINT_RECEIPT(2, "PRINT_RECEIPT"),
		/**
		 * Requests acknowledge by POS once the user has verified the signature.
		 */
		CHECK_SIGNATURE(3, "CHECK_SIGNATURE"),
		/**
		 * Allows the user to decide on DCC offers.
		 */
		ASK_DCC(4, "ASK_DCC"),
		/**
		 * Initial state.
		 */
		INITIAL(5, "INITIAL"),
		/**
		 * Tender has been created and hence it is known the tender reference
		 */
		TENDER_CREATED(6, "TENDER_CREATED"),
		/** An EMV/Chip card has been inserted */
		CARD_INSERTED(7, "CARD_INSERTED"),
		/** A magnetic striped card has been swiped */
		CARD_SWIPED(8, "CARD_SWIPED"),
		/**
		 * Prompts the user to select an EMV application when multiple are found for the same card
		 * being processed.
		 */
		WAIT_FOR_APP_SELECTION(9, "WAIT_FOR_APP_SELECTION"),
		/**
		 * An EMV application has been selected.
		 */
		APPLICATION_SELECTED(10, "APPLICATION_SELECTED"),
		/**
		 * Ordinals 0 to 42 are contiguous; inserting a state means matching the clib numbering,
		 * not just appending.
		 */
		WAIT_FOR_AMOUNT_ADJUSTMENT(11, "WAIT_FOR_AMOUNT_ADJUSTMENT"),
		/**
		 * Arises when 'Ask Amount|Gratuity' \ 'Ask Gratuity' is set
		 */
		ASK_GRATUITY(12, "ASK_GRATUITY"),
		/**
		 * Gratuity has been entered.
		 */
		GRATUITY_ENTERED(13, "GRATUITY_ENTERED"),
		/**
		 * User selected and accepted a DCC offer
		 */
		DCC_ACCEPTED(14, "DCC_ACCEPTED"),
		/**
		 * User selected to proceed without any of the DCC offers
		 */
		DCC_REJECTED(15, "DCC_REJECTED"),
		/**
		 * Tender is being processed
		 */
		PROCESSING_TENDER(16, "PROCESSING_TENDER"),
		/**
		 * Card requires user to enter a Card PIN
		 */
		WAIT_FOR_PIN(17, "WAIT_FOR_PIN"),
		/**
		 * User has pressed one PIN digit
		 */
		PIN_DIGIT_ENTERED(18, "PIN_DIGIT_ENTERED"),
		/**
		 * User has confirmed the entered PIN
		 */
		PIN_ENTERED(19, "PIN_ENTERED"),
		/**
		 * The library requests the POS application to provide it with the card details.
		 */
		PROVIDE_CARD_DETAILS(20, "PROVIDE_CARD_DETAILS"),
		/**
		 * Card details have been provided by the POS application
		 */
		CARD_DETAILS_PROVIDED(21, "CARD_DETAILS_PROVIDED"),
		RECEIPT_PRINTED(22, "RECEIPT_PRINTED"),
		REFERRAL_CHECKED(23, "REFERRAL_CHECKED"),
		/**
		 * Signature has been checked by the user
		 */
		SIGNATURE_CHECKED(24, "SIGNATURE_CHECKED"),
		/**
		 * The POS application acknowledged the current step.
		 */
		ACKNOWLEDGED(25, "ACKNOWLEDGED"),
		/** When the user need to go in referral with the provider */
		REFERRAL(26, "REFERRAL"),
		/**
		 * Prompts the user to check the signature on a paper receipt
		 */
		ASK_SIGNATURE(27, "ASK_SIGNATURE"),
		/** Transaction was processed and approved */
		APPROVED(28, "APPROVED"),
		/** Transaction was processed, but not approved */
		DECLINED(29, "DECLINED"),
		/** Transaction was aborted */
		CANCELLED(30, "CANCELLED"),
		/**
		 * Unrecoverable error encountered during transaction. Signals transaction can be closed
		 */
		ERROR(31, "ERROR"),
		/**
		 * Balance query operation has been started
		 */
		BALANCE_QUERY_STARTED(32, "BALANCE_QUERY_STARTED"),
		/**
		 * Balance query operation has been completed
		 */
		BALANCE_QUERY_COMPLETED(33, "BALANCE_QUERY_COMPLETED"),
		/**
		 * Load operation has been started
		 */
		LOAD_STARTED(34, "LOAD_STARTED"),
		/**
		 * Collected all data in balance query operation
		 */
		BALANCE_QUERY_ACQUIRED(35, "BALANCE_QUERY_ACQUIRED"),
		/**
		 * Load operation has completed
		 */
		LOAD_COMPLETED(36, "LOAD_COMPLETED"),
		/**
		 * A card entry method has been selected
		 */
		CARD_METHOD_SELECTED(37, "CARD_METHOD_SELECTED"),
		/** Card has been removed */
		CARD_REMOVED(38, "CARD_REMOVED"),
		CARD_MKE(39, "CARD_MKE"),
		WAIT_FOR_MKE(40, "WAIT_FOR_MKE"),
		/**
		 * State of a special tender operation is changed.
		 */
		SPECIAL_TENDER_STARTED(41, "SPECIAL_TENDER_STARTED"),
		/** If unknown states from the TerminalDevice come */
		UNKNOWN(42, "UNKNOWN");

		private int ordinalInClib;
		private String nameInClib;

		private TenderState(int cOrdinal, String cStringValue) {
			this.ordinalInClib = cOrdinal;
			this.nameInClib = cStringValue;
		}

		@Override
		public int getOrdinalInClib() {
			return this.ordinalInClib;
		}

		@Override
		public String getNameInClib() {
			return this.nameInClib;
		}

		public static TenderState getEnumValueByOrdinalInClib(int ordinalInClibrary) {
			return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(TenderState.class, ordinalInClibrary);
		}

		public static TenderState getEnumValueByNameInClib(String nameInClibrary) {
			return ClibAwareEnumHelper.getEnumValueByNameInClib(TenderState.class, nameInClibrary);
		}
	};

	/**
	 * Transient, so the device handle is left out of Java serialization of the transaction.
	 */
	protected transient AdyenPed tenderPed = null;

	protected String terminalId = null;
	/**
	 * Merchant Account name as used by Adyen payment systems.
	 */
	protected String merchantAccount = null;
	/**
	 * Merchant provided reference
	 */
	protected String merchantReference = null;
	/**
	 * ISO/4217 Currency Code e.g. 'EUR'. Currency used when initiating tender.
	 */
	protected String currency = null;
	/**
	 * Amount to be authorized
	 */
	protected long amount = 0;
	/**
	 * Options of the tender
	 */
	protected TenderOption[] tenderOptions = null;
	/**
	 * ISO/4217 Currency Code. Currency used in adjusting the tender amount.
	 */
	protected String adjustCurrency = null;
	/**
	 * Adjust amount value
	 */
	protected long adjustAmount = 0;
	/**
	 * Additional data of the ongoing transaction.
	 */
	protected AdditionalData additionalData = new AdditionalData();
	/**
	 * Reference of the tender
	 */
	protected String tenderReference = null;
	/**
	 * Holds current tender state.
	 */
	protected TenderState tenderState;
	/**
	 * Adyen response, containing either the tender response or an error status.
	 */
	protected AdyenResult adyenResult = null;

	/**
	 * Adds the given entries to the additional data of this transaction.
	 * 
	 * @param theAdditionalData
	 *            entries to add, ignored when {@code null}
	 */
	public void mergeAdditionalData(Map<String, String> theAdditionalData) {
		// eventually create if not done previously
		if (this.additionalData == null)
			this.additionalData = new AdditionalData();

		// Entries with keys already present are overwritten by the incoming values.
		if (theAdditionalData != null)
			this.additionalData.putAll(theAdditionalData);
	}

	public String getTerminalId() {
		return this.terminalId;
	}

	public String getMerchantAccount() {
		return this.merchantAccount;
	}

	public String getMerchantReference() {
		return this.merchantReference;
	}

	public String getCurrency() {
		return this.currency;
	}

	public long getAmount() {
		return this.amount;
	}

	/**
	 * Returns a copy so callers cannot alter the stored options; a null options array makes this
	 * throw NullPointerException.
	 */
	public TenderOption[] getTenderOptions() {
		return Arrays.copyOf(this.tenderOptions, this.tenderOptions.length);
	}

	/**
	 * Returns the live instance, so changes by the caller are seen by this transaction.
	 */
	public AdditionalData getAdditionalData() {
		return additionalData;
	}

	/**
	 * Accepts null; mergeAdditionalData recreates the map, but getAdditionalData returns null
	 * until then.
	 */
	public void setAdditionalData(AdditionalData additionalData) {
		this.additionalData = additionalData;
	}

	public String getTenderReference() {
		return tenderReference;
	}

	public void setTenderReference(String tenderReference) {
		this.tenderReference = tenderReference;
	}

	public TenderState getTenderState() {
		return tenderState;
	}

	public void setTenderState(TenderState tenderState) {
		this.tenderState = tenderState;
	}

	public AdyenResult getAdyenResult() {
		return adyenResult;
	}

	public void setAdyenResult(AdyenResult adyenResult) {
		this.adyenResult = adyenResult;
	}

	public AdyenPed getTenderPed() {
		return tenderPed;
	}

	public void setTenderPedDevice(AdyenPed tenderPed) {
		this.tenderPed = tenderPed;
	}

	public String getAdjustCurrency() {
		return adjustCurrency;
	}

	public void setAdjustCurrency(String adjustCurrency) {
		this.adjustCurrency = adjustCurrency;
	}

	public long getAdjustAmount() {
		return adjustAmount;
	}

	public void setAdjustAmount(long adjustAmount) {
		this.adjustAmount = adjustAmount;
	}

}
