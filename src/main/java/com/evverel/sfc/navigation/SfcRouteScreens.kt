package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import com.evverel.sfc.R

// The destinations of the section's graph (NavGraph) that no screen of the tree stands for: each shows
// its title and the values its Directions send it, and goes back through its own Directions.

@Composable
internal fun EmailValidationScreen() {
    RouteScreen(R.string.sfc_route_email_validation, routeArgs(Bundle()))
}

@Composable
internal fun SendCodeMethodScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_send_code_method, routeArgs(bundle), "EMAIL", "PHONE")
}

@Composable
internal fun OtpValidationScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_otp_validation, routeArgs(bundle), "CHANNEL")
}

@Composable
internal fun ValidationPasswordScreen() {
    RouteScreen(R.string.sfc_route_validation_password, routeArgs(Bundle()))
}

@Composable
internal fun LinkValidationScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_link_validation, routeArgs(bundle))
}

@Composable
internal fun UrgentOperationsScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_urgent_operations, routeArgs(bundle))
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

@Composable
internal fun LinkAccountsSuccessScreen() {
    RouteScreen(R.string.sfc_route_link_accounts_success, routeArgs(Bundle()))
}

@Composable
internal fun SfcWebViewScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_sfc_web_view, routeArgs(bundle), "URL")
}

@Composable
internal fun ValidateAccountScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_validate_account, routeArgs(bundle), onBack = OnboardingValidateAccountDirections::navigateToBack)
}

@Composable
internal fun FinancingWebViewScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_financing_web_view, routeArgs(bundle), "URL", onBack = FinancingWebViewDirections::navigateToBack)
}

@Composable
internal fun SearchMovementsBottomSheet() {
    RouteScreen(R.string.sfc_route_search_movements, routeArgs(Bundle()), onBack = SearchMovementDirections::navigateToBack)
}

@Composable
internal fun PeriodChangeBottomSheet() {
    RouteScreen(R.string.sfc_route_period_change, routeArgs(Bundle()), "PERIOD_KEY")
}

@Composable
internal fun ProgramedPurchasedBottomSheet(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_programed_purchased, routeArgs(bundle))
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
internal fun SearchReceiptsBottomSheet() {
    RouteScreen(R.string.sfc_route_search_receipts, routeArgs(Bundle()), onBack = SearchReceiptsBottomDirections::navigateToBack)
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
internal fun EmailValidationInstructionsBottomSheet() {
    RouteScreen(R.string.sfc_route_email_validation_instructions, routeArgs(Bundle()))
}

@Composable
internal fun SchedulePurchasesInfoBottomSheet() {
    RouteScreen(R.string.sfc_route_schedule_purchases_info, routeArgs(Bundle()))
}

@Composable
internal fun SendCodeMethodForgotScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_send_code_method_forgot, routeArgs(bundle), "EMAIL", onBack = RestorePasswordDirections::navigateToBack)
}

@Composable
internal fun OtpValidationForgotScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_otp_validation_forgot, routeArgs(bundle), "MASKED_CHANNEL", onBack = RestorePasswordDirections::navigateToBack)
}

@Composable
internal fun RestorePasswordScreen(bundle: Bundle) {
    RouteScreen(R.string.sfc_route_restore_password, routeArgs(bundle), onBack = RestorePasswordDirections::navigateToBack)
}
