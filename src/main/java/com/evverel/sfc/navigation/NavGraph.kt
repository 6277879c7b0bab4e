/*
 * Sets up the app's single navigation host. It pairs a NavHostController with an Accompanist
 * bottom-sheet navigator, gives one NavigationActions instance to every Directions object, and
 * maps each Destination route to a full-screen composable or a bottom sheet. Each composition runs
 * in a fixed order: the sheet state and navigator are created, the navigator is added to the
 * controller's provider, the Directions objects receive the actions, and only then is the NavHost
 * graph built. One Bundle is shared by every destination that takes one, so all of them read the
 * same arguments object. Most routes call a factory with that bundle, then invoke the returned
 * function with the lambda's receiver and back stack entry.
 */
package com.evverel.sfc.navigation

import app.login2.showValidationRoute
import android.os.Bundle
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import androidx.navigation.plusAssign
import app.compose.ContactScaffold
import app.linkaccounts2.LinkAccountsScreen as LinkAccountsSuccessScreen
import app.linkaccounts.EmailValidationScreen
import app.linkaccounts.LinkAccountsHelpSheet
import app.ui.quota.MovementDetailScreen as PeriodChangeBottomSheet
import app.receipts.filter.FilterScreen as SearchReceiptsBottomSheet

/**
 * Opt-in is required because the Material sheet state, and Accompanist's sheet navigator,
 * bottomSheet and ModalBottomSheetLayout, are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterialNavigationApi::class)
@Composable
fun NavGraph(
    modifier: Modifier = Modifier,
    controller: NavHostController = rememberNavController(),
    startDestination: Destination,
    bundle: Bundle = bundleOf(),
    actions: NavigationActions = remember(controller) {
        // Keyed on controller, so the actions object survives recomposition and is rebuilt only
        // when a different controller is passed in.
        NavigationActions(controller)
    }
) {
    // Starts hidden. With skipHalfExpanded set, the sheet moves straight between hidden and fully
    // expanded, with no half-open stop.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Remembered without a key, so the navigator stays bound to the sheet state created in the
    // first composition.
    val bottomSheetNavigatorM2 = remember {
        BottomSheetNavigator(sheetState)
    }

    // Must run before the NavHost below builds its graph. The bottomSheet destinations need a
    // navigator of this kind in the provider, and building a destination whose navigator is
    // missing throws. This line runs again on each recomposition, with the same remembered
    // navigator instance.
    controller.navigatorProvider += bottomSheetNavigatorM2

    // Each Directions object receives the same actions instance. These calls run on every
    // recomposition of NavGraph, always before the NavHost is composed.
    MovementListDirections.build(actions)
    MovementDetailDirections.build(actions)
    MovementActionDirections.build(actions)
    ReceiptListDirections.build(actions)
    SearchMovementDirections.build(actions)
    SearchReceiptsDirections.build(actions)
    GetCardPinDirections.build(actions)
    GetCardPinSuccessDirections.build(actions)
    ExtractsDirections.build(actions)
    CardSettingsDirections.build(actions)
    ChangePaymentMethodDirections.build(actions)
    AppBarDirections.build(actions)
    UrgentOperationsDirections.build(actions)
    PeriodChangeInfoDirections.build(actions)
    SchedulePurchasesDirections.build(actions)
    ChangeMonthlyPaymentsDirections.build(actions)
    ChangeMonthlyPaymentsSuccessDirections.build(actions)
    MovementExtractsDirections.build(actions)
    ExtractsHistoryDirections.build(actions)
    SearchReceiptsBottomDirections.build(actions)
    FirstFinancialPermissionDirections.build(actions)
    SecondFinancialPermissionDirections.build(actions)
    PassLoginDirections.build(actions)
    LinkAccountsDirections.build(actions)
    LinkAccountsSuccessDirections.build(actions)
    ConfirmLinkAccountsDirections.build(actions)
    CyroNiaDirections.build(actions)
    RestorePasswordDirections.build(actions)
    ChangePaymentMethodSuccessDirections.build(actions)
    ExtractOptionDirections.build(actions)
    ExtractDetailDirections.build(actions)
    ReceiptDetailDirections.build(actions)
    PersonalInformationDirections.build(actions)
    SfcWebViewDirections.build(actions)
    OnboardingValidateAccountDirections.build(actions)
    FinancingWebViewDirections.build(actions)

    // Wraps the NavHost so routes declared with bottomSheet open in this sheet over the current
    // screen. The transparent background leaves the look of each sheet to its own content.
    ModalBottomSheetLayout(bottomSheetNavigator = bottomSheetNavigatorM2, sheetBackgroundColor = Color.Transparent) {
        // The graph starts at the route string of the given Destination. Composable entries fill
        // the host, and bottomSheet entries go to the navigator registered above.
        NavHost(navController = controller, modifier = modifier, startDestination = startDestination.route) {

            // Screens called with no arguments, like this one, never see the shared bundle.
            composable(Destination.EmailValidation.route) {
                EmailValidationScreen()
            }

            bottomSheet(Destination.OtpSendCodeMethodBottom.route) {
                // Pattern used by most entries: the factory is called with the shared bundle, and
                // the function it returns is invoked with the lambda's receiver (a ColumnScope for
                // sheets) and the NavBackStackEntry.
                NavGraphContactInfoSheet(bundle)(this, it)
            }

            bottomSheet(Destination.OtpValidationCodeBottom.route) {
                NavGraphOtpVerification(bundle)(this, it)
            }

            composable(Destination.ValidationPasswordScreen.route) {
                ValidationPasswordScreen()
            }

            composable(Destination.LinkValidationScreen.route) {
                LinkValidationScreen(bundle)
            }

            composable(Destination.MovementList.route) {
                MovementListRoute(bundle)(this, it)
            }

            composable(Destination.ExtractsScreen.route) {
                ExtractsScreen(bundle)
            }

            composable(Destination.ReceiptsScreen.route) {
                ReceiptListDestination(bundle)(this, it)
            }

            composable(Destination.ReceiptsInfoScreen.route) {
                PaymentScreenDestination(bundle)(this, it)
            }

            composable(Destination.ReceiptDetailScreen.route) {
                MovementsDestination(bundle)(this, it)
            }

            composable(Destination.PeriodChangeInfoScreen.route) {
                BillingPeriodDestination(bundle)(this, it)
            }

            composable(Destination.GetCardPinScreen.route) {
                NavGraphCardPin(bundle)(this, it)
            }

            composable(Destination.SuccessCardPinScreen.route) {
                NavGraphCardPinScreen(bundle)(this, it)
            }

            composable(Destination.CardSettingsScreen.route) {
                NavGraphCardDetails(bundle)(this, it)
            }

            composable(Destination.ContactScreen.route) {
                ContactScaffold()
            }

            composable(Destination.UrgentOperationsScreen.route) {
                NavGraphCard(bundle)(this, it)
            }

            composable(Destination.CyroNiaScreen.route) {
                NavGraphPaymentResult(bundle)(this, it)
            }

            composable(Destination.PersonalInformationScreen.route) {
                NavGraphPersonalInformation(bundle)(this, it)
            }

            composable(Destination.SchedulePurchasesScreen.route) {
                SchedulePurchasesScreen(bundle)
            }

            composable(Destination.NotificationsSettingsScreen.route) {
                NavGraphCardLookup(bundle)(this, it)
            }

            composable(Destination.SchedulePurchasesSuccessScreen.route) {
                SchedulePurchasesSuccessScreen()
            }

            composable(Destination.ChangeMonthlyPaymentScreen.route) {
                NavGraphCardChange(bundle)(this, it)
            }

            composable(Destination.ChangeMonthlyPaymentSuccessScreen.route) {
                NavGraphMonthlyPaymentSuccess(bundle)(this, it)
            }

            composable(Destination.ExtractsHistoryScreen.route) {
                ExtractsHistoryScreen(bundle)
            }

            composable(Destination.FirstFinancialPermission.route) {
                FinancialPermissionScreen()
            }

            composable(Destination.SecondFinancialPermission.route) {
                FinancialPermissionUpapScreen()
            }

            composable(Destination.FinancialPermissionErrorScreen.route) {
                FinancialPermissionErrorScreen()
            }

            composable(Destination.PassLoginScreen.route) {
                PassLoginScreen()
            }

            composable(Destination.LinkAccountsScreen.route) {
                LinkAccountsScreen()
            }

            composable(Destination.LinkAccountsSuccessScreen.route) {
                // LinkAccountsSuccessScreen is the import alias of LinkAccountsScreen from
                // app.linkaccounts2. The unqualified LinkAccountsScreen in the entry above is
                // therefore not the one from that package.
                LinkAccountsSuccessScreen()
            }

            // Only this entry is given the controller itself rather than the shared bundle.
            composable(Destination.GlobalPositionScreen.route) {
                GlobalPositionRoute(controller)
            }

            composable(Destination.LegalDocumentationScreen.route) {
                LegalDocumentationScreen()
            }

            composable(Destination.SfcWebViewScreen.route) {
                SfcWebViewScreen(bundle)
            }

            composable(Destination.ExtractDetailScreen.route) {
                ExtractDetailRoute(bundle)(this, it)
            }

            composable(Destination.ReceiptDetailScreen.route) {
                MovementsDestination(bundle)(this, it)
            }

            composable(Destination.ValidateAccountScreen.route) {
                // The push validation of the account, on the four values the link step sent.
                val args = routeArgs(bundle)
                // Each of the four keys falls back to an empty string through orEmpty when it is
                // absent or null, so the screen always gets four non-null strings. Back and cancel
                // are both wired to the same navigateToBack reference.
                showValidationRoute(
                    args.getString("VALIDATION_KEY").orEmpty(),
                    args.getString("ID_KEY").orEmpty(),
                    args.getString("J_SESSION_SCA_KEY").orEmpty(),
                    args.getString("SFC_TRANSACTION_ID_KEY").orEmpty(),
                    onNavigateBack = OnboardingValidateAccountDirections::navigateToBack,
                    onCancel = OnboardingValidateAccountDirections::navigateToBack
                )
            }

            composable(Destination.FinancingWebViewScreen.route) {
                PurchaseRoute(bundle)(this, it)
            }

            composable(Destination.FinancingCompletedScreen.route) {
                ResultRoute(bundle)(this, it)
            }

            bottomSheet(Destination.ActionBottomDialog.route) {
                MovementActionRoute(bundle)(this, it)
            }

            bottomSheet(Destination.MovementDetail.route) {
                MovementDetailRoute(bundle)(this, it)
            }

            bottomSheet(Destination.SearchMovementsBottom.route) {
                SearchMovementsBottomSheet()
            }

            bottomSheet(Destination.PeriodChangeBottom.route) {
                // PeriodChangeBottomSheet is the import alias of MovementDetailScreen from
                // app.ui.quota. It is distinct from the MovementDetailRoute used by the
                // MovementDetail sheet above.
                PeriodChangeBottomSheet()
            }

            bottomSheet(Destination.ProgramedPurchasedBottom.route) {
                // Sheet entries follow the same factory pattern as screens, here receiving
                // ColumnScope and the back stack entry.
                AmountRoute(bundle)(this, it)
            }

            composable(Destination.ChangePaymentMethodScreen.route) {
                ChangePaymentMethodScreen(bundle)
            }

            composable(Destination.ChangePaymentMethodSuccessScreen.route) {
                PaymentMethodRoute(bundle)(this, it)
            }

            composable(Destination.ChangeMonthlyPaymentConditionsScreen.route) {
                TermsRoute(bundle)(this, it)
            }

            bottomSheet(Destination.MovementShareBottomSheet.route) {
                MovementShareBottomSheet()
            }

            bottomSheet(Destination.ExtractsBottomSheet.route) {
                ExtractOptionRoute(bundle)(this, it)
            }

            bottomSheet(Destination.SearchReceiptsItemBottomSheet.route) {
                SearchCardRoute(bundle)(this, it)
            }

            bottomSheet(Destination.SearchReceiptsBottomSheet.route) {
                // SearchReceiptsBottomSheet is the import alias of FilterScreen from
                // app.receipts.filter. It takes no arguments, unlike SearchCardRoute in the entry
                // just above.
                SearchReceiptsBottomSheet()
            }

            bottomSheet(Destination.RejectFinancialPermissionBottomSheet.route) {
                RejectFinancialPermissionBottomSheet()
            }

            bottomSheet(Destination.RejectLinkAccountsBottomSheet.route) {
                RejectLinkAccountsBottomSheet()
            }

            bottomSheet(Destination.EmailValidationInstructionsBottomSheet.route) {
                // Content comes from the LinkAccountsHelpSheet object imported from
                // app.linkaccounts and is called without the bundle.
                LinkAccountsHelpSheet.HelpSheetContent()
            }

            bottomSheet(Destination.SchedulePurchasesInfoBottomSheet.route) {
                SchedulePurchasesInfoBottomSheet()
            }

            bottomSheet(Destination.RestorePasswordMethodBottomSheet.route) {
                // The three restore-password steps (method, OTP and new password) are all sheets
                // built from factories fed the same shared bundle.
                OtpBottomSheetRoute(bundle)(this, it)
            }

            bottomSheet(Destination.RestorePasswordOTPBottomSheet.route) {
                OtpScreenRoute(bundle)(this, it)
            }

            bottomSheet(Destination.RestorePasswordNewBottomSheet.route) {
                RestorePasswordRoute(bundle)(this, it)
            }
        }
    }
}
