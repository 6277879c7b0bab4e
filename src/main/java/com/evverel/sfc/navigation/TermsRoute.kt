/*
 * Displays the terms and conditions text carried in TERMS_AND_CONDITIONS, read from the entry's
 * arguments or, when those are null, from the constructor bundle. An absent key still shows the
 * screen, with an empty string.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.payments.TermsAndConditionsScreen

class TermsRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle



        val termsAndConditions: String = arguments.getString("TERMS_AND_CONDITIONS").orEmpty()

        TermsAndConditionsScreen(termsAndConditions)
    }
}
