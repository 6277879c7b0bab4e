/*
 * Draws the card screen for a navigation route from a CardParcel stored under "CARD". The entry's
 * own arguments are read when present; otherwise the bundle given at construction is used.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.card.ui.CardScreen
import com.evverel.core.view.util.parcel.CardParcel
import app.parcel.cardFromParcel

internal class NavGraphCard(
    val bundle: Bundle
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, stackEntry: NavBackStackEntry) {
        val parentBackStackEntry = stackEntry.arguments
        val args = parentBackStackEntry ?: this.bundle

        // From API 33 the typed getParcelable is used. Older releases use the deprecated form with
        // a safe cast, so a value of another type becomes null.
        val cardParcel: CardParcel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("CARD", CardParcel::class.java)
        } else {
            @Suppress("DEPRECATION")
            (args.getParcelable<Parcelable>("CARD") as? CardParcel)
        }

        // With no parcel, the composable returns early and draws nothing.
        CardScreen(
            card = cardParcel?.let { it.cardFromParcel() } ?: return
        )
    }
}
