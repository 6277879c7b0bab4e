/*
 * Builds the movement list screen from navigation arguments: card parcels converted to cards, the
 * selected card id, and an optional filter that another destination left in the entry's saved
 * state handle. The filter is read and then cleared in the same composition, so later
 * recompositions pass a null filter.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.parcel.cardFromParcel
import app.parcel.filterFromParcel
import app.ui.quota.MovementListContent
import com.evverel.core.view.util.parcel.CardParcel
import com.evverel.core.view.util.parcel.FilterParcel

class MovementListRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle

        // A missing CARDS list becomes an empty list rather than null, so cards may be empty.
        val cardParcels: List<CardParcel> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (arguments.getParcelableArrayList("CARDS", CardParcel::class.java))
                    .orEmpty()
            } else {
                @Suppress("DEPRECATION")
                (arguments.getParcelableArrayList<CardParcel>("CARDS"))
                    .orEmpty()
            }.toList()

        // Conversion is done item by item; any parcel that fails to convert stays in the list as a
        // null entry, so positions match the parcel list.
        val cards: List<app.card2.Card?> = cardParcels.map { it.cardFromParcel() }

        val cardID = arguments.getString("CARD_ID").orEmpty()

        val filter = backStackEntry.savedStateHandle
            .get<FilterParcel>("SEARCH_MOVEMENT_RESULT")
            ?.filterFromParcel()

        // Consume the search result so it is applied only once
        if (filter != null) {
            backStackEntry.savedStateHandle["SEARCH_MOVEMENT_RESULT"] = null
        }

        MovementListContent(
            cards = cards,
            cardSelected = cardID,
            filter = filter
        )
    }
}
