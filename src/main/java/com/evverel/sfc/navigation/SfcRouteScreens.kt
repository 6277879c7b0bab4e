package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.material.Button
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.card2.Filter
import app.convert.parseAmount
import app.filter2.AccountResponse
import app.filter2.SearchIntent
import app.filter2.SearchViewModel
import app.webview.UrlBottomSheet
import androidx.compose.ui.res.stringResource
import com.evverel.sfc.R
import login.LoginScreen

// The destinations of the section's graph (NavGraph) that no screen of the tree stands for: each shows
// its title and the values its Directions send it, and goes back through its own Directions.

@Composable
internal fun ValidationPasswordScreen() {
    RouteScreen(R.string.sfc_route_validation_password, routeArgs(Bundle()))
}

@Composable
internal fun LinkValidationScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_link_validation, routeArgs(bundle))
}

/** The card's scheduled purchases saved; its button goes back to the global position (the flow's only way on). */
@Composable
internal fun SchedulePurchasesSuccessScreen() {
    RouteScreen(R.string.sfc_route_schedule_purchases_success, Bundle()) {
        Text(stringResource(R.string.sfc_sps_success_text))
        Button(onClick = SchedulePurchasesDirections::navigateToGlobalPosition) { Text(stringResource(R.string.sfc_sps_success_button)) }
    }
}

@Composable
internal fun FinancialPermissionErrorScreen() {
    RouteScreen(R.string.sfc_route_financial_permission_error, routeArgs(Bundle()))
}

/**
 * The pass login after the second financial permission: the section's sign-in form (login.LoginScreen, as the
 * host's pass login shows it); signed in, the accounts are linked. The sign-in's code steps go to the e-mail
 * validation.
 */
@Composable
internal fun PassLoginScreen() {
    LoginScreen(
        password = "",
        isEnabled = false,
        onLoginNative = { PassLoginDirections.navigateToLinkAccountsScreen() },
        onLoginWebView = { PassLoginDirections.navigateToLinkAccountsScreen() },
        onLoginOtpExpired = { _, _, _, _, _, _ -> PassLoginDirections.navigateToEmailValidationScreen() },
        onLoginValidateAccount = { _, _, _, _, _, _ -> PassLoginDirections.navigateToEmailValidationScreen() },
        onRejectBiometric = { PassLoginDirections.navigateToLinkAccountsScreen() },
    )
}

/**
 * The page its route names (pay now, pay in advance, defer, request money, extend limit, the products) for the
 * route's card, in the app's web view screen with the customer's financial session; the page's dismiss goes back.
 * With SHOW_BOTTOM_SHEET_ON_BACK, back asks first in the URL sheet's exit sheet.
 */
@Composable
internal fun SfcWebViewScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    UrlBottomSheet(
        // The host's sign-in and landing send the page as "url".
        url = (args.getString("URL") ?: args.getString("url")).orEmpty(),
        card = args.getString("CARD_ID").orEmpty(),
        previousScreen = args.getString("PREVIOUS_SCREEN").orEmpty(),
        showBack = args.getBoolean("SHOW_APP_BAR"),
        onDismiss = SfcWebViewDirections::navigateToGoBack,
        handleBack = args.getBoolean(SHOW_BOTTOM_SHEET_ON_BACK),
    )
}

/**
 * The movement list's search: merchant and amounts, checked by the search's view model; its search
 * hands the filter back to the list, which asks for the card's movements with it.
 */
@Composable
internal fun SearchMovementsBottomSheet() {
    val viewModel = hiltViewModel<SearchViewModel>()
    when (val state = viewModel.state) {
        is AccountResponse.FilterCriteria -> LaunchedEffect(state) {
            SearchMovementDirections.navigateToBackWithResult(Filter(dateFrom = state.dateFrom, dateTo = state.dateTo,
                amountFrom = state.amountFrom.parseAmount(), amountTo = state.amountTo.parseAmount(), commerceName = state.commerceName))
        }
        is AccountResponse.FormState -> RouteScreen(R.string.sfc_route_search_movements, Bundle(), onBack = SearchMovementDirections::navigateToBack) {
            OutlinedTextField(value = state.commerceName, onValueChange = { viewModel.handleIntent(SearchIntent.MerchantChanged(it)) },
                label = { Text(stringResource(R.string.sfc_search_merchant)) })
            OutlinedTextField(value = state.amountFrom, onValueChange = { viewModel.handleIntent(SearchIntent.MinAmountChanged(it)) },
                label = { Text(stringResource(R.string.sfc_search_min_amount)) }, isError = state.amountFromError)
            OutlinedTextField(value = state.amountTo, onValueChange = { viewModel.handleIntent(SearchIntent.MaxAmountChanged(it)) },
                label = { Text(stringResource(R.string.sfc_search_max_amount)) }, isError = state.amountToError)
            Button(enabled = state.isButtonEnabled, onClick = { viewModel.handleIntent(SearchIntent.SearchClicked) }) {
                Text(stringResource(R.string.sfc_search_button))
            }
            TextButton(onClick = { viewModel.handleIntent(SearchIntent.ClearClicked) }) { Text(stringResource(R.string.sfc_search_clear)) }
        }
    }
}

@Composable
internal fun MovementShareBottomSheet() {
    RouteScreen(R.string.sfc_route_movement_share, routeArgs(Bundle()))
}

@Composable
internal fun RejectFinancialPermissionBottomSheet() {
    RouteScreen(R.string.sfc_route_reject_financial_permission, routeArgs(Bundle()), "URL")
}

@Composable
internal fun RejectLinkAccountsBottomSheet() {
    RouteScreen(R.string.sfc_route_reject_link_accounts, routeArgs(Bundle()))
}

/** The card screen's info button on scheduled purchases: what they are. */
@Composable
internal fun SchedulePurchasesInfoBottomSheet() {
    RouteScreen(R.string.sfc_route_schedule_purchases_info, Bundle()) {
        Text(stringResource(R.string.sfc_sps_info_text))
    }
}
