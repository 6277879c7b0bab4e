/*
 * Wraps one NavController so that screens can open Destination routes with a Bundle of arguments,
 * go back, and pass results between back-stack entries. Most public methods delegate to the
 * private navigate. It looks the route up as a node in the current graph and navigates by node id
 * with the bundle, or falls back to route-string navigation without it. Results travel through
 * SavedStateHandle: navigateForResult opens a destination and suspends until the caller's entry
 * receives one new value under a key, and popBackStackWithResult pops to a destination and then
 * writes that value. Both sides must use the same key and value type; the three public result
 * methods expect a FilterParcel and turn it into a Filter.
 */
package com.evverel.sfc.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.evverel.core.view.util.parcel.FilterParcel
import app.card2.Filter
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.take
import app.parcel.filterFromParcel

/**
 * Every lookup, navigation and pop in this class acts on navController; the private helpers also
 * take it as a parameter, and every call site passes this same instance.
 */
class NavigationActions(private val navController: NavController) {

    // Prefers the graph's destination for the route so the bundle args reach it.
    private fun navigate(
        navController: NavController,
        uri: String,
        args: Bundle,
        navOptions: NavOptions? = null,
        navigatorExtras: Navigator.Extras? = null
    ) {
        // The served navigation library (2.8+) no longer gives a destination declared by route an
        // internal deep link, so the destination is looked up by its route.
        val match = navController.graph.findNode(uri)
        // A non-null match means the route names a node in the current graph. Navigating by its id
        // is the only call here that hands over args, and navOptions and navigatorExtras are
        // passed on unchanged.
        if (match != null) {
            navController.navigate(match.id, args, navOptions, navigatorExtras)
        } else {
            // The route-string overload takes no Bundle, so args are not delivered on this path
            // and the destination sees only what the route string itself holds. If the route
            // matches nothing in the graph either, the library throws IllegalArgumentException.
            navController.navigate(uri, navOptions, navigatorExtras)
        }
    }

    /**
     * Suspends until the opened destination sends back a value, then calls navResultCallback once
     * with it cast to T. T is erased at runtime, so the cast is unchecked: a value of another type
     * surfaces as a ClassCastException only when the typed callback is invoked with it.
     */
    private suspend fun <T> navigateForResult(
        navController: NavController,
        uri: String,
        args: Bundle,
        key: String,
        navResultCallback: (T) -> Unit,
        navOptions: NavOptions? = null,
        navigatorExtras: Navigator.Extras? = null,
    ) {
        // Navigation runs first so that previousBackStackEntry below is the entry that called this
        // method, which is also the entry popBackStackWithResult later writes to, as long as
        // navOptions do not pop it.
        navigate(navController, uri, args, navOptions, navigatorExtras)
        // If there is no previous entry, the safe-call chain yields null and the method returns at
        // once without ever calling the callback.
        this.navController.previousBackStackEntry
            ?.savedStateHandle
            ?.getStateFlow<Any?>(key, null)
            ?.drop(1)
            ?.take(1)
            ?.collect {
                // A null written under the key still counts as the one value taken, so the wait
                // ends without calling the callback.
                it?.let {
                    navResultCallback(it as T)
                }
            }
    }

    /**
     * Pops the back stack down to route, then stores navResult under key in whichever entry is on
     * top afterwards. With inclusive true, the route's own entry is removed as well. For a stack
     * Caller → SearchMovementsBottom, popping with SearchMovementsBottom leaves Caller current,
     * and Caller's saved state receives the value its navigateForResult collector is waiting for.
     */
    private fun <T> popBackStackWithResult(
        navController: NavController,
        key: String,
        navResult: T,
        route: Destination,
        inclusive: Boolean = true,
    ) {
        // saveState is false, so popped entries' state is not kept for a later restore. If route
        // is not on the stack, popBackStack returns false and pops nothing, and the value is then
        // written to whichever entry is current.
        navController.popBackStack(route.route, inclusive, false)
        // The write must come after the pop. Done first, it would land on the result screen's own
        // entry, which is about to be removed, and the caller would never see it.
        navController.currentBackStackEntry?.savedStateHandle?.set(key, navResult)
    }

    /**
     * Opens the action bottom dialog and suspends until a FilterParcel comes back under key, then
     * passes the converted Filter on. Call it from a coroutine that lives as long as the wait
     * should last: cancelling that coroutine ends the wait without a callback.
     */
    suspend fun navigateToActionBottomDialog(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
        key: String,
        navResultCallback: (Filter) -> Unit
    ) {
        navigateForResult(
            navController,
            Destination.ActionBottomDialog.route,
            args,
            navOptions = navOptions,
            key = key,
            navResultCallback = { parcel: FilterParcel ->
                navResultCallback(parcel.filterFromParcel())
            },
        )
    }

    /**
     * Like the other non-suspending navigateTo methods, it only forwards its route, args and
     * navOptions to navigate, so args reach the screen only when the route resolves to a graph
     * node.
     */
    fun navigateToCyroNiaScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.CyroNiaScreen.route,
            args,
            navOptions,
        )
    }

    /**
     * Pops only the top entry and sends no result. The overload at the end of the class pops down
     * to a given destination instead.
     */
    fun navigateToBack() {
        navController.popBackStack()
    }

    /**
     * Public entry to popBackStackWithResult. The key and the result's type must match what the
     * waiting navigateForResult call expects. Passing the result screen itself as destination,
     * with inclusive true, leaves the caller on top to receive the value.
     */
    fun <T> navigateToBackWithResult(
        key: String,
        result: T,
        destination: Destination,
        inclusive: Boolean = true,
    ) {
        popBackStackWithResult(navController, key, result, destination, inclusive)
    }

    fun navigateToCardSettingsScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.CardSettingsScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToChangeMonthlyPaymentConditions(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ChangeMonthlyPaymentConditionsScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToChangeMonthlyPaymentScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ChangeMonthlyPaymentScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToChangeMonthlyPaymentSuccessScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ChangeMonthlyPaymentSuccessScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToChangePaymentMethodScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ChangePaymentMethodScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToChangePaymentMethodSuccess(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ChangePaymentMethodSuccessScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToContactScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ContactScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToDetailMovementScreen(
        args: Bundle= bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.MovementDetail.route,
            args,
            navOptions,
        )
    }

    /**
     * Calls the controller directly with the route, skipping the graph lookup. It therefore passes
     * no bundle or options and throws if the route is not in the graph.
     */
    fun navigateToEmailValidationInstructionsBottomSheet() {
        navController.navigate(Destination.EmailValidationInstructionsBottomSheet.route)
    }

    fun navigateToEmailValidationScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.EmailValidation.route,
            args,
            navOptions,
        )
    }

    fun navigateToExtractHistoryScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ExtractsHistoryScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToExtracts(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.ExtractsScreen.route,
            args,
            navOptions,
        )
    }

    /**
     * Has no navOptions parameter, so navigate's default of null is used.
     */
    fun navigateToExtractsBottomSheet(args: Bundle = bundleOf(),) {
        navigate(
            navController,
            Destination.ExtractsBottomSheet.route,
            args,
        )
    }

    fun navigateToFinancialPermissionErrorScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.FinancialPermissionErrorScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToFinancingCompletedScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.FinancingCompletedScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToFinancingWebViewScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.FinancingWebViewScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToGetCardPinScreen(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.GetCardPinScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToGlobalPositionScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.GlobalPositionScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToLegalDocumentationScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.LegalDocumentationScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToLinkAccountsScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.LinkAccountsScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToLinkAccountsSuccessScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.LinkAccountsSuccessScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToLinkValidationScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.LinkValidationScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToMovementExtract(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.ExtractDetailScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToNotificationsSettingsScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.NotificationsSettingsScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToOTPSendMethodBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.OtpSendCodeMethodBottom.route,
            args,
            navOptions,
        )
    }

    fun navigateToOTPValidationCodeBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.OtpValidationCodeBottom.route,
            args,
            navOptions,
        )
    }

    fun navigateToPassLoginScreen(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.PassLoginScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToPeriodChangeBottom(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.PeriodChangeBottom.route,
            args,
            navOptions,
        )
    }

    fun navigateToPeriodChangeInfoScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.PeriodChangeInfoScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToPersonalInformationScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.PersonalInformationScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToProgramedPurchaseBottom(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ProgramedPurchasedBottom.route,
            args,
            navOptions,
        )
    }

    fun navigateToReceiptDetail(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.ReceiptDetailScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToReceipts(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.ReceiptsScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToReceiptsInfo(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.ReceiptsInfoScreen.route,
            args,
            navOptions,
        )
    }

    /**
     * Same result flow as navigateToActionBottomDialog, on the SearchReceiptsItemBottomSheet
     * route. The sheet must set a FilterParcel under the same key as it pops back.
     */
    suspend fun navigateToReceiptsItemBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
        key: String,
        navResultCallback: (Filter) -> Unit,
    ) {
        navigateForResult(
            navController,
            Destination.SearchReceiptsItemBottomSheet.route,
            args,
            navOptions = navOptions,
            key = key,
            navResultCallback = { parcel: FilterParcel ->
                navResultCallback(parcel.filterFromParcel())
            },
        )
    }

    fun navigateToRejectFinancialPermissionBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.RejectFinancialPermissionBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToRejectLinkAccountsBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.RejectLinkAccountsBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToRestorePasswordMethodBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.RestorePasswordMethodBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToRestorePasswordNewBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.RestorePasswordNewBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToRestorePasswordOTPBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.RestorePasswordOTPBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToSchedulePurchasesInfoBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.SchedulePurchasesInfoBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToSchedulePurchasesScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.SchedulePurchasesScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToSchedulePurchasesSuccessScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.SchedulePurchasesSuccessScreen.route,
            args,
            navOptions,
        )
    }

    /**
     * Plain overload that opens the search sheet without waiting for a result. Kotlin picks it
     * when no key and callback are given, and it can be called outside a coroutine.
     */
    fun navigateToSearchMovements(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.SearchMovementsBottom.route,
            args,
            navOptions,
        )
    }

    /**
     * Suspending overload for the same route: it waits for a FilterParcel under key and hands it
     * on as a Filter.
     */
    suspend fun navigateToSearchMovements(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
        key: String,
        navResultCallback: (Filter) -> Unit,
    ) {
        navigateForResult(
            navController,
            Destination.SearchMovementsBottom.route,
            args,
            navOptions = navOptions,
            key = key,
            navResultCallback = { parcel: FilterParcel ->
                navResultCallback(parcel.filterFromParcel())
            },
        )
    }

    fun navigateToSearchReceiptsBottomSheet(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.SearchReceiptsBottomSheet.route,
            args,
            navOptions,
        )
    }

    fun navigateToSecondFinancialPermission(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.SecondFinancialPermission.route,
            args,
            navOptions,
        )
    }

    fun navigateToSuccessCardPinScreen(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.SuccessCardPinScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToUrgentOperationsScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.UrgentOperationsScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToValidateAccount(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.ValidateAccountScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToValidationPasswordScreen(
        args: Bundle = bundleOf(),
        navOptions: NavOptions? = null,
    ) {
        navigate(
            navController,
            Destination.ValidationPasswordScreen.route,
            args,
            navOptions,
        )
    }

    fun navigateToWebViewScreen(args: Bundle = bundleOf(), navOptions: NavOptions? = null) {
        navigate(
            navController,
            Destination.SfcWebViewScreen.route,
            args,
            navOptions,
        )
    }

    /**
     * Pops down to destination without writing any result. With inclusive true the destination's
     * entry goes too. If the route is not on the stack, nothing is popped.
     */
    fun navigateToBack(destination: Destination, inclusive: Boolean = true) {
        navController.popBackStack(destination.route, inclusive, false)
    }
}
