/*
 * Hands CARD_ID and PREVIOUS_SCREEN from the navigation arguments, or from the constructor bundle
 * when the entry has no arguments, to ChangePaymentMethodContent.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.payment.ChangePaymentMethodContent

class ChangePaymentMethodRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle



        // Neither value is checked, so an empty string reaches the content whenever a key is
        // missing.
        val cardId = arguments.getString("CARD_ID").orEmpty()
        val previousScreen = arguments.getString("PREVIOUS_SCREEN").orEmpty()

        ChangePaymentMethodContent(
            cardId = cardId,
            previousScreen = previousScreen,
        )
    }
}
