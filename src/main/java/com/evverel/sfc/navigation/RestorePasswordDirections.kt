/*
 * Forwards password-restore navigation to a NavigationActions stored by build, passing the email,
 * channel and transaction id to each bottom sheet in a Bundle. As in the other direction objects,
 * the companion is the single shared implementation, and every call is a no-op until build has
 * run.
 */
package com.evverel.sfc.navigation

import androidx.core.os.bundleOf

interface RestorePasswordDirections {

    fun navigateToBack()

    fun navigateToMethodBottomSheet(email: String)

    fun navigateToNewPasswordBottomSheet(
        channelValue: String,
        transactionId: String
    )

    fun navigateToOTPBottomSheet(
        channelValue: String,
        maskedChannelValue: String,
        transactionId: String,
        channel: String
    )

    companion object : RestorePasswordDirections {

        // Stays null until build; the safe calls below then skip navigation.
        private var navActions: NavigationActions? = null

        fun build(
            navigationActions: NavigationActions,
        ) {
            navActions = navigationActions
        }

        override fun navigateToBack() {
            navActions?.navigateToBack()
        }

        override fun navigateToMethodBottomSheet(email: String) {
            navActions?.navigateToRestorePasswordMethodBottomSheet(
                args = bundleOf(
                    "EMAIL" to email
                )
            )
        }

        override fun navigateToNewPasswordBottomSheet(
            channelValue: String,
            transactionId: String
        ) {
            // The channel value is sent under the CHANNEL key, paired with the transaction id of
            // the current restore flow.
            navActions?.navigateToRestorePasswordNewBottomSheet(
                args = bundleOf(
                    "CHANNEL" to channelValue,
                    "TRANSACTION_ID" to transactionId
                )
            )
        }

        override fun navigateToOTPBottomSheet(
            channelValue: String,
            maskedChannelValue: String,
            transactionId: String,
            channel: String
        ) {
            // channelValue is written under both CHANNEL and CHANNEL_VALUE, next to its masked
            // form and the transaction id.
            navActions?.navigateToRestorePasswordOTPBottomSheet(
                args = bundleOf(
                    "CHANNEL" to channelValue,
                    "MASKED_CHANNEL" to maskedChannelValue,
                    "TRANSACTION_ID" to transactionId,
                    "CHANNEL_VALUE" to channelValue
                )
            )
        }
    }
}
