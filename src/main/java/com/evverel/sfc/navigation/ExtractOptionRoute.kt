/*
 * Reads a navigation entry's arguments and turns them into the inputs of showOptionDialog: a
 * boolean flag, a type string, a card rebuilt from its parcel, two date strings and an amount
 * string. Nothing is shown when the card parcel is missing or cannot be converted.
 */
package com.evverel.sfc.navigation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.config2.showOptionDialog
import app.parcel.cardFromParcel
import com.evverel.core.view.util.parcel.CardParcel

class ExtractOptionRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        // The back stack entry's arguments are used when present; the constructor bundle is used
        // only when the entry has none.
        val arguments = backStackEntry.arguments ?: bundle

        val extractAmount: Boolean =
            arguments.getBoolean("EXTRACT_AMOUNT")
        val extractType: String =
            arguments.getString("EXTRACT_TYPE").orEmpty()

        // API 33 and above use the typed lookup; on older versions the safe cast turns a value of
        // another type into null.
        val cardParcel: CardParcel? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (arguments.getParcelable("CARD", CardParcel::class.java))
            } else {
                @Suppress("DEPRECATION")
                (arguments.getParcelable<Parcelable>("CARD") as? CardParcel)
            }
        // Returning early from the composable skips the dialog entirely when CARD is absent.
        cardParcel ?: return

        val card = cardParcel.cardFromParcel() ?: return

        val startDate = arguments.getString("START_DATE").orEmpty()
        val endDate = arguments.getString("END_DATE").orEmpty()

        val amount = arguments.getString("AMOUNT").orEmpty()

        showOptionDialog(
            extractAmount,
            extractType,
            card,
            startDate,
            endDate,
            amount
        )
    }
}
