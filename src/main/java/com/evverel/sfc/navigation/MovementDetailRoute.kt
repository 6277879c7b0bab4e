/*
 * Shows the detail sheet for one movement inside a bottom sheet, reading CARD_ID and a
 * MovementParcel from the entry's arguments, or from the constructor bundle when those are null.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.evverel.core.view.util.parcel.MovementParcel
import app.parcel.movementFromParcel
import app.ui.sheet.MovementDetailScreen

internal class MovementDetailRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        bottomSheet: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        val cardId = args.getString("CARD_ID").orEmpty()
        // The typed lookup runs on API 33 and later, and the deprecated untyped lookup with a safe
        // cast runs below it. Both give null when MOVEMENT is absent.
        @Suppress("DEPRECATION")
        val movementParcel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(
                    "MOVEMENT",
                    MovementParcel::class.java,
                )
            } else {
                args.getParcelable<Parcelable>("MOVEMENT") as? MovementParcel
            }
        // With no movement nothing is drawn, while a missing CARD_ID only becomes an empty string.
        val movement = (movementParcel)?.let(MovementParcel::movementFromParcel) ?: return
        MovementDetailScreen(
            cardId = cardId,
            movement = movement,
        )
    }
}
