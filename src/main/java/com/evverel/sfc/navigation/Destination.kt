/*
 * Names each screen, bottom sheet and dialog of the app as a singleton object with a fixed route
 * string. The sealed parent lets code switch over every destination exhaustively. Each object
 * carries only its route, so any data a screen needs travels separately, as
 * ExtractDetailDirections does with a bundle.
 */
package com.evverel.sfc.navigation

/**
 * Routes are plain text with no argument placeholders. Every string in this list is distinct, and
 * a duplicate would leave two destinations with the same route.
 */
sealed class Destination(val route: String) {
    /**
     * Each object is a singleton, so a comparison against MovementList works by identity and needs
     * no equals override.
     */
    object MovementList : Destination("movement_list")
    object MovementDetail : Destination("movement_detail")
    object MovementShareBottomSheet : Destination("movement_share_bottom_sheet")
    object ExtractDetailScreen : Destination("extract_detail_screen")
    object ActionBottomDialog : Destination("action_bottom_dialog")
    object ProgramedPurchasedBottom : Destination("programed_purchased_bottom")
    object PeriodChangeBottom : Destination("period_change_bottom")
    object SchedulePurchasesScreen : Destination("schedule_purchases_screen")
    object SchedulePurchasesSuccessScreen : Destination("schedule_purchases_success_screen")
    object SchedulePurchasesInfoBottomSheet : Destination("schedule_purchases_info_bottom_sheet")
    object PeriodChangeInfoScreen : Destination("period_change_info_screen")
    object SearchMovementsBottom : Destination("search_movements_bottom")
    object LinkAccountsScreen : Destination("link_accounts_screen")
    object RejectLinkAccountsBottomSheet : Destination("reject_link_accounts_bottom_sheet")

    object LinkValidationScreen : Destination("link_validation_screen")
    object LinkAccountsSuccessScreen: Destination("link_accounts_success_screen")

    object FirstFinancialPermission : Destination("first_financial_permission")
    object RejectFinancialPermissionBottomSheet : Destination("reject_financial_permission_bottom_sheet")
    object SecondFinancialPermission : Destination("second_financial_permission")
    object ReceiptsScreen : Destination("receipts_screen")
    object ReceiptsInfoScreen : Destination("receipts_info_screen")
    object ReceiptDetailScreen : Destination("receipt_detail_screen")
    /**
     * This route ends in _bottom rather than _bottom_sheet, and the next one ends in _item, so
     * look destinations up by their exact string, not by the object name.
     */
    object SearchReceiptsBottomSheet : Destination("search_receipts_bottom")
    object SearchReceiptsItemBottomSheet : Destination("search_receipts_item")
    object ExtractsScreen: Destination("extracts_screen")
    object ExtractsHistoryScreen: Destination("extracts_history_screen")
    object ExtractsBottomSheet : Destination("extracts_bottom_sheet")
    object GlobalPositionScreen: Destination("global_position_screen")
    object CardSettingsScreen: Destination("card_settings_screen")
    object NotificationsSettingsScreen: Destination("notifications_settings_screen")
    object ContactScreen: Destination("contact_screen")
    object ValidationPasswordScreen: Destination("validation_passwords_screen")
    object PersonalInformationScreen: Destination("personal_information_screen")
    object LegalDocumentationScreen: Destination("legal_documentation_screen")
    /**
     * GetCardPinScreen exposes enter_card_pin_screen. Renaming the object leaves its route
     * unchanged, while editing the string changes the route it exposes.
     */
    object GetCardPinScreen: Destination("enter_card_pin_screen")
    object SuccessCardPinScreen: Destination("success_card_pin_screen")
    object UrgentOperationsScreen: Destination("urgent_operations_screen")
    /**
     * The route anticipate_payments_screen shares no words with the object name.
     */
    object CyroNiaScreen: Destination("anticipate_payments_screen")
    object OtpSendCodeMethodBottom: Destination("otp_send_code_method_bottom")
    object OtpValidationCodeBottom: Destination("otp_validation_code_bottom")
    object FinancialPermissionErrorScreen: Destination("financial_permission_error")
    object EmailValidationInstructionsBottomSheet: Destination("email_validation_instructions_bottom_sheet")
    object EmailValidation: Destination("email_validation")
    /**
     * This route spells webview as one word, while FinancingWebViewScreen below uses web_view, so
     * each form must be typed exactly.
     */
    object SfcWebViewScreen: Destination("global_webview_screen")
    object PutOffShopping: Destination("put_off_shopping")
    object PassLoginScreen: Destination("pass_login_screen")
    object FinancingWebViewScreen: Destination("financing_web_view_screen")
    object FinancingCompletedScreen: Destination("financing_completed_screen")
    object ValidateAccountScreen: Destination("validate_account_screen")
    object RestorePasswordMethodBottomSheet: Destination("restore_password_method_bottom_sheet")
    object RestorePasswordNewBottomSheet: Destination("restore_password_new_bottom_sheet")
    object RestorePasswordOTPBottomSheet: Destination("restore_password_otp_bottom_sheet")
    object ChangePaymentMethodScreen: Destination("change_payment_method_screen")
    object ChangePaymentMethodSuccessScreen: Destination("change_payment_method_success_screen")
    object ChangeMonthlyPaymentScreen: Destination("change_monthly_payment_screen")
    object ChangeMonthlyPaymentSuccessScreen: Destination("change_monthly_payment_success_screen")
    /**
     * Because the class is sealed, adding an object here forces every exhaustive when over
     * Destination to handle the new case.
     */
    object ChangeMonthlyPaymentConditionsScreen: Destination("change_monthly_payment_conditions_screen")
}
