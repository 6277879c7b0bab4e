/*
 * Opens the purchase screen, filling its parameters from the entry's arguments, or from the
 * constructor bundle if those are null. Absent string keys are passed as empty strings.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.financing.PurchaseScreen

internal class PurchaseRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // getFloat returns 0 when PURCHASE_AMOUNT_KEY is absent, so the screen always gets an
        // amount.
        PurchaseScreen(
            url = args.getString("URL").orEmpty(),
            uSfc = args.getString("U_SFC_KEY").orEmpty(),
            purchaseId = args.getString("PURCHASE_ID_KEY").orEmpty(),
            purchaseDate = args.getString("PURCHASE_DATE_KEY").orEmpty(),
            purchaseAmount = args.getFloat("PURCHASE_AMOUNT_KEY"),
        )
    }
}
