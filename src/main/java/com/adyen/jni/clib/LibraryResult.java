/*
 * Maps every numeric result code from the native C library to a Java constant, and pairs each code
 * with the string name the C side uses for it. Each constant stores its code and name through the
 * private constructor and exposes them through the two ClibAwareEnum getters. The two static
 * lookups pass this enum's class to ClibAwareEnumHelper so that a raw code or C name can be turned
 * back into a constant. Codes run from 0x0 for OK to 0x8f for UNKNOWN with no gaps, so each
 * constant's Java ordinal() currently equals its C code.
 */
package com.adyen.jni.clib;

import java.io.Serializable;

/**
 * Java serializes enum constants by name only, so the stored code and C string are not written to
 * the stream. Renaming a constant breaks reading data written under the old name, while changing a
 * code or C string does not.
 */
public enum LibraryResult implements ClibAwareEnum, Serializable {
    /**
     * General return code upon success when processing requests.
     */
    OK(0, "ADYEN_LIBRARY_OK"),

    // SIMPLE ERROR RESULTS
    /**
     * Library failed converting an XML document to JSON.
     */
    XML_TO_JSON_CONVERSION_FAILED(0x1,
            "ADYEN_XML_TO_JSON_CONVERSION_FAILED"),
    /**
     * Library failed creating a JSON object.
     */
    JSON_CONSTRUCTION_FAILED(0x2,
            "ADYEN_LIBRARY_JSON_CONSTRUCTION_FAILED"),
    /**
     * Library failed parsing a JSON object.
     */
    JSON_PARSING_FAILED(0x3,
            "ADYEN_LIBRARY_JSON_PARSING_FAILED"),
    /**
     * Library failed parsing a received XML document from the PSP.
     */
    XML_PARSING_FAILED(0x4,
            "ADYEN_LIBRARY_XML_PARSING_FAILED"),
    /**
     * Library fail to validate or get a token from JAAS server for registering PED.
     */
    NO_JAAS_TOKEN(0x5,
            "ADYEN_LIBRARY_NO_JAAS_TOKEN"),
    /**
     * PED did not send receipt data
     */
    RCPT_NO_DATA(0x6,
            "ADYEN_LIBRARY_NO_DATA"),
    /**
     * General library error response, usually indicating the client needs to do a manual 'Capture' of the result.
     * An error occurred but result could not be identified
     */
    RESULT_UNKNOWN(0x7,
            "ADYEN_LIBRARY_RESULT_UNKNOWN"),
    /**
     * Response is too small upon guaranteeing the memory consistency
     */
    TOO_SMALL(0x8,
            "ADYEN_LIBRARY_RESULT_SMALL"),
    /**
     * Response is too large upon guaranteeing the memory consistency
     */
    TOO_LARGE(0x9,
            "ADYEN_LIBRARY_RESULT_LARGE"),
    /**
     * The request received does not comply with expected corresponding data structure or arguments.
     */
    INVALID(0xa,
            "ADYEN_LIBRARY_INVALID"),
    /**
     * Indicates that the response received from the PSP needs the library to be upgraded in order
     * to support this message.
     */
    PROTOCOL_UPGRADE(0xb,
            "ADYEN_LIBRARY_PROTOCOL_UPGRADE"),

    // ERROR CODES - INTERNAL
    /**
     * Internal error codes or when using the interface in incorrect way
     */
    // excluded from use - low level / internal
    // GENERIC ERROR CODES
    INTERNAL_FAIL_CALLOC(0xc,
            "ADYEN_FAIL_MALLOC"),
    /**
     * The constant above has CALLOC in its Java name but MALLOC in its C name. The internal codes
     * from here to 0x1c use a bare ADYEN_ prefix without LIBRARY_, so a name lookup must pass
     * these strings exactly as written.
     */
    INTERNAL_UNDEFINED_FAIL(0xd,
            "ADYEN_UNDEFINED_FAIL"),
    INTERNAL_INSTANCE_FAIL(0xe,
            "ADYEN_INSTANCE_FAIL"),
    INTERNAL_INVALID_REF_OBJ(0xf,
            "ADYEN_INVALID_REF_OBJ"),
    INTERNAL_MISSING_ARGUMENT(0x10,
            "ADYEN_MISSING_ARGUMENT"),
    INTERNAL_FAIL_INIT(0x11,
            "ADYEN_FAIL_INIT"),
    INTERNAL_FAIL_GENERIC(0x12,
            "ADYEN_FAIL_GENERIC"),
    INTERNAL_FAIL_EXCEPTION(0x13,
            "ADYEN_INTERNAL_FAIL_EXCEPTION"),
    INTERNAL_FAIL_FATAL(0x14,
            "ADYEN_INTERNAL_FAIL_FATAL"),
    INTERNAL_FAIL_PED_NOT_REGISTERED(0x15,
            "ADYEN_FAIL_PED_NOT_REGISTERED"),
    INTERNAL_FAIL_MUX(0x16,
            "ADYEN_FAIL_MUX"),
    INTERNAL_FAIL_JSON(0x17,
            "ADYEN_FAIL_JSON"),
    INTERNAL_FAIL_NOT_INITIALIZED(0x18,
            "ADYEN_FAIL_NOT_INITIALIZED"),
    // LIBRARY INITIALIZATION and startup
    INTERNAL_NO_LIBRARY_STRUCT(0x19,
            "ADYEN_NO_LIBRARY_STRUCT"),
    INTERNAL_NO_LIBRARY_THREAD(0x1a,
            "ADYEN_NO_LIBRARY_THREAD"),
    INTERNAL_NO_PIPE_IN(0x1b,
            "ADYEN_NO_PIPE_IN"),
    INTERNAL_NO_PIPE_OUT(0x1c,
            "ADYEN_NO_PIPE_OUT"),
    // GENERAL ADYEN PSP/LIBRARY COMMUNICATION ERROR CODES (WHEN LIBRARY 'COMMUNICATING' WITH ADYEN)
    INTERNAL_FAIL_UPDATE_TENDER(0x1d,
            "ADYEN_INTERNAL_FAIL_UPDATE_TENDER"),
    INTERNAL_CURL_ERROR(0x1e,
            "ADYEN_INTERNAL_CURL_ERROR"),
    // HTTP ERROR CODE DISPLAY
    HTTP_ERROR_GENERAL(0x1f,
            "ADYEN_LIBRARY_HTTP_ERROR_GENERAL"),
    // generic error table
    NO_NETWORK_OR_NO_SERVICE(0x20,
            "ADYEN_LIBRARY_NO_NETWORK_OR_NO_SERVICE"),
    NOT_AUTHORISED(0x21,
            "ADYEN_LIBRARY_NOT_AUTHORISED"),
    HTTP_ERROR_500(0x22,
            "ADYEN_LIBRARY_HTTP_ERROR_500"),
    HTTP_ERROR_503_NO_SERVICE(0x23,
            "ADYEN_LIBRARY_HTTP_ERROR_503_NO_SERVICE"),
    // See CURL error table
    TIMEOUT(0x24,
            "ADYEN_LIBRARY_TIMEOUT"),
    NO_SERVICE(0x25,
            "ADYEN_LIBRARY_NO_SERVICE"),
    DNS_LOOKUP_ERROR(0x26,
            "DNS_LOOKUP_ERROR"),
    /**
     * From here through UNSPECIFIED_HTTP_ERROR (0x26 to 0x2b), the C name is the Java constant
     * name itself, with no ADYEN_ prefix, unlike TIMEOUT and NO_SERVICE just above.
     */
    NO_ROUTE(0x27,
            "NO_ROUTE"),
    FAILED_TO_CONNECT(0x28,
            "FAILED_TO_CONNECT"),
    CONNECTION_CLOSED(0x29,
            "CONNECTION_CLOSED"),
    SSL_ERROR(0x2a,
            "SSL_ERROR"),
    UNSPECIFIED_HTTP_ERROR(0x2b,
            "UNSPECIFIED_HTTP_ERROR"),
    // INITIALIZATION
    INITIALIZATION_REQUEST_NULL(0x2c,
            "ADYEN_LIBRARY_INITIALIZATION_REQUEST_NULL"),
    INITIALIZATION_NO_CALLBACK(0x2d,
            "ADYEN_LIBRARY_INITIALIZATION_NO_CALLBACK"),
    INITIALIZATION_ENVIRONMENT_INVALID(0x2e,
            "ADYEN_LIBRARY_INITIALIZATION_ENVIRONMENT_INVALID"),
    INITIALIZATION_NO_EXCEPTION_HANDLER(0x2f,
            "ADYEN_LIBRARY_INITIALIZATION_NO_EXCEPTION_HANDLER"),
    // ERROR CODES - EXTERNAL - PING_PED
    TERMINAL_ID_INVALID(0x30,
            "ADYEN_LIBRARY_TERMINAL_ID_INVALID"),
    /**
     * Cancel tender has its own variant, CANCEL_TENDER_NO_PED_FOUND at 0x63. The two codes are
     * distinct, so a check against one does not match the other.
     */
    NO_PED_FOUND(0x31,
            "ADYEN_LIBRARY_NO_PED_FOUND"),
    // QUERY_PED_STATE
    TENDER_REFERENCE_INVALID(0x32,
            "ADYEN_LIBRARY_TENDER_REF_INVALID"),
    REFERENCE_MISSING(0x33,
            "ADYEN_LIBRARY_REFERENCE_MISSING"),
    // generic error callback
    NO_CALLBACK(0x34,
            "ADYEN_LIBRARY_NO_CALLBACK"),
    // REGISTER APP
    REGISTER_POS_REQUEST_NULL(0x35,
            "ADYEN_LIBRARY_REGISTER_APP_REQUEST_NULL"),
    REGISTER_POS_NO_CALLBACK(0x36,
            "ADYEN_LIBRARY_REGISTER_APP_NO_CALLBACK"),
    MERCHANT_ACCOUNT_MISSING(0x37,
            "ADYEN_LIBRARY_MERCHANT_ACCOUNT_MISSING"),
    USER_ID_MISSING(0x38,
            "ADYEN_LIBRARY_USER_ID_MISSING"),
    PASSWORD_MISSING(0x39,
            "ADYEN_LIBRARY_PASSWORD_MISSING"),
    /**
     * The Java name says POS where the C name says APP, as for the REGISTER_POS_* constants around
     * it. For example, getNameInClib here returns ADYEN_LIBRARY_APP_ID_MISSING, and that is the
     * string a name lookup needs.
     */
    POS_ID_MISSING(0x3a,
            "ADYEN_LIBRARY_APP_ID_MISSING"),
    REGISTER_POS_PSP_NO_RESPONSE(0x3b,
            "ADYEN_LIBRARY_REGISTER_APP_PSP_NO_RESPONSE"),
    REGISTER_POS_FAILED(0x3c,
            "ADYEN_LIBRARY_REGISTER_APP_FAILED"),
    IDENTIFY_PED_FAILED(0x3d,
            "ADYEN_LIBRARY_IDENTIFY_PED_FAILED"),
    // REGISTER DEVICE
    REGISTER_DEVICE_REQUEST_NULL(0x3e,
            "ADYEN_LIBRARY_REGISTER_DEVICE_REQUEST_NULL"),
    REGISTER_DEVICE_NO_CALLBACK(0x3f,
            "ADYEN_LIBRARY_REGISTER_DEVICE_NO_CALLBACK"),
    DEVICE_ADDRESS_MISSING(0x40,
            "ADYEN_LIBRARY_DEVICE_ADDRESS_MISSING"),
    DEVICE_ADDRESS_EMPTY(0x41,
            "ADYEN_LIBRARY_DEVICE_ADDRESS_EMPTY"),
    NO_CALLBACK_FOR_DEVICE_STATE(0x42,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_DEVICE_STATE"),
    NO_CALLBACK_FOR_ADDITIONAL_DATA(0x43,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_ADDITIONAL_DATA"),
    NO_CALLBACK_FOR_PRINT_RECEIPT(0x44,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_PRINT_RECEIPT"),
    NO_CALLBACK_FOR_CHECK_SIGNATURE(0x45,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_CHECK_SIGNATURE"),
    NO_CALLBACK_FOR_REFERRAL(0x46,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_REFERRAL"),
    /**
     * The Java name has a double underscore after NO while the C string has a single one. Java
     * code must refer to the constant by the Java spelling, and name lookups must use the C
     * spelling.
     */
    NO__CALLBACK_FOR_BALANCE_ACQUIRED(0x47,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_BALANCE_ACQUIRED"),
    NO_CALLBACK_FOR_FINAL(0x48,
            "ADYEN_LIBRARY_NO_CALLBACK_FOR_FINAL"),
    CONFIGURED_NAME_MISSING(0x49,
            "ADYEN_LIBRARY_CONFIGURED_NAME_MISSING"),
    CONFIGURED_NAME_EMPTY(0x4a,
            "ADYEN_LIBRARY_CONFIGURED_NAME_EMPTY"),
    INVALID_NUMBER_OF_DEVICE_OPTIONS(0x4b,
            "ADYEN_LIBRARY_INVALID_NUMBER_OF_DEVICE_OPTIONS"),
    PSP_REGISTER_DEVICE_ERROR(0x4c,
            "ADYEN_LIBRARY_PSP_REGISTER_DEVICE_ERROR"),
    PSP_SYNC_NO_REQUEST(0x4d,
            "ADYEN_LIBRARY_PSP_SYNC_NO_REQUEST"),
    PSP_SYNC_NO_CONFIG(0x4e,
            "ADYEN_LIBRARY_PSP_SYNC_NO_CONFIG"),
    PSP_SYNC_PSP_ERROR(0x4f,
            "ADYEN_LIBRARY_PSP_SYNC_PSP_ERROR"),
    PSP_SYNC_NO_RESPONSE(0x50,
            "ADYEN_LIBRARY_PSP_SYNC_NO_RESPONSE"),
    PED_SYNC_ERROR(0x51,
            "ADYEN_LIBRARY_PED_SYNC_ERROR"),
    PED_SYNC_NO_RESPONSE(0x52,
            "ADYEN_LIBRARY_PED_SYNC_NO_RESPONSE"),
    REGISTER_DEVICE_FAILED(0x53,
            "ADYEN_LIBRARY_REGISTER_DEVICE_FAILED"),
    REGISTER_DEVICE_TIMEOUT(0x54,
            "ADYEN_LIBRARY_REGISTER_DEVICE_TIMEOUT"),
    REGISTER_DEVICE_SOAP_VERSION_NOT_SUPPORTED(0x55,
            "ADYEN_LIBRARY_REGISTER_DEVICE_SOAP_VERSION_NOT_SUPPORTED"),
    REGISTER_DEVICE_EXISTS(0x56,
            "ADYEN_LIBRARY_REGISTER_DEVICE_EXISTS"),

    // CREATE TENDER
    CREATE_TENDER_REQUEST_NULL(0x57,
            "ADYEN_LIBRARY_CREATE_TENDER_REQUEST_NULL"),
    // 0x30 TERMINAL ID INVALID Shared
    TERMINAL_ID_MISSING(0x58,
            "ADYEN_LIBRARY_TERMINAL_ID_MISSING"),
    TRANSACTION_TYPE_INVALID(0x59,
            "ADYEN_LIBRARY_TRANSACTION_TYPE_INVALID"),
    AMOUNT_CURRENCY_INVALID(0x5a,
            "ADYEN_LIBRARY_AMOUNT_CURRENCY_INVALID"),
    AMOUNT_VALUE_INVALID(0x5b,
            "ADYEN_LIBRARY_AMOUNT_VALUE_INVALID"),
    GRATUITY_AMOUNT_CURRENCY_INVALID(0x5c,
            "ADYEN_LIBRARY_GRATUITY_AMOUNT_CURRENCY_INVALID"),
    GRATUITY_AMOUNT_VALUE_INVALID(0x5d,
            "ADYEN_LIBRARY_GRATUITY_AMOUNT_VALUE_INVALID"),
    SHOPPER_EMAIL_INVALID(0x5e,
            "ADYEN_LIBRARY_SHOPPER_EMAIL_INVALID"),
    RECURRING_CONTRACT_NAME_INVALID(0x5f,
            "ADYEN_LIBRARY_RECURRING_CONTRACT_NAME_INVALID"),
    RECURRING_DETAIL_NAME_INVALID(0x60,
            "ADYEN_LIBRARY_RECURRING_DETAIL_NAME_INVALID"),
    CREATE_TENDER_FAILED(0x61,
            "ADYEN_LIBRARY_CREATE_TENDER_FAILED"),
    // CANCEL TENDER
    CANCEL_TENDER_TERMINAL_ID_INVALID(0x62,
            "ADYEN_LIBRARY_CANCEL_TENDER_TERMINAL_ID_INVALID"),
    CANCEL_TENDER_NO_PED_FOUND(0x63,
            "ADYEN_LIBRARY_CANCEL_TENDER_NO_PED_FOUND"),
    CANCEL_TENDER_REFERENCE_INVALID(0x64,
            "ADYEN_LIBRARY_CANCEL_TENDER_REFERENCE_INVALID"),
    // ADDITIONAL DATA
    CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_MISSING(0x65,
            "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_MISSING"),
    CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_EMPTY(0x66,
            "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_EMPTY"),
    CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_UNKNOWN(0x67,
            "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_UNKNOWN"),
    CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_MISSING(0x68,
            "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_MISSING"),
    CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_EMPTY(0x69,
            "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_EMPTY"),
    // PRINT RECEIPT
    CONFIRM_PRINT_RECEIPT_TERMINAL_ID_MISSING(0x6a,
            "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TERMINAL_ID_MISSING"),
    CONFIRM_PRINT_RECEIPT_TERMINAL_ID_EMPTY(0x6b,
            "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TERMINAL_ID_EMPTY"),
    CONFIRM_PRINT_RECEIPT_TERMINAL_ID_UNKNOWN(0x6c,
            "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TERMINAL_ID_UNKNOWN"),
    CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_MISSING(0x6d,
            "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_MISSING"),
    CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_EMPTY(0x6e,
            "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_EMPTY"),
    // REFERRAL
    CONFIRM_REFERRAL_TERMINAL_ID_MISSING(0x6f,
            "ADYEN_LIBRARY_CONFIRM_REFERRAL_TERMINAL_ID_MISSING"),
    CONFIRM_REFERRAL_TERMINAL_ID_EMPTY(0x70,
            "ADYEN_LIBRARY_CONFIRM_REFERRAL_TERMINAL_ID_EMPTY"),
    CONFIRM_REFERRAL_TERMINAL_ID_UNKNOWN(0x71,
            "ADYEN_LIBRARY_CONFIRM_REFERRAL_TERMINAL_ID_UNKNOWN"),
    CONFIRM_REFERRAL_TENDER_REFERENCE_MISSING(0x72,
            "ADYEN_LIBRARY_CONFIRM_REFERRAL_TENDER_REFERENCE_MISSING"),
    CONFIRM_REFERRAL_TENDER_REFERENCE_EMPTY(0x73,
            "ADYEN_LIBRARY_CONFIRM_REFERRAL_TENDER_REFERENCE_EMPTY"),
    // CLIENT CONFIRM SIGNATURE
    CONFIRM_SIGNATURE_TERMINAL_ID_MISSING(0x74,
            "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TERMINAL_ID_MISSING"),
    CONFIRM_SIGNATURE_TERMINAL_ID_EMPTY(0x75,
            "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TERMINAL_ID_EMPTY"),
    CONFIRM_SIGNATURE_TERMINAL_ID_UNKNOWN(0x76,
            "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TERMINAL_ID_UNKNOWN"),
    CONFIRM_SIGNATURE_TENDER_REFERENCE_MISSING(0x77,
            "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TENDER_REFERENCE_MISSING"),
    CONFIRM_SIGNATURE_TENDER_REFERENCE_EMPTY(0x78,
            "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TENDER_REFERENCE_EMPTY"),
    // QUERY PED STATE
    QUERY_PED_STATE_TERMINAL_ID_MISSING(0x79,
            "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_TERMINAL_ID_MISSING"),
    /**
     * The C name drops _ID from TERMINAL_ID. Like the rest of the QUERY_PED_STATE group, it also
     * carries a CONFIRM_ segment that the Java name lacks.
     */
    QUERY_PED_STATE_TERMINAL_ID_EMPTY(0x7a,
            "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_TERMINAL_EMPTY"),
    QUERY_PED_STATE_TERMINAL_ID_UNKNOWN(0x7b,
            "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_TERMINAL_ID_UNKNOWN"),
    QUERY_PED_STATE_INVALID_ARGUMENTS(0x7c,
            "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_INVALID_ARGUMENTS"),
    QUERY_PED_STATE_INVALID_STATE(0x7d,
            "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_INVALID_STATE"),
    /**
     * The CANCEL_OR_REFUND codes 0x7e to 0x8b sit under the QUERY PED STATE heading but form their
     * own group. Their C names all start with ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_.
     */
    CANCEL_OR_REFUND_MERCHANT_ACCOUNT_MISSING(0x7e,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_MERCHANT_ACCOUNT_MISSING"),
    CANCEL_OR_REFUND_MERCHANT_ACCOUNT_EMPTY(0x7f,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_MERCHANT_ACCOUNT_EMPTY"),
    CANCEL_OR_REFUND_ORG_REFERENCE_MISSING(0x80,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_ORG_REFERENCE_MISSING"),
    CANCEL_OR_REFUND_ORG_REFERENCE_EMPTY(0x81,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_ORG_REFERENCE_EMPTY"),
    /**
     * The C names for this pair read REFUND_REFERENCE, while the Java names read only REFERENCE.
     */
    CANCEL_OR_REFUND_REFERENCE_MISSING(0x82,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_REFUND_REFERENCE_MISSING"),
    CANCEL_OR_REFUND_REFERENCE_EMPTY(0x83,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_REFUND_REFERENCE_EMPTY"),
    CANCEL_OR_REFUND_CALL_BACK_MISSING(0x84,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_CALLBACK_MISSING"),
    CANCEL_OR_REFUND_FAILED(0x85,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_FAILED"),
    CANCEL_OR_REFUND_POS_TENDER_REFERENCE_MISSING(0x86,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TENDER_REFERENCE_MISSING"),
    CANCEL_OR_REFUND_POS_TENDER_REFERENCE_EMPTY(0x87,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TENDER_REFERENCE_EMPTY"),
    /**
     * The Java names of this pair spell TRANSCATION, while their C strings spell TRANSACTION.
     * Constant name, code and C string are independent values, so renaming the constant changes
     * neither the code nor the string exchanged with C.
     */
    CANCEL_OR_REFUND_POS_TRANSCATION_TYPE_MISSING(0x88,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TRANSACTION_TYPE_MISSING"),
    CANCEL_OR_REFUND_POS_TRANSCATION_TYPE_EMPTY(0x89,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TRANSACTION_TYPE_EMPTY"),
    CANCEL_OR_REFUND_POS_UNIQUE_TERMINAL_ID_MISSING(0x8a,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_UNIQUE_TERMINAL_ID_MISSING"),
    CANCEL_OR_REFUND_POS_UNIQUE_TERMINAL_ID_EMPTY(0x8b,
            "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_UNIQUE_TERMINAL_ID_EMPTY"),
    /**
     * From here on, the C names return to the plain ADYEN_LIBRARY_ prefix without CONFIRM_.
     */
    PAYMENT_METHOD_TYPE_INVALID(0x8c,
            "ADYEN_LIBRARY_PAYMENT_METHOD_TYPE_INVALID"),
    CASHBACK_AMOUNT_MISSING(0x8d,
            "ADYEN_LIBRARY_CASHBACK_AMOUNT_MISSING"),
    CASHBACK_AMOUNT_INVALID(0x8e,
            "ADYEN_LIBRARY_CASHBACK_AMOUNT_INVALID"),
    /**
     * UNKNOWN holds the highest code, 0x8f (143). Appending a new constant after it with 0x90
     * keeps the codes gap-free and equal to ordinal(). Inserting one anywhere else would shift
     * ordinal() away from the C code, although the stored codes themselves would not change.
     */
    UNKNOWN(0x8f,
            "ADYEN_LIBRARY_UNKNOWN"),;

    /**
     * The numeric code on the C side, assigned only in the constructor and read only by
     * getOrdinalInClib. The codes in the constant list are all distinct, so each code picks out
     * exactly one constant.
     */
    private int ordinalInClib;
    /**
     * The string name on the C side, assigned only in the constructor. It often differs from the
     * Java constant name; for example, POS_ID_MISSING holds ADYEN_LIBRARY_APP_ID_MISSING.
     */
    private String nameInClib;

    /**
     * Runs once per constant during class initialisation, using the values in the list above. The
     * code and the name are passed separately and are never derived from each other or from the
     * constant name.
     */
    private LibraryResult(int cOrdinal, String cStringValue) {
        this.ordinalInClib = cOrdinal;
        this.nameInClib = cStringValue;
    }

    /**
     * Returns the stored C code rather than ordinal(), so values passed to C stay correct even if
     * the order of the constants changes.
     */
    @Override
    public int getOrdinalInClib() {
        return this.ordinalInClib;
    }

    /**
     * Returns the C string exactly as written in the constant list, which is not necessarily the
     * Java constant name.
     */
    @Override
    public String getNameInClib() {
        return this.nameInClib;
    }

    /**
     * Delegates to ClibAwareEnumHelper with LibraryResult.class, so the search covers this enum's
     * constants. For example, with 0x21 the constant whose stored code matches is NOT_AUTHORISED.
     * The declared return type is LibraryResult, so no cast is needed.
     */
    public static LibraryResult getEnumValueByOrdinalInClib(int ordinalInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByOrdinalInClib(LibraryResult.class, ordinalInClibrary);
    }

    /**
     * Delegates in the same way but keys on the C string, and is declared to return ClibAwareEnum,
     * so callers that want a LibraryResult must cast. For example, ADYEN_LIBRARY_TIMEOUT is
     * TIMEOUT's C name, while the Java name POS_ID_MISSING is not that constant's C name.
     */
    public static ClibAwareEnum getEnumValueByNameInClib(String nameInClibrary) {
        return ClibAwareEnumHelper.getEnumValueByNameInClib(LibraryResult.class, nameInClibrary);
    }
}
