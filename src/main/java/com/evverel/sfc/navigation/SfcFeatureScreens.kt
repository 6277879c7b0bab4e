package com.evverel.sfc.navigation

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.evverel.sfc.R
import androidx.compose.material3.TextButton
import app.card2.Card as Card2
import app.card2.FunnelsProductsUrls
import com.evverel.sfc.feature.globalposition.GlobalPositionViewModel
import com.evverel.sfc.feature.globalposition.GlobalPositionState
import com.evverel.sfc.feature.globalposition.CardSettingsState as GlobalPositionIntent
import globalposition.BankingFeature
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationIntent
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationState
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationViewModel
import com.evverel.sfc.feature.linkaccounts.LinkAccountsIntent
import com.evverel.sfc.feature.linkaccounts.LinkAccountsViewModel

/**
 * The section's start: the customer's cards from the dashboard, each with the options the flags allow, and the app
 * bar's ways to contact, legal documents and personal data.
 */
@Composable
internal fun GlobalPositionScreen() {
    val viewModel = hiltViewModel<GlobalPositionViewModel>()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.handleIntent(GlobalPositionIntent.ActivatingState) }
    RouteScreen(R.string.sfc_route_global_position, Bundle()) {
        Button(onClick = AppBarDirections::navigateToContact) { Text(stringResource(R.string.sfc_route_contact)) }
        Button(onClick = AppBarDirections::navigateToLegalDocumentationScreen) {
            Text(stringResource(R.string.sfc_route_legal_documentation))
        }
        Button(onClick = { AppBarDirections.navigateToPersonalInformationScreen(Destination.GlobalPositionScreen.route) }) {
            Text(stringResource(R.string.sfc_route_personal_information))
        }
        when (val current = state) {
            is GlobalPositionState.Loaded -> current.statement.cards.forEach { card ->
                Text(card.number)
                current.options.forEach { option ->
                    TextButton(onClick = { openCardOption(option.id, card, current.urls) }) { Text(option.text) }
                }
            }
            // The view model reloads only when a card changed since its first request, so there is no retry here.
            is GlobalPositionState.Settings -> Text(stringResource(R.string.sfc_gp_failed))
            else -> CircularProgressIndicator()
        }
    }
}

/** Where each card option of the global position leads: the card's screens, or the product's page for the card. */
private fun openCardOption(id: Int, card: Card2, urls: FunnelsProductsUrls) {
    val previousScreen = Destination.GlobalPositionScreen.route
    when (BankingFeature.entries[id]) {
        BankingFeature.PUT_OFF_BUYS -> CardSettingsDirections.navigateToWebView(urls.deferPurchasesUrl, card.id)
        BankingFeature.PROGRAMMABLE_BUYS -> CardSettingsDirections.navigateToSchedulePurchasesScreen(card.id, previousScreen)
        BankingFeature.REQUEST_MONEY -> CardSettingsDirections.navigateToWebView(urls.requestMoneyUrl, card.id)
        BankingFeature.EXTEND_LIMIT -> CardSettingsDirections.navigateToWebView(urls.extendCreditLimitUrl, card.id)
        BankingFeature.SEE_EXTRACTS -> MovementActionDirections.navigateToExtracts(card.id)
        BankingFeature.REMEMBER_PIN -> CardSettingsDirections.navigateToGetCardPinScreen(card.id, card.number, card.fidelity, previousScreen)
        else -> Unit
    }
}

/** The legal documents: the native page when the flag allows it, else the documents' web page. */
@Composable
internal fun LegalDocumentationScreen() {
    val viewModel = hiltViewModel<LegalDocumentationViewModel>()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) { viewModel.handleIntent(LegalDocumentationIntent.OpenDocumentation) }
    RouteScreen(R.string.sfc_route_legal_documentation, Bundle()) {
        (state as? LegalDocumentationState.ShowWeb)?.let { web ->
            AndroidView(factory = { WebView(it) }, update = { it.loadUrl(web.url) })
        }
    }
}

/** The start of account linking (recorded by its view model): on to the password check, or declined. */
@Composable
internal fun LinkAccountsScreen() {
    val viewModel = hiltViewModel<LinkAccountsViewModel>()
    LaunchedEffect(viewModel) { viewModel.handleIntent(LinkAccountsIntent.Start) }
    RouteScreen(R.string.sfc_route_link_accounts, Bundle(), onBack = LinkAccountsDirections::navigateToBack) {
        Button(onClick = LinkAccountsDirections::navigateToValidationPasswordScreen) {
            Text(stringResource(R.string.sfc_route_link_accounts_accept))
        }
        Button(onClick = LinkAccountsDirections::navigateToRejectLinkAccountsBottomSheet) {
            Text(stringResource(R.string.sfc_route_link_accounts_reject))
        }
    }
}
