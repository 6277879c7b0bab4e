/*
 * Opens the movements screen for one card, with arguments taken from the back-stack entry, or from
 * the constructor bundle when the entry has none. The CARD parcel is required and converted to a
 * card, while every date, amount and type string defaults to empty.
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

internal class MovementsRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // The PREVIOUS_SCREEN value is what the screen receives as cardActiveNow.
        val cardId = args.getString("PREVIOUS_SCREEN").orEmpty()

        // The lookup is split by version as in ExtractDetailRoute: the typed call on API 33 and
        // later, and otherwise the deprecated call with a safe cast.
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
        // A missing or mistyped CARD stops here, so nothing is drawn.
        val baseCard = cardParcel?.let(CardParcel::cardFromParcel) ?: return
        val operationDate = args.getString("OPERATION_DATE").orEmpty()
        val startDate = args.getString("START_DATE").orEmpty()
        val endDate = args.getString("END_DATE").orEmpty()
        val openWith = args.getString("AMOUNT").orEmpty()

        MovementsScreen(
            extractType = args.getString("EXTRACT_TYPE").orEmpty(),
            card = baseCard,
            openWith = openWith,
            operationDate = operationDate,
            operationStartDate = startDate,
            operationEndDate = endDate,
            cardActiveNow = cardId,
        )
    }
}
