/*
 * Maps each result code of the native library to a Java constant, pairing the C-side number with
 * the C-side name. Constants are declared in numeric order, 0 through 133, so for every one of
 * them ordinal() equals getOrdinalInClib. The two static lookups go the other way, handing the
 * class and a number or a name to ClibAwareEnumHelper. Because the two numberings line up,
 * reordering, removing or inserting a constant changes ordinal() for every later constant while
 * the C numbers stay as written.
 */
package com.adyen.jni.clib;

import java.io.Serializable;

/**
 * This enum mirrors the result codes of the C lib and is serialized using
 * ordinals; you should not tamper with the ordinals in any way without
 * resynching the enums with the C lib
 */

public enum PedResult implements ClibAwareEnum, Serializable {
	/**
	 * C names follow "ADYPEDResult" plus the Java name only loosely: here OK pairs with
	 * ADYPEDResultOk, so name() and getNameInClib cannot stand in for each other.
	 */
	OK(0, "ADYPEDResultOk"), 
	/**
	 * Deprecated1 and Deprecated2 keep slots 1 and 29 filled so the numbers after them stay
	 * aligned; their C names lack the Result part of the prefix.
	 */
	Deprecated1(1, "ADYPEDDeprecated1"),
	Fail(2, "ADYPEDResultFail"),
	/**
	 * These two Java names start lower-case while their C names use SerialServer and SerialClient,
	 * another place where name() and getNameInClib differ.
	 */
	resultSerialServer(3, "ADYPEDResultSerialServer"), 
	resultSerialClient(4, "ADYPEDResultSerialClient"), 
	NotAllowed(5, "ADYPEDResultNotAllowed"), 
	NoAmountSpecified(6, "ADYPEDResultNoAmountSpecified"), 
	UnableToDetermineVariant(7, "ADYPEDResultUnableToDetermineVariant"), 
	InvalidMerchantAccount(	8, "ADYPEDResultInvalidMerchantAccount"), 
	RequestMissing(9, "ADYPEDResultRequestMissing"),
	InternalError(10, "ADYPEDResultInternalError"),
	UnableToProcess(11, "ADYPEDResultUnableToProcess"),
	PaymentDetailsNotSupported(12, "ADYPEDResultPaymentDetailsNotSupported"), 
	SoapServer(13, "ADYPEDResultSoapServer"),
	InternalPSP(14, "ADYPEDResultInternalPSP"),
	InvalidApp(15, "ADYPEDResultInvalidApp"),
	InvalidUser(16,	"ADYPEDResultInvalidUser"), 
	InvalidDevice(17, "ADYPEDResultInvalidDevice"),
	InvalidMerchant(18, "ADYPEDResultInvalidMerchant"),
	CallIdentifyPaymentDeviceError(19, "ADYPEDResultCallIdentifyPaymentDeviceError"),
	CallRegisterAppError(20, "ADYPEDResultCallRegisterAppError"),
	CallRegisterDeviceError(21, "ADYPEDResultCallRegisterDeviceError"),
	CallSyncActionError(22, "ADYPEDResultCallSyncActionError"),
	CallSynchroniseError(23, "ADYPEDResultCallSynchroniseError"),
	CallCreateTenderError(24, "ADYPEDResultCallCreateTenderError"),
	CallStatusTenderError(25, "ADYPEDResultCallStatusTenderError"),
	/**
	 * The lower-case u in Callupdatetender appears in both the Java and the C name, so the C
	 * string to look up is spelled that way.
	 */
	CallupdatetenderError(26, "ADYPEDResultCallupdatetenderError"),
	CallDiagnoseSyncError(27, "ADYPEDResultCallDiagnoseSyncError"),
	CallLogSyncError(28, "ADYPEDResultCallLogSyncError"),
	Deprecated2(29, "ADYPEDDeprecated2"),
	TransactionDeclined(30, "ADYPEDResultTransactionDeclined"), 
	TransactionCancelled(31,"ADYPEDResultTransactionCancelled"), 
	TransactionError(32, "ADYPEDResultTransactionError"),
	TransactionReferral(33, "ADYPEDResultTransactionReferral"), 
	TerminalNotReady(34, "ADYPEDResultTerminalNotReady"),
	AmountTooLow(35, "ADYPEDResultAmountTooLow"), 
	InvalidTransactionType(36, "ADYPEDResultInvalidTransactionType"), 
	CashbackNotSupported(37,"ADYPEDResultCashbackNotSupported"), 
	NoPrinterPresent(38,"ADYPEDResultNoPrinterPresent"), 
	InvalidCurrencyCode(39, "ADYPEDResultInvalidCurrencyCode"), 
	CurrencyNotSupported(40, "ADYPEDResultCurrencyNotSupported"), 
	AskGratuityOnlyWithGoodsServices(41, "ADYPEDResultAskGratuityOnlyWithGoodsServices"), 
	MKENotAllowed(42, "ADYPEDResultMKENotAllowed"), 
	IncompatibleCurrencies(43, "ADYPEDResultIncompatibleCurrencies"), 
	GratuityTooLow(44,"ADYPEDResultGratuityTooLow"), 
	GratuityTooHigh(45, "ADYPEDResultGratuityTooHigh"), 
	InvalidDateSupplied(46, "ADYPEDResultInvalidDateSupplied"), 
	/**
	 * Adjustement is spelled this way in both names, and a lookup by C name has to use the same
	 * spelling.
	 */
	DateAdjustementNotAllowed(47, "ADYPEDResultDateAdjustementNotAllowed"), 
	UnfinishedTender(48, "ADYPEDResultUnfinishedTender"),
	AmountTooHigh(49, "ADYPEDResultAmountTooHigh"), 
	RefundNotAllowed(50, "ADYPEDResultRefundNotAllowed"), 
	DeviceNotRegistered(51, "ADYPEDResultDeviceNotRegistered"), 
	CredentialsMissing(52, "ADYPEDResultCredentialsMissing"), 
	CardRemovedDuringAppSelection(53, "ADYPEDResultCardRemovedDuringAppSelection"), 
	UpdateAmountFailed(54, "ADYPEDResultUpdateAmountFailed"), 
	ResetCurrentTender(55, "ADYPEDResultResetCurrentTender"),
	PrintReceiptTimeOut(56, "ADYPEDResultPrintReceiptTimeOut"),
	AdjustAmountTimeOut(57, "ADYPEDResultAdjustAmountTimeOut"),
	EMVDataAuthenticationFailed(58,"ADYPEDResultEMVDataAuthenticationFailed"),
	EMVGenerateFirstAcFailed(59,"ADYPEDResultEMVGenerateFirstAcFailed"),
	EMVReadApplicationFailed(60,"ADYPEDResultEMVReadApplicationFailed"), 
	EMVVerifyCardholderFailed(61,"ADYPEDResultEMVVerifyCardholderFailed"), 
	ShopperCancelledAppSelection(62,"ADYPEDResultShopperCancelledAppSelection"),                            
	ShopperCancelledDuringPINEntry(63,"ADYPEDResultShopperCancelledDuringPINEntry"),                    
	FailedToPrintReceipt(64,"ADYPEDResultFailedToPrintReceipt"),
	MerchantCancelledTransaction(65,"ADYPEDResultMerchantCancelledTransaction"),                        
	LibraryCancelledTransaction(66,"ADYPEDResultLibraryCancelledTransaction"),                          
	MerchantDeclinedSignature(67,"ADYPEDResultMerchantDeclinedSignature"), 
	PEDDeviceTimeOutCardEntry(68,"ADYPEDResultPEDDeviceTimeOutCardEntry"),
	CardRemoved(69,"ADYPEDResultCardRemoved"),                                                     
	ShopperCancelledTransaction(70,"ADYPEDResultShopperCancelledTransaction"), 
	ShopperDeclinedSignature(71,"ADYPEDResultShopperDeclinedSignature"), 
	ShopperCancelledDuringDCCSelection(72,"ADYPEDResultShopperCancelledDuringDCCSelection"), 
	ShopperCancelledDuringMKE(73,"ADYPEDResultShopperCancelledDuringMKE"),                              
	ShopperDidNotEnterCard(74,"ADYPEDResultShopperDidNotEnterCard"),	
	EMVError(75,"ADYPEDResultEMVError"),
	SapiError(76,"ADYPEDResultSapiError"),
	FailedToRetrieveAdditionalData(77,"ADYPEDResultFailedToRetrieveAdditionalData"),
	
	/**
	 * Numbering carries on without a gap across the blank line, 77 then 78.
	 */
	CardOnReferralList(78,"ADYPEDResultCardOnReferralList"),
	BlockCard(79,"ADYPEDResultBlockCard"),
	CardExpired(80,"ADYPEDResultCardExpired"),
	InvalidAmount(81,"ADYPEDResultInvalidAmount"),
	InvalidCard(82,"ADYPEDResultInvalidCard"),
	IssuerUnavailable(83,"ADYPEDResultIssuerUnavailable"),
	NotSupported(84,"ADYPEDResultNotSupported"),
	NotEnoughBalance(85,"ADYPEDResultNotEnoughBalance"),

	Pending(86,"ADYPEDResultPending"),
	AcquirerFraud(87,"ADYPEDResultAcquirerFraud"),
	TerminalInUse(88,"ADYPEDResultTerminalInUse"),
	ReceiptNotPrinted(89,"ADYPEDResultReceiptNotPrinted"),
	TerminalUnavailable(90,"ADYPEDResultTerminalUnavailable"),
	TerminalNotConfigured(91,"ADYPEDResultTerminalNotConfigured"),
	ShopperCancelled(92,"ADYPEDResultShopperCancelled"),
	InvalidPIN(93,"ADYPEDResultInvalidPIN"),
	PINTriesExceeded(94,"ADYPEDResultPINTriesExceeded"),
	PINValidationNotPossible(95,"ADYPEDResultPINValidationNotPossible"),
	WithdrawalAmountExceeded(96,"ADYPEDResultWithdrawalAmountExceeded"),
	WithdrawalCountExceeded(97,"ADYPEDResultWithdrawalCountExceeded"),
	FailedToGoOnline(98,"ADYPEDResultFailedToGoOnline"),
	DeclinedOffline(99,"ADYPEDResultDeclinedOffline"),
	PSPDeclined(100,"ADYPEDResultPSPDeclined"),
	TransactionInterrupted(101,"ADYPEDResultTransactionInterrupted"),
	CardSwapped(102,"ADYPEDResultCardSwapped"),
	RiskManagementFailed(103,"ADYPEDResultRiskManagementFailed"),
	PartiallyApproved(104,"ADYPEDResultPartiallyApproved"),
	CrashRecovery(105,"ADYPEDResultCrashRecovery"),
	
	IssuerReferral(106,"ADYPEDResultIssuerReferral"),
	DeclinedOnline(107,"ADYPEDResultDeclinedOnline"),
	PrinterCancelled(108,"ADYPEDResultPrinterCancelled"),
	ApplicationSelectionError(109,"ADYPEDResultApplicationSelectionError"),
	CandidateListEmpty(110,"ADYPEDResultCandidateListEmpty"),
	PrinterTimedOut(111,"ADYPEDResultPrinterTimedOut"),
	
	ShopperCancelledCtlsFallback(112,"ADYPEDResultShopperCancelledCtlsFallback"),
	MerchantCancelledCtlsFallback(113,"ADYPEDResultMerchantCancelledCtlsFallback"),
	ShopperCardInsertTimedOutCtlsFallback(114,"ADYPEDResultShopperCardInsertTimedOutCtlsFallback"),
	ShopperCancelledAuthorizeOnline(115,"ADYPEDResultShopperCancelledAuthorizeOnline"),
	ShopperCancelledValidateOnline(116,"ADYPEDResultShopperCancelledValidateOnline"),
	MerchantCancelledAuthorizeOnline(117,"ADYPEDResultMerchantCancelledAuthorizeOnline"),
	MerchantCancelledValidateOnline(118,"ADYPEDResultMerchantCancelledValidateOnline"),


	MerchantCancelledMke(119,"ADYPEDResultMerchantCancelledMke"), 
	MkeTimedOut(120,"ADYPEDResultMkeTimedOut"),
	MOTONotAllowed(121,"ADYPEDResultMOTONotAllowed"),
	CashbackNotAllowed(122,"ADYPEDResultCashbackNotAllowed"),
	KeyedEntryNotSupportedWithCashback(123,"ADYPEDResultKeyedEntryNotSupportedWithCashback"),
	CashoutNotAllowed(124,"ADYPEDResultCashoutNotAllowed"),
	KeyedEntryNotSupportedWithCashout(125,"ADYPEDResultKeyedEntryNotSupportedWithCashout"),
	CashbackAmountMustBePositive(126,"ADYPEDResultCashbackAmountMustBePositive"),
	EmptyTxStore(127,"ADYPEDResultEmptyTxStore"),
	TenderReferenceNotFound(128,"ADYPEDResultTenderReferenceNotFound"),
	ErrorInVoidResponse(129,"ADYPEDResultErrorInVoidResponse"),
	VoidNotAllowedForTenderReference(130,"ADYPEDResultVoidNotAllowedForTenderReference"),
	MerchantReferenceTooLarge(131,"ADYPEDResultMerchantReferenceTooLarge"),
	CardDeclinedOnline(132,"ADYPEDResultCardDeclinedOnline"),
	
	/**
	 * Unknown closes the list at 133; a constant added before it would push Unknown's ordinal() to
	 * 134 while its C number stays 133, so the two would no longer match.
	 */
	Unknown(133, "ADYPEDResultUnknown");

	
	/**
	 * Number the native library uses for this result, set once by the constructor and equal to
	 * ordinal() for the current list.
	 */
	private int ordinalInClib;
	/**
	 * Exact C identifier for the result, the value the name lookup works with.
	 */
	private String nameInClib;

	/**
	 * Enum constructors are private by rule; each constant passes its C number and C name here,
	 * and nothing checks that the number matches the constant's position.
	 */
	private PedResult(int cOrdinal, String cStringValue) {
		this.ordinalInClib = cOrdinal;
		this.nameInClib = cStringValue;

	}

	/**
	 * Returns the stored C number, e.g. 31 for TransactionCancelled and 133 for Unknown.
	 */
	public int getOrdinalInClib() {
		return this.ordinalInClib;
	}

	/**
	 * Returns the stored C string, e.g. ADYPEDResultCardExpired for CardExpired.
	 */
	public String getNameInClib() {
		return this.nameInClib;
	}

	/**
	 * Reverse lookup from a native number, delegated to ClibAwareEnumHelper with PedResult.class;
	 * for example 2 is the number stored on Fail. What comes back for a number outside 0 to 133 is
	 * up to that helper.
	 */
	public static PedResult getEnumValueByOrdinalInClib(int ordinalInClibrary) {
		return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(
				PedResult.class, ordinalInClibrary);
	}

	/**
	 * Reverse lookup by a C-side name through the same helper; the names to pass look like
	 * ADYPEDResultFail rather than the Java name Fail.
	 */
	public static PedResult getEnumValueByNameInClib(String nameInClibrary) {
		return ClibAwareEnumHelper.getEnumValueByNameInClib(
				PedResult.class, nameInClibrary);
	}
}
