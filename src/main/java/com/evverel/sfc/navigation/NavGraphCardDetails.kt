/*
 * Draws the card detail screen for a route from a CardParcel under "CARD" and a "PREVIOUS_SCREEN"
 * string. Both come from the entry's arguments, or from the constructor bundle when the entry has
 * none.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.card.CardScreen as CardDetailScreen
import com.evverel.core.view.util.parcel.CardParcel
import app.parcel.cardFromParcel

internal class NavGraphCardDetails(
    val bundle: Bundle
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val parentBackStackEntry = stackEntry.arguments
        val args = parentBackStackEntry ?: this.bundle

        // API 33 and later use the typed lookup. Earlier releases use the deprecated lookup with a
        // safe cast that yields null on a type mismatch.
        val cardParcel: CardParcel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("CARD", CardParcel::class.java)
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>("CARD") as? CardParcel)
        }

        // A missing card makes the composable return without drawing. A missing previous screen
        // only becomes an empty string.
        CardDetailScreen(
            card = cardParcel?.let { it.cardFromParcel() } ?: return,
            previousScreen = args.getString("PREVIOUS_SCREEN") ?: ""
        )
    }
}
