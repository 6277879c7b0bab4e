/*
 * Rebuilds the movements screen's inputs from a navigation entry's arguments, or from the
 * constructor bundle when those are null, and renders the screen only when a parcelled card and
 * four amount and date strings are all present.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.evverel.core.view.util.parcel.CardParcel
import app.parcel.cardFromParcel
import app.feature.flags.MovementsScreen

internal class MovementsDestination(
    private val bundle: Bundle,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        stackEntry: NavBackStackEntry,
    ) {
        val route = (stackEntry.arguments ?: bundle)
        val previousScreen = route.getString("PREVIOUS_SCREEN") ?: ""
        // API 33 added the typed getParcelable overload; older releases use the untyped call with
        // a safe cast, so a value of another type becomes null.
        val card = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            route.getParcelable("CARD", CardParcel::class.java)
        } else {
            @Suppress("DEPRECATION")
            route.getParcelable<Parcelable>("CARD") as? CardParcel
        }
        val parsedCard = card?.let(CardParcel::cardFromParcel)
        val runningBalance = route.getString("AMOUNT")
        val currentBalance = route.getString("OPERATION_DATE")
        val startDate = route.getString("START_DATE")
        val endDate = route.getString("END_DATE")
        // Optional: a missing EXTRACT_TYPE becomes an empty string, as a missing PREVIOUS_SCREEN
        // does above.
        val extractType = route.getString("EXTRACT_TYPE").orEmpty()

        // If any required value is missing, nothing is rendered for this entry.
        if (
            parsedCard != null &&
            runningBalance != null &&
            currentBalance != null &&
            startDate != null &&
            endDate != null
        ) {
            MovementsScreen(
                card = parsedCard,
                cardType = extractType,
                amountParam = runningBalance,
                operationDateParam = currentBalance,
                startDateParam = startDate,
                endDateParam = endDate,
                previousScreen = previousScreen,
            )
        }
    }
}
