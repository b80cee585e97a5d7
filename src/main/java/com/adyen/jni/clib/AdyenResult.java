package com.adyen.jni.clib;

import java.io.Serializable;

/**
 * Result class when an {@link AdyenPed} method was called.<br>
 * When a method of an interface {@link AdyenPed} was called, an ADYAdyenResult_t C structure is returned.<br>
 * This Java class should be the mapped representation by using the JNI interface of this C structure.
 */
public class AdyenResult implements Serializable {

	// ADYLibraryResult_t info:
	//	 * This enumeration is returned in the C structure ADYAdyenResult_t
	//	 * and describes the result of a library function call.
    private ClibAwareEnum libraryResult;
	
	/**
	 * Defaults apply only to the no-arg and libraryResult constructors; the int constructor
	 * replaces them with whatever the lookup returns.
	 */
	private PedResult pedResult = PedResult.Unknown;
	// ADYPspResult_t info:
	//	 * Result of PSP interaction.
	// 	 * ADYPSPResultUnknown		(default)	PSP result unknown, (error) receipts may still be received
	// 	 * ADYTxClearedAndReceived				PSP cleared and received valid Tx result and confirmation receipt
	// 	 * ADYTxClearedNoReceipt				PSP cleared but Tx & receipt not yet received (DCC, gift cards)
	// 	 * ADYTxStoredNoReceipt					PSP Tx store and needs confirmation
	// 	 * ADYTxNotStored						PSP error receipt, no PSP Tx to confirm/forward
	private PspResult pspResult = PspResult.Unknown;
	
	// Error message is set if the lib-, PED or PSP-result is other than ADYResultOK or ADYPspUnknown.
	private String errorMessage = "";

	// No args constructor for use in serialization
	public AdyenResult() {
		// Leaves libraryResult null, so isOK returns false and getLibraryResult returns null.
		super();
	}

	// Constructor used by JNI mapping for extracting the enum code.
	public AdyenResult(int libResult, int pedResult, int pspResult, String errorMessage) {
        // Ordinals are C library values, not Java ordinal().
        this.libraryResult = LibraryResult.getEnumValueByOrdinalInClib(libResult);
		this.pedResult = PedResult.getEnumValueByOrdinalInClib(pedResult);
		this.pspResult = PspResult.getEnumValueByOrdinalInClib(pspResult);
		this.errorMessage = errorMessage;
	}

	@Deprecated
	public AdyenResult(ClibAwareEnum libResult, PedResult pedResult, PspResult pspResult, String errorMessage) {
		this.libraryResult = libResult;
		this.pedResult = pedResult;
		this.pspResult = pspResult;
		this.errorMessage = errorMessage;
	}
	
	@Deprecated
	public AdyenResult(ClibAwareEnum libraryResult) {
		// The PED and PSP results stay Unknown and errorMessage stays "".
		this.libraryResult = libraryResult;
	}

	public AdyenResult(ClibAwareEnum libraryResult, String errorMessage) {
		this.libraryResult = libraryResult;
		this.errorMessage = errorMessage;
	}
	
	public void setLibraryResult(LibraryResult libraryResult) {
		this.libraryResult = libraryResult;
	}

	public void setPedResult(PedResult pedResult) {
		this.pedResult = pedResult;
	}

	public void setPspResult(PspResult pspResult) {
		this.pspResult = pspResult;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	
	public LibraryResult getLibraryResult() {
		// Throws ClassCastException if a constructor stored a ClibAwareEnum that is not a
		// LibraryResult.
		return (LibraryResult) libraryResult;
	}

	public PedResult getPedResult() {
		return pedResult;
	}

	public PspResult getPspResult() {
		return pspResult;
	}
	
	
	public String getErrorMessage() {
		return errorMessage;
	}

	public boolean isOK() {
	    // Reference comparison is correct for enum constants, and only the library result is
	    // checked; pedResult and pspResult are ignored.
	    if (libraryResult == LibraryResult.OK) {
            return true;
        }
	    return false;
	}

	

	
	@Override
	public String toString() {
		// 16 matches the longest label, "   errorMessage" padded to 16 characters; longer labels
		// would be cut.
		int keyLength = 16;
		StringBuffer sb = new StringBuffer();
		sb.append("AdyenResult [\n");
		sb.append(AdyenUtil.fixedLength("   libraryResult", keyLength, ' ', false) + ": " + libraryResult + "\n");
		sb.append(AdyenUtil.fixedLength("   pedResult", keyLength, ' ', false) + ": " + getPedResult() + "\n");
		sb.append(AdyenUtil.fixedLength("   pspResult", keyLength, ' ', false) + ": " + pspResult + "\n");

		sb.append(AdyenUtil.fixedLength("   errorMessage", keyLength, ' ', false) + ": " + errorMessage + "\n");

		sb.append("]");

		return sb.toString();
	}

}
