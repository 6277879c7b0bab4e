/*
 * Opens the extract detail screen for one card, reading every argument from the back-stack entry,
 * or from the constructor bundle when the entry has none. The card arrives as a CardParcel and is
 * converted before the screen is called, while the string arguments default to empty.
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
import app.extracts.ui.ExtractDetailScreen

internal class ExtractDetailRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // The PREVIOUS_SCREEN value is what the screen receives as previousScreen.
        val cardId = args.getString("PREVIOUS_SCREEN").orEmpty()
        val extractType = args.getString("EXTRACT_TYPE").orEmpty()
        // API 33 and later use the typed getParcelable. Older releases use the deprecated untyped
        // call, whose as? cast yields null for a value of another type.
        @Suppress("DEPRECATION")
        val cardParcel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "CARD",
                    CardParcel::class.java,
                )
            } else {
                args.getParcelable<Parcelable>("CARD") as? CardParcel
            }
        // Without a readable CARD the route returns and draws nothing.
        val baseCard = cardParcel?.let(CardParcel::cardFromParcel) ?: return
        val operationStartDate = args.getString("START_DATE").orEmpty()
        val operationEndDate = args.getString("END_DATE").orEmpty()
        val openWith = args.getString("AMOUNT").orEmpty()

        ExtractDetailScreen(
            cardType = extractType,
            card = baseCard,
            amountParam = openWith,
            startDateParam = operationStartDate,
            endDateParam = operationEndDate,
            previousScreen = cardId,
        )
    }
}
