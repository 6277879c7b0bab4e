/*
 * Lists the failure categories that error handling can report, from connectivity and SSL problems
 * to login, club card, maps and catalog cases. Callers pick a constant to decide which message or
 * screen to show.
 */
package com.vellarix.crfmobile.base.net.error

enum class FailureType {
    BANK_VALIDATION_ERROR,
    PUMP_ERROR,
    UNLISTED_ERROR,
    EMPTY_RESPONSE,
    NO_CONNECTIVITY,
    SSL_HANDSHAKE_EXCEPTION,
    OTHER_ERROR,
    FINDER_ERROR,
    ECOMMERCE_ERROR,
    AUTHENTICATION_ERROR,
    LOGIN_INCORRECT,
    GSKEY_NOT_FOUND,
    GIGYA_SESSION_EXPIRED,
    GIGYA_CAPTCHA_REQUIRED,
    UPDATE_LIST_ERROR,
    UPDATE_LIST_ERROR_NO_TRIES,
    DUPLICATED_NEW_CARD_ALIAS,
    DUPLICATED_CLUB_CARD,
    NOT_FOUND_CLUB_CARD,
    UNAUTHORIZED_CLUB_CARD,
    ACCEPT_CLUB_CARD,
    MAPS_NOT_INSTALLED,
    MAPS_HMS_NOT_INSTALLED,
    NOT_FOUND,
    CUSTOM_MESSAGE,
    PDF_NOT_INSTALLED,
    OLD_PASS_USED,
    NOT_FAVOURITE_LIST,
    LOGISTIC_ERROR,
    PRODUCT_NOT_AVAILABLE,
    DRIVE_POSTAL_CODE_NOT_AVAILABLE,
    NOT_CATALOG_REF_ID_FOUND,
    DEVICE_NOT_ACTIVATED,
    GIGYA_TFA_INVALID_CODE,
    GIGYA_TFA_ERROR,
    TOO_MANY_REQUESTS,
    INVALID_REQUEST_FORMAT,
    NO_TFA_NEEDED_FOR_NEW_PASS,
    COOKIES_NOT_FOUND,

    /**
     * The letter-and-number constants are kept as plain codes. Like every entry, their position
     * sets ordinal(), so reordering changes any logic that relies on ordinals.
     */
    F0003,
    F009,
    F002,
    F024,
    F310,
    F330,
    F041,
    F042,

    F046,
    F047,

    F048,
    F049,
    F050,
    F051,
    F073,
    F054,

    F055,
    F056,
    F057,
    F058,
    F059,
    F060,
    F061,
    F062,
    F063,
    F064,
    F065,
    F066,

    T044,
    T045;
}
