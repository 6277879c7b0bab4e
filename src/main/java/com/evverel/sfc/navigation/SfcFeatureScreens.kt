package com.evverel.sfc.navigation

import android.os.Bundle
import android.webkit.WebView
import androidx.compose.material3.Button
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
import app.card2.Card as Card2
import app.card2.FunnelsProductsUrls
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.ui3.OptionBottomSheet
import com.evverel.core.view.widget.dialog.bottomsheet.option.C4OptionDialogItem
import globalposition.BankingFeature
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationIntent
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationState
import com.evverel.sfc.feature.legaldocumentation.LegalDocumentationViewModel
import com.evverel.sfc.feature.linkaccounts.LinkAccountsIntent
import com.evverel.sfc.feature.linkaccounts.LinkAccountsViewModel

/**
 * The section's start: the real global position. Its bundles name the destination to open in this graph with their
 * values; its options button opens the card options sheet, whose choices lead through the Directions objects; leaving
 * it (log out, a failed load given up) is a back step, which at the start closes the section.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GlobalPositionRoute(controller: NavController) {
    var options by remember { mutableStateOf<Triple<Card2, List<C4OptionDialogItem>, FunnelsProductsUrls>?>(null) }
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    globalposition.GlobalPositionScreen(
        previousScreen = { back?.onBackPressed() },
        // The screen hands the web view's bundle over while it composes: a single top keeps it from stacking.
        onBundle = { args ->
            controller.graph.findNode(args.getString(DESTINATION_KEY).orEmpty())?.let {
                controller.navigate(it.id, args, NavOptions.Builder().setLaunchSingleTop(true).build())
            }
        },
        onCard = { page, cards, items, urls -> cards.getOrNull(page)?.let { options = Triple(it, items, urls) } }
    )
    options?.let { (card, items, urls) ->
        ModalBottomSheet(onDismissRequest = { options = null }) {
            OptionBottomSheet(items, onDismissRequest = { options = null }) { position ->
                options = null
                openCardOption(items[position].id, card, urls)
            }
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
        BankingFeature.LOANS -> CardSettingsDirections.navigateToWebView(urls.loansUrl, card.id)
        BankingFeature.FINANCING -> CardSettingsDirections.navigateToWebView(urls.financingUrl, card.id)
        BankingFeature.CONSUMER_FINANCING -> CardSettingsDirections.navigateToWebView(urls.consumerFinancingUrl, card.id)
        BankingFeature.PAYMENT_PROTECTION -> CardSettingsDirections.navigateToWebView(urls.paymentProtectionUrl, card.id)
        BankingFeature.LOAN_TRACKING -> CardSettingsDirections.navigateToWebView(urls.loanTrackingUrl, card.id)
        BankingFeature.FUSION -> CardSettingsDirections.navigateToWebView(urls.fusionUrl, card.id)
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
