/*
 * Stand-in for the native POS library libPOS_JNI, the card terminal (PED) it drives and the PSP it
 * talks to, none of which can be had here. Built by the project's build into libPOS_JNI.so.
 *
 * Each JNI entry point hands its call, as it is, to com.adyen.jni.clib.PosJniStandIn, which does
 * the work; the enum tables that EnumAlignmentTest reads are this stand-in's own C definitions.
 */
#include <jni.h>
#include <stdarg.h>

#define CLIB(name) "Lcom/adyen/jni/clib/" #name ";"
#define STRING "Ljava/lang/String;"
#define TO_RESULT ")" CLIB(LibraryResult)
#define POS CLIB(AdyenAbstractPos)
#define PED CLIB(AdyenPed)

static jobject handOn(JNIEnv *env, const char *name, const char *signature, ...) {
    jclass standIn = (*env)->FindClass(env, "com/adyen/jni/clib/PosJniStandIn");
    if (standIn == NULL) {
        return NULL;
    }
    jmethodID method = (*env)->GetStaticMethodID(env, standIn, name, signature);
    if (method == NULL) {
        return NULL;
    }
    va_list args;
    va_start(args, signature);
    jobject result = (*env)->CallStaticObjectMethodV(env, standIn, method, args);
    va_end(args);
    (*env)->DeleteLocalRef(env, standIn);
    return result;
}

/* Library and POS */

JNIEXPORT jstring JNICALL Java_com_adyen_jni_load_Info_getLibraryVersion(JNIEnv *env, jobject self) {
    return handOn(env, "getLibraryVersion", "()" STRING);
}

JNIEXPORT jstring JNICALL Java_com_adyen_jni_clib_AdyenPos_getLibraryVersion(JNIEnv *env, jobject self) {
    return handOn(env, "getLibraryVersion", "()" STRING);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenAbstractPos_initLibrary(JNIEnv *env, jobject self,
        jobject request) {
    return handOn(env, "initLibrary", "(" POS CLIB(InitLibraryRequest) TO_RESULT, self, request);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenAbstractPos_registerPos(JNIEnv *env, jobject self,
        jobject request) {
    return handOn(env, "registerPos", "(" POS CLIB(RegisterPosRequest) TO_RESULT, self, request);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenAbstractPos_cancelOrRefundAtPsp(JNIEnv *env, jobject self,
        jobject request) {
    return handOn(env, "cancelOrRefundAtPsp", "(" POS CLIB(CancelOrRefundAtPspRequest) TO_RESULT, self, request);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenAbstractPos_refundAtPsp(JNIEnv *env, jobject self,
        jobject request) {
    return handOn(env, "refundAtPsp", "(" POS CLIB(RefundAtPspRequest) TO_RESULT, self, request);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPos_registerPed(JNIEnv *env, jobject self, jobject ped) {
    return handOn(env, "registerPed", "(" POS PED TO_RESULT, self, ped);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPos_exitLibrary(JNIEnv *env, jobject self) {
    return handOn(env, "exitLibrary", "(" POS TO_RESULT, self);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPos_setLibraryLogFile(JNIEnv *env, jobject self,
        jstring path) {
    return handOn(env, "setLibraryLogFile", "(" POS STRING TO_RESULT, self, path);
}

/* PED */

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_refreshPEDstate(JNIEnv *env, jobject self, jint state) {
    return handOn(env, "refreshPEDstate", "(" PED "I" TO_RESULT, self, state);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_showScreen(JNIEnv *env, jobject self, jstring title,
        jstring message) {
    return handOn(env, "showScreen", "(" PED STRING STRING TO_RESULT, self, title, message);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_createTender(JNIEnv *env, jobject self, jobject tender,
        jobject additionalData) {
    return handOn(env, "createTender", "(" PED CLIB(Tender) CLIB(AdditionalData) TO_RESULT, self, tender,
            additionalData);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_cancelTender(JNIEnv *env, jobject self,
        jstring merchantReference, jstring tenderReference) {
    return handOn(env, "cancelTender", "(" PED STRING STRING TO_RESULT, self, merchantReference, tenderReference);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_confirmAdditionalData(JNIEnv *env, jobject self,
        jobject tender, jboolean cancel, jobject additionalData) {
    return handOn(env, "confirmAdditionalData", "(" PED CLIB(Tender) "Z" CLIB(AdditionalData) TO_RESULT, self,
            tender, cancel, additionalData);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_confirmPrintReceipt(JNIEnv *env, jobject self,
        jobject tender, jboolean accepted) {
    return handOn(env, "confirmPrintReceipt", "(" PED CLIB(Tender) "Z" TO_RESULT, self, tender, accepted);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_confirmCheckSignature(JNIEnv *env, jobject self,
        jobject tender, jobject action) {
    return handOn(env, "confirmCheckSignature", "(" PED CLIB(Tender) CLIB(AdyenPed$AttendantAction) TO_RESULT,
            self, tender, action);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_txStoreQuery(JNIEnv *env, jobject self, jobject request) {
    return handOn(env, "txStoreQuery", "(" PED CLIB(TxStoreQueryRequest) TO_RESULT, self, request);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_cancelOrRefund(JNIEnv *env, jobject self,
        jobject request) {
    return handOn(env, "cancelOrRefund", "(" PED CLIB(CancelOrRefundRequest) TO_RESULT, self, request);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_loadCard(JNIEnv *env, jobject self, jobject giftCard) {
    return handOn(env, "loadCard", "(" PED CLIB(GiftCard) TO_RESULT, self, giftCard);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_balanceInquiry(JNIEnv *env, jobject self,
        jobject giftCard) {
    return handOn(env, "balanceInquiry", "(" PED CLIB(GiftCard) TO_RESULT, self, giftCard);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_cardOperation(JNIEnv *env, jobject self,
        jobject giftCard, jobject additionalData) {
    return handOn(env, "cardOperation", "(" PED CLIB(GiftCard) CLIB(AdditionalData) TO_RESULT, self, giftCard,
            additionalData);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_cancelCardOperation(JNIEnv *env, jobject self,
        jstring merchantReference, jstring tenderReference) {
    return handOn(env, "cancelCardOperation", "(" PED STRING STRING TO_RESULT, self, merchantReference,
            tenderReference);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_confirmAdditionalDataCardOperation(JNIEnv *env,
        jobject self, jobject giftCard, jboolean cancel, jobject additionalData) {
    return handOn(env, "confirmAdditionalDataCardOperation", "(" PED CLIB(GiftCard) "Z" CLIB(AdditionalData)
            TO_RESULT, self, giftCard, cancel, additionalData);
}

JNIEXPORT jobject JNICALL Java_com_adyen_jni_clib_AdyenPed_createSpecialTender(JNIEnv *env, jobject self,
        jobject specialTender, jobject additionalData) {
    return handOn(env, "createSpecialTender", "(" PED CLIB(SpecialTender) CLIB(AdditionalData) TO_RESULT, self,
            specialTender, additionalData);
}

/* Enum tables: the C enum names, indexed by C ordinal */

static const char *const ADYLibraryResult[] = {
    "ADYEN_LIBRARY_OK", "ADYEN_XML_TO_JSON_CONVERSION_FAILED",
    "ADYEN_LIBRARY_JSON_CONSTRUCTION_FAILED", "ADYEN_LIBRARY_JSON_PARSING_FAILED",
    "ADYEN_LIBRARY_XML_PARSING_FAILED", "ADYEN_LIBRARY_NO_JAAS_TOKEN", "ADYEN_LIBRARY_NO_DATA",
    "ADYEN_LIBRARY_RESULT_UNKNOWN", "ADYEN_LIBRARY_RESULT_SMALL", "ADYEN_LIBRARY_RESULT_LARGE",
    "ADYEN_LIBRARY_INVALID", "ADYEN_LIBRARY_PROTOCOL_UPGRADE", "ADYEN_FAIL_MALLOC",
    "ADYEN_UNDEFINED_FAIL", "ADYEN_INSTANCE_FAIL", "ADYEN_INVALID_REF_OBJ",
    "ADYEN_MISSING_ARGUMENT", "ADYEN_FAIL_INIT", "ADYEN_FAIL_GENERIC",
    "ADYEN_INTERNAL_FAIL_EXCEPTION", "ADYEN_INTERNAL_FAIL_FATAL", "ADYEN_FAIL_PED_NOT_REGISTERED",
    "ADYEN_FAIL_MUX", "ADYEN_FAIL_JSON", "ADYEN_FAIL_NOT_INITIALIZED", "ADYEN_NO_LIBRARY_STRUCT",
    "ADYEN_NO_LIBRARY_THREAD", "ADYEN_NO_PIPE_IN", "ADYEN_NO_PIPE_OUT",
    "ADYEN_INTERNAL_FAIL_UPDATE_TENDER", "ADYEN_INTERNAL_CURL_ERROR",
    "ADYEN_LIBRARY_HTTP_ERROR_GENERAL", "ADYEN_LIBRARY_NO_NETWORK_OR_NO_SERVICE",
    "ADYEN_LIBRARY_NOT_AUTHORISED", "ADYEN_LIBRARY_HTTP_ERROR_500",
    "ADYEN_LIBRARY_HTTP_ERROR_503_NO_SERVICE", "ADYEN_LIBRARY_TIMEOUT", "ADYEN_LIBRARY_NO_SERVICE",
    "DNS_LOOKUP_ERROR", "NO_ROUTE", "FAILED_TO_CONNECT", "CONNECTION_CLOSED", "SSL_ERROR",
    "UNSPECIFIED_HTTP_ERROR", "ADYEN_LIBRARY_INITIALIZATION_REQUEST_NULL",
    "ADYEN_LIBRARY_INITIALIZATION_NO_CALLBACK", "ADYEN_LIBRARY_INITIALIZATION_ENVIRONMENT_INVALID",
    "ADYEN_LIBRARY_INITIALIZATION_NO_EXCEPTION_HANDLER", "ADYEN_LIBRARY_TERMINAL_ID_INVALID",
    "ADYEN_LIBRARY_NO_PED_FOUND", "ADYEN_LIBRARY_TENDER_REF_INVALID",
    "ADYEN_LIBRARY_REFERENCE_MISSING", "ADYEN_LIBRARY_NO_CALLBACK",
    "ADYEN_LIBRARY_REGISTER_APP_REQUEST_NULL", "ADYEN_LIBRARY_REGISTER_APP_NO_CALLBACK",
    "ADYEN_LIBRARY_MERCHANT_ACCOUNT_MISSING", "ADYEN_LIBRARY_USER_ID_MISSING",
    "ADYEN_LIBRARY_PASSWORD_MISSING", "ADYEN_LIBRARY_APP_ID_MISSING",
    "ADYEN_LIBRARY_REGISTER_APP_PSP_NO_RESPONSE", "ADYEN_LIBRARY_REGISTER_APP_FAILED",
    "ADYEN_LIBRARY_IDENTIFY_PED_FAILED", "ADYEN_LIBRARY_REGISTER_DEVICE_REQUEST_NULL",
    "ADYEN_LIBRARY_REGISTER_DEVICE_NO_CALLBACK", "ADYEN_LIBRARY_DEVICE_ADDRESS_MISSING",
    "ADYEN_LIBRARY_DEVICE_ADDRESS_EMPTY", "ADYEN_LIBRARY_NO_CALLBACK_FOR_DEVICE_STATE",
    "ADYEN_LIBRARY_NO_CALLBACK_FOR_ADDITIONAL_DATA", "ADYEN_LIBRARY_NO_CALLBACK_FOR_PRINT_RECEIPT",
    "ADYEN_LIBRARY_NO_CALLBACK_FOR_CHECK_SIGNATURE", "ADYEN_LIBRARY_NO_CALLBACK_FOR_REFERRAL",
    "ADYEN_LIBRARY_NO_CALLBACK_FOR_BALANCE_ACQUIRED", "ADYEN_LIBRARY_NO_CALLBACK_FOR_FINAL",
    "ADYEN_LIBRARY_CONFIGURED_NAME_MISSING", "ADYEN_LIBRARY_CONFIGURED_NAME_EMPTY",
    "ADYEN_LIBRARY_INVALID_NUMBER_OF_DEVICE_OPTIONS", "ADYEN_LIBRARY_PSP_REGISTER_DEVICE_ERROR",
    "ADYEN_LIBRARY_PSP_SYNC_NO_REQUEST", "ADYEN_LIBRARY_PSP_SYNC_NO_CONFIG",
    "ADYEN_LIBRARY_PSP_SYNC_PSP_ERROR", "ADYEN_LIBRARY_PSP_SYNC_NO_RESPONSE",
    "ADYEN_LIBRARY_PED_SYNC_ERROR", "ADYEN_LIBRARY_PED_SYNC_NO_RESPONSE",
    "ADYEN_LIBRARY_REGISTER_DEVICE_FAILED", "ADYEN_LIBRARY_REGISTER_DEVICE_TIMEOUT",
    "ADYEN_LIBRARY_REGISTER_DEVICE_SOAP_VERSION_NOT_SUPPORTED",
    "ADYEN_LIBRARY_REGISTER_DEVICE_EXISTS", "ADYEN_LIBRARY_CREATE_TENDER_REQUEST_NULL",
    "ADYEN_LIBRARY_TERMINAL_ID_MISSING", "ADYEN_LIBRARY_TRANSACTION_TYPE_INVALID",
    "ADYEN_LIBRARY_AMOUNT_CURRENCY_INVALID", "ADYEN_LIBRARY_AMOUNT_VALUE_INVALID",
    "ADYEN_LIBRARY_GRATUITY_AMOUNT_CURRENCY_INVALID", "ADYEN_LIBRARY_GRATUITY_AMOUNT_VALUE_INVALID",
    "ADYEN_LIBRARY_SHOPPER_EMAIL_INVALID", "ADYEN_LIBRARY_RECURRING_CONTRACT_NAME_INVALID",
    "ADYEN_LIBRARY_RECURRING_DETAIL_NAME_INVALID", "ADYEN_LIBRARY_CREATE_TENDER_FAILED",
    "ADYEN_LIBRARY_CANCEL_TENDER_TERMINAL_ID_INVALID", "ADYEN_LIBRARY_CANCEL_TENDER_NO_PED_FOUND",
    "ADYEN_LIBRARY_CANCEL_TENDER_REFERENCE_INVALID",
    "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_MISSING",
    "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TERMINAL_ID_UNKNOWN",
    "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_ADDITIONAL_DATA_TENDER_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TERMINAL_ID_MISSING",
    "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TERMINAL_ID_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TERMINAL_ID_UNKNOWN",
    "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_PRINT_RECEIPT_TENDER_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_REFERRAL_TERMINAL_ID_MISSING",
    "ADYEN_LIBRARY_CONFIRM_REFERRAL_TERMINAL_ID_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_REFERRAL_TERMINAL_ID_UNKNOWN",
    "ADYEN_LIBRARY_CONFIRM_REFERRAL_TENDER_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_REFERRAL_TENDER_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TERMINAL_ID_MISSING",
    "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TERMINAL_ID_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TERMINAL_ID_UNKNOWN",
    "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TENDER_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_SIGNATURE_TENDER_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_TERMINAL_ID_MISSING",
    "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_TERMINAL_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_TERMINAL_ID_UNKNOWN",
    "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_INVALID_ARGUMENTS",
    "ADYEN_LIBRARY_CONFIRM_QUERY_PED_STATE_INVALID_STATE",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_MERCHANT_ACCOUNT_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_MERCHANT_ACCOUNT_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_ORG_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_ORG_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_REFUND_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_REFUND_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_CALLBACK_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_FAILED",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TENDER_REFERENCE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TENDER_REFERENCE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TRANSACTION_TYPE_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_TRANSACTION_TYPE_EMPTY",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_UNIQUE_TERMINAL_ID_MISSING",
    "ADYEN_LIBRARY_CONFIRM_CANCEL_OR_REFUND_POS_UNIQUE_TERMINAL_ID_EMPTY",
    "ADYEN_LIBRARY_PAYMENT_METHOD_TYPE_INVALID", "ADYEN_LIBRARY_CASHBACK_AMOUNT_MISSING",
    "ADYEN_LIBRARY_CASHBACK_AMOUNT_INVALID", "ADYEN_LIBRARY_UNKNOWN",
};

static const char *const ADYAttendantAction[] = {
    "ADYAttendantActionUnknown", "ADYAttendantActionApproved", "ADYAttendantActionDeclined",
    "ADYAttendantActionRetry",
};

static const char *const ADYEnvironment[] = {
    "ADYEnvironmentUnknown", "ADYEnvironmentTest", "ADYEnvironmentLive", "ADYEnvironmentInvalid",
};

static const char *const ADYPEDResult[] = {
    "ADYPEDResultOk", "ADYPEDDeprecated1", "ADYPEDResultFail", "ADYPEDResultSerialServer",
    "ADYPEDResultSerialClient", "ADYPEDResultNotAllowed", "ADYPEDResultNoAmountSpecified",
    "ADYPEDResultUnableToDetermineVariant", "ADYPEDResultInvalidMerchantAccount",
    "ADYPEDResultRequestMissing", "ADYPEDResultInternalError", "ADYPEDResultUnableToProcess",
    "ADYPEDResultPaymentDetailsNotSupported", "ADYPEDResultSoapServer", "ADYPEDResultInternalPSP",
    "ADYPEDResultInvalidApp", "ADYPEDResultInvalidUser", "ADYPEDResultInvalidDevice",
    "ADYPEDResultInvalidMerchant", "ADYPEDResultCallIdentifyPaymentDeviceError",
    "ADYPEDResultCallRegisterAppError", "ADYPEDResultCallRegisterDeviceError",
    "ADYPEDResultCallSyncActionError", "ADYPEDResultCallSynchroniseError",
    "ADYPEDResultCallCreateTenderError", "ADYPEDResultCallStatusTenderError",
    "ADYPEDResultCallupdatetenderError", "ADYPEDResultCallDiagnoseSyncError",
    "ADYPEDResultCallLogSyncError", "ADYPEDDeprecated2", "ADYPEDResultTransactionDeclined",
    "ADYPEDResultTransactionCancelled", "ADYPEDResultTransactionError",
    "ADYPEDResultTransactionReferral", "ADYPEDResultTerminalNotReady", "ADYPEDResultAmountTooLow",
    "ADYPEDResultInvalidTransactionType", "ADYPEDResultCashbackNotSupported",
    "ADYPEDResultNoPrinterPresent", "ADYPEDResultInvalidCurrencyCode",
    "ADYPEDResultCurrencyNotSupported", "ADYPEDResultAskGratuityOnlyWithGoodsServices",
    "ADYPEDResultMKENotAllowed", "ADYPEDResultIncompatibleCurrencies", "ADYPEDResultGratuityTooLow",
    "ADYPEDResultGratuityTooHigh", "ADYPEDResultInvalidDateSupplied",
    "ADYPEDResultDateAdjustementNotAllowed", "ADYPEDResultUnfinishedTender",
    "ADYPEDResultAmountTooHigh", "ADYPEDResultRefundNotAllowed", "ADYPEDResultDeviceNotRegistered",
    "ADYPEDResultCredentialsMissing", "ADYPEDResultCardRemovedDuringAppSelection",
    "ADYPEDResultUpdateAmountFailed", "ADYPEDResultResetCurrentTender",
    "ADYPEDResultPrintReceiptTimeOut", "ADYPEDResultAdjustAmountTimeOut",
    "ADYPEDResultEMVDataAuthenticationFailed", "ADYPEDResultEMVGenerateFirstAcFailed",
    "ADYPEDResultEMVReadApplicationFailed", "ADYPEDResultEMVVerifyCardholderFailed",
    "ADYPEDResultShopperCancelledAppSelection", "ADYPEDResultShopperCancelledDuringPINEntry",
    "ADYPEDResultFailedToPrintReceipt", "ADYPEDResultMerchantCancelledTransaction",
    "ADYPEDResultLibraryCancelledTransaction", "ADYPEDResultMerchantDeclinedSignature",
    "ADYPEDResultPEDDeviceTimeOutCardEntry", "ADYPEDResultCardRemoved",
    "ADYPEDResultShopperCancelledTransaction", "ADYPEDResultShopperDeclinedSignature",
    "ADYPEDResultShopperCancelledDuringDCCSelection", "ADYPEDResultShopperCancelledDuringMKE",
    "ADYPEDResultShopperDidNotEnterCard", "ADYPEDResultEMVError", "ADYPEDResultSapiError",
    "ADYPEDResultFailedToRetrieveAdditionalData", "ADYPEDResultCardOnReferralList",
    "ADYPEDResultBlockCard", "ADYPEDResultCardExpired", "ADYPEDResultInvalidAmount",
    "ADYPEDResultInvalidCard", "ADYPEDResultIssuerUnavailable", "ADYPEDResultNotSupported",
    "ADYPEDResultNotEnoughBalance", "ADYPEDResultPending", "ADYPEDResultAcquirerFraud",
    "ADYPEDResultTerminalInUse", "ADYPEDResultReceiptNotPrinted", "ADYPEDResultTerminalUnavailable",
    "ADYPEDResultTerminalNotConfigured", "ADYPEDResultShopperCancelled", "ADYPEDResultInvalidPIN",
    "ADYPEDResultPINTriesExceeded", "ADYPEDResultPINValidationNotPossible",
    "ADYPEDResultWithdrawalAmountExceeded", "ADYPEDResultWithdrawalCountExceeded",
    "ADYPEDResultFailedToGoOnline", "ADYPEDResultDeclinedOffline", "ADYPEDResultPSPDeclined",
    "ADYPEDResultTransactionInterrupted", "ADYPEDResultCardSwapped",
    "ADYPEDResultRiskManagementFailed", "ADYPEDResultPartiallyApproved",
    "ADYPEDResultCrashRecovery", "ADYPEDResultIssuerReferral", "ADYPEDResultDeclinedOnline",
    "ADYPEDResultPrinterCancelled", "ADYPEDResultApplicationSelectionError",
    "ADYPEDResultCandidateListEmpty", "ADYPEDResultPrinterTimedOut",
    "ADYPEDResultShopperCancelledCtlsFallback", "ADYPEDResultMerchantCancelledCtlsFallback",
    "ADYPEDResultShopperCardInsertTimedOutCtlsFallback",
    "ADYPEDResultShopperCancelledAuthorizeOnline", "ADYPEDResultShopperCancelledValidateOnline",
    "ADYPEDResultMerchantCancelledAuthorizeOnline", "ADYPEDResultMerchantCancelledValidateOnline",
    "ADYPEDResultMerchantCancelledMke", "ADYPEDResultMkeTimedOut", "ADYPEDResultMOTONotAllowed",
    "ADYPEDResultCashbackNotAllowed", "ADYPEDResultKeyedEntryNotSupportedWithCashback",
    "ADYPEDResultCashoutNotAllowed", "ADYPEDResultKeyedEntryNotSupportedWithCashout",
    "ADYPEDResultCashbackAmountMustBePositive", "ADYPEDResultEmptyTxStore",
    "ADYPEDResultTenderReferenceNotFound", "ADYPEDResultErrorInVoidResponse",
    "ADYPEDResultVoidNotAllowedForTenderReference", "ADYPEDResultMerchantReferenceTooLarge",
    "ADYPEDResultCardDeclinedOnline", "ADYPEDResultUnknown",
};

static const char *const ADYPSPResultCode[] = {
    "ADYPSPResultCodeOk", "ADYPSPResultCodeRegistered", "ADYPSPResultCodeAlreadyRegistered",
    "ADYPSPResultCodeProvided", "ADYPSPResultCodeRegistrationFailed", "ADYPSPResultCodeError",
    "ADYPSPResultCodeFailed", "ADYPSPResultCodeUnknown",
};

static const char *const ADYReceiptLineFormat[] = {
    "ADYReceiptLineFormatUnknown", "ADYReceiptLineFormatNormal", "ADYReceiptLineFormatEmphasis",
    "ADYReceiptLineFormatSignatureArea", "ADYReceiptLineFormatImageBMP",
    "ADYReceiptLineFormatImageJPEG", "ADYReceiptLineFormatImagePNG", "ADYReceiptLineFormatImageSVG",
    "ADYReceiptLineFormatImage3BA", "ADYReceiptLineFormatImage4BA",
};

static const char *const ADYTenderType[] = {
    "NO_CHANGE", "GOODS_SERVICES", "GOODS_SERVICES_WITH_CASHBACK", "CASH", "REFUND", "Unknown",
    "Error", "REFUND_PSP", "CANCEL", "CASHOUT",
};

static const char *const ADYTenderOption[] = {
    "Unknown", "ReceiptHandler", "GetAdditionalData", "NoProcess", "KeyedEntry", "BypassPin",
    "DontPrintReceipt", "AskGratuity", "Error", "ForcedOnline", "ForcedDecline",
    "EnableMagstripeFallback", "NoCTLS", "AllowPartialAuthorisation", "TakeOverRunningTender",
    "AttendantActionHandler", "KeyedCardDetailsHandler", "MOTO", "SkipAIDPriority",
};

static const char *const ADYTenderState[] = {
    "UNDEFINED", "ADDITIONAL_DATA_AVAILABLE", "PRINT_RECEIPT", "CHECK_SIGNATURE", "ASK_DCC",
    "INITIAL", "TENDER_CREATED", "CARD_INSERTED", "CARD_SWIPED", "WAIT_FOR_APP_SELECTION",
    "APPLICATION_SELECTED", "WAIT_FOR_AMOUNT_ADJUSTMENT", "ASK_GRATUITY", "GRATUITY_ENTERED",
    "DCC_ACCEPTED", "DCC_REJECTED", "PROCESSING_TENDER", "WAIT_FOR_PIN", "PIN_DIGIT_ENTERED",
    "PIN_ENTERED", "PROVIDE_CARD_DETAILS", "CARD_DETAILS_PROVIDED", "RECEIPT_PRINTED",
    "REFERRAL_CHECKED", "SIGNATURE_CHECKED", "ACKNOWLEDGED", "REFERRAL", "ASK_SIGNATURE",
    "APPROVED", "DECLINED", "CANCELLED", "ERROR", "BALANCE_QUERY_STARTED",
    "BALANCE_QUERY_COMPLETED", "LOAD_STARTED", "BALANCE_QUERY_ACQUIRED", "LOAD_COMPLETED",
    "CARD_METHOD_SELECTED", "CARD_REMOVED", "CARD_MKE", "WAIT_FOR_MKE", "SPECIAL_TENDER_STARTED",
    "UNKNOWN",
};

static const char *const ADYRecurringContract[] = {
    "ONECLICK", "RECURRING", "PAYOUT",
};

static jobjectArray toStringArray(JNIEnv *env, const char *const *names, jsize count) {
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (stringClass == NULL) {
        return NULL;
    }
    jobjectArray array = (*env)->NewObjectArray(env, count, stringClass, NULL);
    for (jsize i = 0; array != NULL && i < count; i++) {
        jstring name = (*env)->NewStringUTF(env, names[i]);
        (*env)->SetObjectArrayElement(env, array, i, name);
        (*env)->DeleteLocalRef(env, name);
    }
    return array;
}

#define ENUM_TABLE(name) \
    JNIEXPORT jobjectArray JNICALL Java_com_adyen_test_jni_EnumAlignmentTest_get##name##AsStringArray( \
            JNIEnv *env, jclass clazz) { \
        return toStringArray(env, name, sizeof(name) / sizeof(name[0])); \
    }

ENUM_TABLE(ADYLibraryResult)
ENUM_TABLE(ADYAttendantAction)
ENUM_TABLE(ADYEnvironment)
ENUM_TABLE(ADYPEDResult)
ENUM_TABLE(ADYPSPResultCode)
ENUM_TABLE(ADYReceiptLineFormat)
ENUM_TABLE(ADYTenderType)
ENUM_TABLE(ADYTenderOption)
ENUM_TABLE(ADYTenderState)
ENUM_TABLE(ADYRecurringContract)
