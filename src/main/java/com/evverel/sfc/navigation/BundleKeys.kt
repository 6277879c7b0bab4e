/*
 * Defines the shared string keys for navigation argument Bundles. A sender and a receiver must use
 * the same constant so that their keys match. The string value, not the constant name, is what
 * ends up in the Bundle. Changing a value therefore breaks every screen that still reads the old
 * string.
 */
package com.evverel.sfc.navigation

const val AMOUNT_KEY: String = "AMOUNT"
const val CARD_KEY: String = "CARD"
const val CARD_ID_KEY: String = "CARD_ID"
/**
 * The name and value differ: the Bundle key is "NUMBER_CARD", not "CARD_NUMBER".
 */
const val CARD_NUMBER_KEY: String = "NUMBER_CARD"
/**
 * The Bundle key is "EXTRACT_TYPE", so it does not follow the constant's name.
 */
const val CARD_TYPE_KEY: String = "EXTRACT_TYPE"
const val CARD_INDEX_KEY: String = "CARD_INDEX"
const val CARDS_KEY: String = "CARDS"
const val CHANNEL_KEY: String = "CHANNEL"
const val CHANNEL_VALUE_KEY: String = "CHANNEL_VALUE"
const val DESTINATION_KEY: String = "DESTINATION"
const val EMAIL_KEY: String = "EMAIL"
const val END_DATE_KEY: String = "END_DATE"
/**
 * The stored key is "EXTRACT_AMOUNT", which is shorter than the constant name.
 */
const val EXTRACTS_AMOUNT_BOTTOM_SHEET_KEY: String = "EXTRACT_AMOUNT"
const val FIDELITY_KEY: String = "FIDELITY"
/**
 * Unlike most keys here, this value keeps the "_KEY" suffix inside the string itself.
 */
const val FINANCING_AMOUNT_KEY: String = "FINANCING_AMOUNT_KEY"
const val FINANCING_TYPE_KEY: String = "FINANCING_TYPE_KEY"
const val LOGGED_KEY: String = "LOGGED"
const val MASKED_CHANNEL_KEY: String = "MASKED_CHANNEL"
const val MOVEMENT_KEY: String = "MOVEMENT"
const val NEW_MONTHLY_INSTALLMENT: String = "NEW_MONTHLY_INSTALLMENT"
const val OPERATION_DATE_KEY: String = "OPERATION_DATE"
const val PASSWORD_KEY: String = "PASSWORD_KEY"
const val PERIOD_KEY: String = "PERIOD_KEY"
const val PHONE_KEY: String = "PHONE"
/**
 * The key string is just "PIN", even though the constant name is longer.
 */
const val PIN_CARD_VALUE_KEY: String = "PIN"
const val PREVIOUS_SCREEN_KEY: String = "PREVIOUS_SCREEN"
const val PURCHASE_AMOUNT_KEY: String = "PURCHASE_AMOUNT_KEY"
const val PURCHASE_DATE_KEY: String = "PURCHASE_DATE_KEY"
const val PURCHASE_ID_KEY: String = "PURCHASE_ID_KEY"
const val SHOW_APP_BAR :String = "SHOW_APP_BAR"
const val SHOW_BOTTOM_SHEET_ON_BACK: String = "SHOW_BOTTOM_SHEET_ON_BACK"
const val START_DATE_KEY: String = "START_DATE"
const val TAE: String = "TAE"
const val TERMS_AND_CONDITIONS: String = "TERMS_AND_CONDITIONS"
const val TIN: String = "TIN"
const val TOKEN_KEY: String = "TOKEN"
const val TRANSACTION_ID_KEY: String = "TRANSACTION_ID"
const val SFC_TRANSACTION_ID_KEY : String = "SFC_TRANSACTION_ID_KEY"
const val TYPE_ACTION_KEY: String = "TYPE"
/**
 * These have no explicit type, but they are still String constants, inferred from their literals.
 */
const val TYPE_DEBIT_PAYMENT_METHOD = "TYPE_DEBIT_PAYMENT_METHOD"
const val TYPE_OUTSIDE_PAYMENT_METHOD = "TYPE_OUTSIDE_PAYMENT_METHOD"
const val U_SFC_KEY: String = "U_SFC_KEY"
const val URL_FINANCING: String = "URL_FINANCING"
const val URL_KEY: String = "URL"
const val VALIDATION_KEY: String = "VALIDATION_KEY"
const val ID_KEY: String = "ID_KEY"
const val J_SESSION_SCA_KEY: String = "J_SESSION_SCA_KEY"
