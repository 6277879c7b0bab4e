/*
 * Shows a card carousel at a start position, reading CARD_INDEX and a CardParcel list from the
 * entry's arguments or the constructor bundle, and converting each parcel to a card.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.cards2.CardCarousel
import com.evverel.core.view.util.parcel.CardParcel
import app.parcel.cardFromParcel

internal class CardCarouselRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // getInt gives 0 when CARD_INDEX is absent, so the carousel then starts at the first card.
        val initialIndex = args.getInt("CARD_INDEX")
        @Suppress("DEPRECATION")
        val parcelables =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelableArrayList(
                    "CARDS",
                    CardParcel::class.java,
                )?.toList().orEmpty()
            } else {
                args.getParcelableArrayList<CardParcel>("CARDS")
                    ?.toList().orEmpty()
            }
        // An absent CARDS list becomes an empty list and the carousel still draws. With two
        // parcels and CARD_INDEX 1, it opens on the second card.
        val cards = parcelables.map(CardParcel::cardFromParcel)
        CardCarousel(cards = cards, initialIndex = initialIndex)
    }
}
