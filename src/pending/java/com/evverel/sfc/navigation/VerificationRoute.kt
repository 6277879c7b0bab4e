/*
 * Reads five strings from the entry's arguments, falling back to the constructor bundle, and calls
 * verifyTransaction with them.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.samples.verifyTransaction

class VerificationRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {

        val arguments = backStackEntry.arguments ?: bundle

        // Keys and parameters do not line up by name: PASSWORD_KEY goes to email, VALIDATION_KEY
        // to password, ID_KEY to userDocument and J_SESSION_SCA_KEY to jSessionSCA.
        val password = arguments.getString("PASSWORD_KEY").orEmpty()
        val validation = arguments.getString("VALIDATION_KEY").orEmpty()
        val id = arguments.getString("ID_KEY").orEmpty()
        val jSessionCAPTCHA = arguments.getString("J_SESSION_SCA_KEY").orEmpty()
        // Any missing key becomes an empty string.
        val sfcTransactionID = arguments.getString("SFC_TRANSACTION_ID_KEY").orEmpty()

        verifyTransaction(
            email = password,
            password = validation,
            userDocument = id,
            jSessionSCA = jSessionCAPTCHA,
            sfcTransactionID = sfcTransactionID
        )
    }
}
