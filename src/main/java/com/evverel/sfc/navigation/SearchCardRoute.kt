/*
 * Opens SearchCardSheet for the card whose id arrives as CARD_ID in the entry's arguments or the
 * constructor bundle. A missing id is passed as an empty string rather than stopping the sheet
 * from opening.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.receipts.filter.SearchCardSheet

class SearchCardRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
        backStackEntry: NavBackStackEntry
    ) {
        val arguments = backStackEntry.arguments ?: bundle

        val cardID = arguments.getString("CARD_ID").orEmpty()

        SearchCardSheet(
            cardId = cardID
        )
    }
}
