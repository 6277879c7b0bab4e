/*
 * Drives the account-linking flow through email instructions, account validation, choice of OTP
 * send method and code entry, password validation, link validation, rejection, the global position
 * and back. The companion object implements the interface and forwards each step to the
 * NavigationActions set by build, packing that step's data into a Bundle under fixed keys. Without
 * build, every call is skipped.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface LinkAccountsDirections {
    fun navigateToEmailValidationInstructionsDialog()
    /**
     * The four values validation, id, jSessionSCA and transactionId appear together again in
     * navigateToLinkValidationScreen.
     */
    fun navigateToValidateAccount(
        validation: String,
        id: String,
        jSessionSCA: String,
        transactionId: String
    )
    fun navigateToOtpSendMethodBottomSheet(email: String, phone: String)
    fun navigateToValidationPasswordScreen()
    fun navigateToOtpValidationBottomSheet(tokenId: String, type: String, channel: String)

    fun navigateToLinkValidationScreen(
        password: String,
        validation: String,
        id: String,
        jSessionSCA: String,
        transactionId: String
    )

    fun navigateGlobalPosition()
    fun navigateToRejectLinkAccountsBottomSheet()
    fun navigateToBack()

    companion object : LinkAccountsDirections {

        private var navActions: NavigationActions? = null

        fun build(navigationActions: NavigationActions) {
            navActions = navigationActions
        }

        // Opens the email validation instructions as a bottom sheet, since that is the
        // NavigationActions call made here.
        override fun navigateToEmailValidationInstructionsDialog() {
            navActions?.navigateToEmailValidationInstructionsBottomSheet()
        }

        override fun navigateToValidateAccount(
            validation: String,
            id: String,
            jSessionSCA: String,
            transactionId: String
        ) {
            // Uses the same four key names as navigateToLinkValidationScreen, which only adds
            // PASSWORD_KEY. The transaction id goes under SFC_TRANSACTION_ID_KEY.
            navActions?.navigateToValidateAccount(
                bundleOf(
                    "VALIDATION_KEY" to validation,
                    "ID_KEY" to id,
                    "J_SESSION_SCA_KEY" to jSessionSCA,
                    "SFC_TRANSACTION_ID_KEY" to transactionId,
                )
            )
        }

        override fun navigateToValidationPasswordScreen() {
            navActions?.navigateToValidationPasswordScreen()
        }

        // Email and phone pass through as given, so an empty string is stored as empty, not left
        // out.
        override fun navigateToOtpSendMethodBottomSheet(email: String, phone: String) {
            navActions?.navigateToOTPSendMethodBottomSheet(
                bundleOf(
                    "EMAIL" to email,
                    "PHONE" to phone
                )
            )

        }

        // tokenId is stored under TOKEN, while type and channel go under TYPE and CHANNEL.
        override fun navigateToOtpValidationBottomSheet(
            tokenId: String,
            type: String,
            channel: String
        ) {
            navActions?.navigateToOTPValidationCodeBottomSheet(
                bundleOf(
                    "TOKEN" to tokenId,
                    "TYPE" to type,
                    "CHANNEL" to channel
                )
            )
        }

        override fun navigateToLinkValidationScreen(
            password: String,
            validation: String,
            id: String,
            jSessionSCA: String,
            transactionId: String
        ) {
            // Sends the password under PASSWORD_KEY along with the same four values and keys as
            // navigateToValidateAccount. A caller changing one key set must keep the two in step.
            navActions?.navigateToLinkValidationScreen(
                bundleOf(
                    "PASSWORD_KEY" to password,
                    "VALIDATION_KEY" to validation,
                    "ID_KEY" to id,
                    "J_SESSION_SCA_KEY" to jSessionSCA,
                    "SFC_TRANSACTION_ID_KEY" to transactionId
                )
            )
        }

        // The global position screen opens with no bundle, since nothing is passed here.
        override fun navigateGlobalPosition() {
            navActions?.navigateToGlobalPositionScreen()
        }

        // The rejection sheet likewise opens with no arguments.
        override fun navigateToRejectLinkAccountsBottomSheet() {
            navActions?.navigateToRejectLinkAccountsBottomSheet()
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }
    }
}
