/*
 * Reads a URL, card identifiers and three display flags from the navigation arguments and hands
 * them to UrlBottomSheet.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import webview.UrlBottomSheet

internal class UrlSheetRoute(private val bundle: Bundle) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Entry arguments take precedence; the constructor bundle is used only when the entry
        // carries none.
        val args = entry.arguments ?: bundle
        // Absent keys differ: URL and PREVIOUS_SCREEN become empty strings, CARD_ID is passed on
        // as null, and each missing flag reads as false.
        UrlBottomSheet(
            firstUrl = args.getString("URL").orEmpty(),
            cardId = args.getString("CARD_ID"),
            cardNumber = args.getString("PREVIOUS_SCREEN").orEmpty(),
            logged = args.getBoolean("LOGGED"),
            showAppBar = args.getBoolean("SHOW_APP_BAR"),
            showBottomSheetOnBack = args.getBoolean("SHOW_BOTTOM_SHEET_ON_BACK"),
        )
    }
}
