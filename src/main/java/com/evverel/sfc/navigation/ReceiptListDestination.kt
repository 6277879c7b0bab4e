/*
 * Shows the receipt list for a payment method named in the navigation arguments, combining those
 * arguments with state and an intent handler from a Hilt-provided ReceiptsViewModel.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.ui.quota.PaymentMethod
import app.receipts2.ReceiptListScreen
import app.receipts2.ReceiptsUiModel
import app.receipts2.ReceiptsViewModel

internal class ReceiptListDestination(
    private val bundle: Bundle,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        stackEntry: NavBackStackEntry,
    ) {
        val receiptsBundle = (stackEntry.arguments ?: bundle)
        val previousScreen = (
            receiptsBundle.getString("PREVIOUS_SCREEN")
        ) ?: ""
        val paymentMethod = receiptsBundle.getString("TYPE")?.let(PaymentMethod::valueOf)
        val card = receiptsBundle.getString("CARD_ID") ?: ""
        // The view model is obtained before the TYPE check, so it exists even when nothing is
        // rendered; it is looked up for the current view model store owner, so recomposition
        // reuses the same instance.
        val viewModel = hiltViewModel<ReceiptsViewModel>()
        val uiModel = viewModel.state as ReceiptsUiModel
        val sendIntent = viewModel::onIntent

        if (paymentMethod != null) {
            ReceiptListScreen(
                paymentMethods = paymentMethod,
                card = card,
                previousScreen = previousScreen,
                uiModel = uiModel,
                intent = sendIntent,
            )
        }
    }
}
