package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.webview.WebViewScreen
import com.evverel.sfc.R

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

@Composable
internal fun SchedulePurchasesSuccessScreen() {
    RouteScreen(R.string.sfc_route_schedule_purchases_success, routeArgs(Bundle()))
}

@Composable
internal fun FinancialPermissionErrorScreen() {
    RouteScreen(R.string.sfc_route_financial_permission_error, routeArgs(Bundle()))
}

@Composable
internal fun PassLoginScreen() {
    RouteScreen(R.string.sfc_route_pass_login, routeArgs(Bundle()), onBack = PassLoginDirections::navigateToBack)
}

/**
 * The page its route names (pay now, pay in advance, defer, request money, extend limit, the products) for the
 * route's card, in the app's web view screen with the customer's financial session; the page's dismiss goes back.
 */
@Composable
internal fun SfcWebViewScreen(bundle: Bundle) {
    val args = routeArgs(bundle)
    WebViewScreen(
        url = args.getString("URL").orEmpty(),
        card = args.getString("CARD_ID").orEmpty(),
        previousScreen = args.getString("PREVIOUS_SCREEN").orEmpty(),
        showTopBar = args.getBoolean("SHOW_APP_BAR"),
        onDismiss = SfcWebViewDirections::navigateToGoBack,
    )
}

@Composable
internal fun SearchMovementsBottomSheet() {
    RouteScreen(R.string.sfc_route_search_movements, routeArgs(Bundle()), onBack = SearchMovementDirections::navigateToBack)
}

@Composable
internal fun MovementShareBottomSheet() {
    RouteScreen(R.string.sfc_route_movement_share, routeArgs(Bundle()))
}

@Composable
internal fun ExtractsBottomSheet(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_extracts_sheet, routeArgs(bundle), "START_DATE", "END_DATE", "EXTRACT_AMOUNT")
}

@Composable
internal fun RejectFinancialPermissionBottomSheet() {
    RouteScreen(R.string.sfc_route_reject_financial_permission, routeArgs(Bundle()), "URL")
}

@Composable
internal fun RejectLinkAccountsBottomSheet() {
    RouteScreen(R.string.sfc_route_reject_link_accounts, routeArgs(Bundle()))
}

@Composable
internal fun SchedulePurchasesInfoBottomSheet() {
    RouteScreen(R.string.sfc_route_schedule_purchases_info, routeArgs(Bundle()))
}
