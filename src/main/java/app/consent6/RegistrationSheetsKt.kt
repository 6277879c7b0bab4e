/*
 * Builds the Compose screens shown during registration when the entered email does not match, when
 * the customer already has an account, or when the customer exists only offline. Each screen is a
 * title, a subtitle and two buttons. The first button leads on through a callback, and the link
 * button opens a contact bottom sheet. Each screen holds its own hidden sheet state and a
 * coroutine scope remembered in that composition, and it passes both to the private sheet
 * composables at the end, because showing or hiding a modal sheet has to run as a suspend call
 * inside that scope.
 */
package app.consent6

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.consent.ui2.MemberCheckResult
import app.contact.ContactSection
import app.registration.CustomerLookupResult
import app.theme.AppTheme
import app.ui.error.helpSheet
import app.ui.sheet3.DynamicModalSheet
import app.ui7.ButtonVariant
import com.vellarix.crfmobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.common.CommonInfoButton
import ui.common.CommonInfoScreen
import ui.common.CommonInfoScreenParts
import ui.common.CommonInfoScreenText
import ui.common.CommonInfoSubtitlePart
import ui.common.buildSubtitle

/**
 * Shows the email mismatch notice; onRetry serves both as the retry button and as the back action,
 * so leaving the screen either way reports the same event.
 */
@Composable
fun EmailMismatchSheet(onRetry: () -> Unit = {}) {
    // Starts hidden and only appears when the contact link launches show().
    val sheetState = rememberSheetState()
    val coroutineScope = rememberCoroutineScope()

    CommonInfoScreenText(
        title = stringResource(R.string.new_register_email_mismatch_title),
        subtitle = stringResource(R.string.new_register_email_mismatch_subtitle),
        firstButton = CommonInfoButton(
            text = stringResource(R.string.new_register_email_mismatch_retry),
            appearance = ButtonVariant.SECONDARY,
            onClick = onRetry,
        ),
        onBack = onRetry,
        secondButton = CommonInfoButton(
            text = stringResource(R.string.new_register_email_mismatch_contact),
            appearance = ButtonVariant.LINK,
            onClick = { coroutineScope.launch { sheetState.show() } },
        ),
    )

    // Composed after the info screen so that the sheet overlays it; it stays hidden until
    // sheetState.show() runs.
    ContactSheet(sheetState = sheetState, scope = coroutineScope)
}

/**
 * Tells a customer that an account already exists and offers login or password recovery; the
 * chosen step goes out through onAction rather than being handled here.
 */
@Composable
fun IdentifySheet(
    dni: String,
    email: String,
    source: CustomerLookupResult.ExistingAccountSource =
        CustomerLookupResult.ExistingAccountSource.OnCustomer,
    onClose: () -> Unit = {},
    onAction: (AuthStep) -> Unit,
) {
    // The subtitle depends on the lookup source: OnCustomer names the DNI and then the email,
    // while NewRegistrationIdentify shows only the email.
    val subtitle = when (source) {
        CustomerLookupResult.ExistingAccountSource.OnCustomer ->
            listOf(
                CommonInfoSubtitlePart(
                    text = buildSubtitle(
                        CommonInfoSubtitlePart(text = stringResource(R.string.new_register_existing_account_dni_prefix)),
                        CommonInfoSubtitlePart(text = " $dni ", bold = true),
                        CommonInfoSubtitlePart(text = stringResource(R.string.new_register_existing_account_email_prefix)),
                    )
                ),
                CommonInfoSubtitlePart(
                    text = email,
                    bold = true,
                    paddingTop = AppTheme.spacing.standard,
                    paddingBottom = AppTheme.spacing.standard,
                ),
                CommonInfoSubtitlePart(text = stringResource(R.string.new_register_existing_account_recovery_hint)),
            )

        // No DNI appears in this branch, so dni goes unused when this is the source.
        CustomerLookupResult.ExistingAccountSource.NewRegistrationIdentify ->
            listOf(
                CommonInfoSubtitlePart(text = stringResource(R.string.new_register_existing_account_identity_email_prefix)),
                CommonInfoSubtitlePart(
                    text = email,
                    bold = true,
                    paddingTop = AppTheme.spacing.standard,
                    paddingBottom = AppTheme.spacing.standard,
                ),
                CommonInfoSubtitlePart(text = stringResource(R.string.new_register_existing_account_identity_recovery_hint)),
            )
    }

    CommonInfoScreenParts(
        title = stringResource(R.string.new_register_known_customer_title),
        subtitleParts = subtitle,
        firstButton = CommonInfoButton(
            text = stringResource(R.string.new_register_existing_account_login),
            appearance = ButtonVariant.SECONDARY,
            onClick = { onAction(AuthStep.Login) },
        ),
        onBack = onClose,
        secondButton = CommonInfoButton(
            text = stringResource(R.string.new_register_existing_account_recover_password),
            appearance = ButtonVariant.LINK,
            onClick = {
                // An address matching the pattern and masked with '*' is not passed on
                onAction(AuthStep.RecoverPassword(
                    email = if (Regex("^[a-zA-Z0-9._%+\\-*]+@[a-zA-Z0-9.\\-*]+$").matches(email) && email.contains('*')) "" else email
                ))
            },
        ),
    )
}

/**
 * Screen for a customer known only offline, identified by DNI; its behaviour branches on the club
 * member check result held in memberResultState.
 */
@Composable
fun OfflineCustomerSheet(
    dni: String,
    memberResultState: MemberCheckResult,
    onClose: () -> Unit = {},
    onAction: (AuthStep) -> Unit,
) {
    // Two separate states are kept so that the help sheet and the contact sheet open independently
    // of each other.
    val sheetState = rememberSheetState()
    val infoSheetState = rememberInfoSheetState()
    val coroutineScope = rememberCoroutineScope()

    CommonInfoScreen(
        title = stringResource(R.string.new_register_known_customer_title),
        subtitle = buildSubtitle(
            CommonInfoSubtitlePart(text = stringResource(R.string.new_register_offline_customer_subtitle_dni_prefix)),
            CommonInfoSubtitlePart(text = " $dni ", bold = true),
            CommonInfoSubtitlePart(text = stringResource(R.string.new_register_offline_customer_subtitle_dni_suffix)),
        ),
        firstButton = CommonInfoButton(
            text = stringResource(R.string.new_register_offline_customer_verify_club_data),
            appearance = ButtonVariant.SECONDARY,
            onClick = {
                if (memberResultState is MemberCheckResult.None) {
                    // With no member result there is nothing to verify, so the help sheet opens in
                    // place of moving to the next step.
                    coroutineScope.launch { infoSheetState.show() }
                } else {
                    // Any other result is handed to the VerifyClubData step unchanged.
                    onAction(
                        AuthStep.VerifyClubData(
                            memberResultState = memberResultState
                        )
                    )
                }
            },
        ),
        onBack = onClose,
        secondButton = CommonInfoButton(
            text = stringResource(R.string.new_register_offline_customer_access_problems),
            appearance = ButtonVariant.LINK,
            onClick = { coroutineScope.launch { sheetState.show() } },
        ),
    )

    // Both sheets are composed each time but stay hidden until their own state is shown.
    InfoSheet(sheetState = infoSheetState, scope = coroutineScope)
    ContactSheet(sheetState = sheetState, scope = coroutineScope)
}

/**
 * Email version of the offline customer screen: the verify button calls onAction directly, with no
 * member check, and only the contact sheet is attached.
 */
@Composable
fun OfflineEmailCustomerSheet(
    email: String,
    onClose: () -> Unit = {},
    onAction: () -> Unit,
) {
    val sheetState = rememberSheetState()
    val coroutineScope = rememberCoroutineScope()

    CommonInfoScreenParts(
        title = stringResource(R.string.new_register_known_customer_title),
        subtitleParts = listOf(
            CommonInfoSubtitlePart(text = stringResource(R.string.new_register_offline_email_customer_subtitle)),
            CommonInfoSubtitlePart(
                text = email,
                bold = true,
                paddingTop = AppTheme.spacing.standard,
                paddingBottom = AppTheme.spacing.standard,
            ),
        ),
        firstButton = CommonInfoButton(
            text = stringResource(R.string.new_register_offline_customer_verify_club_data),
            appearance = ButtonVariant.SECONDARY,
            onClick = onAction,
        ),
        onBack = onClose,
        secondButton = CommonInfoButton(
            text = stringResource(R.string.new_register_offline_customer_access_problems),
            appearance = ButtonVariant.LINK,
            onClick = { coroutineScope.launch { sheetState.show() } },
        ),
    )

    ContactSheet(sheetState = sheetState, scope = coroutineScope)
}

/**
 * skipHalfExpanded = true makes the help sheet go from hidden straight to fully expanded.
 */
@Composable
private fun rememberInfoSheetState(): androidx.compose.material.ModalBottomSheetState =
    androidx.compose.material.rememberModalBottomSheetState(
        initialValue = androidx.compose.material.ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

/**
 * Contact sheet shared by all three public screens; it uses the caller's state and scope, so
 * hiding it here also updates the caller's sheet.
 */
@Composable
private fun ContactSheet(
    sheetState: androidx.compose.material.ModalBottomSheetState,
    scope: CoroutineScope,
) {
    DynamicModalSheet(
        sheetState = sheetState,
        title = stringResource(R.string.contact_sheet_title),
        style = app.theme2.AppTypography.typography.h4,
        icon = R.drawable.ic_close_bottom_sheet,
        onDismiss = { scope.launch { sheetState.hide() } },
    ) {
        // The section's own close action and the sheet's dismiss action both launch hide() on the
        // same state, so either one closes the sheet.
        ContactSection(
            firstSubtitle = stringResource(R.string.contact_whatsapp_number),
            secondSubtitle = stringResource(R.string.contact_phone_number),
            onClose = { scope.launch { sheetState.hide() } },
        )
    }
}

/**
 * Wraps helpSheet so that both its button and dismissal hide the sheet through the caller's scope.
 */
@Composable
private fun InfoSheet(
    sheetState: androidx.compose.material.ModalBottomSheetState,
    scope: CoroutineScope,
) {
    helpSheet(
        sheetState = sheetState,
        onClickButton = { scope.launch { sheetState.hide() } },
        onDismiss = { scope.launch { sheetState.hide() } },
    )
}

/**
 * Leaves skipHalfExpanded at its default, unlike rememberInfoSheetState, so contact sheets may
 * stop at the half-expanded state.
 */
@Composable
private fun rememberSheetState(): androidx.compose.material.ModalBottomSheetState =
    androidx.compose.material.rememberModalBottomSheetState(
        initialValue = androidx.compose.material.ModalBottomSheetValue.Hidden,
    )
