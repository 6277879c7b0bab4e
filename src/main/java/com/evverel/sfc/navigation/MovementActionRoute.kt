package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.ui.quota.MovementActionScreen
import app.ui.quota.PaymentMethod

internal class MovementActionRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        bottomSheet: ColumnScope,
        entry: NavBackStackEntry,
    ) {
        val args = entry.arguments ?: bundle
        // valueOf throws for a name that is not a PaymentMethod constant; only a missing TYPE
        // returns quietly.
        val type = args.getString("TYPE")?.let { PaymentMethod.valueOf(it) } ?: return
        // CARD_ID and URL are read like TYPE, falling back to the constructor bundle when the
        // entry has no arguments.
        val cardId = args.getString("CARD_ID") ?: return
        val url = args.getString("URL") ?: return
        MovementActionScreen(
            type = type,
            cardId = cardId,
            putOffShoppingUrl = url,
        )
    }
}
