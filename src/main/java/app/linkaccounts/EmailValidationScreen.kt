/*
 * Shows a screen that displays the user's email in masked form and offers a send-code button and a
 * cancel button. EmailValidationScreen reads the view model's state, asks for the profile once on
 * entry, and shows MessageDialog while loading or ValidationScaffold once loaded.
 * ValidationScaffold stacks HeaderText and EmailSection at the top and pushes the buttons to the
 * bottom. The help link in EmailSection reports true back up through showDialog, which sets the
 * screen's openDialog flag. Cancel finishes the hosting Activity, and system back presses are
 * swallowed.
 */
package app.linkaccounts

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.convert.maskEmail
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonGroup
import app.ui3.ButtonProperties
import app.ui3.clickableHtml
import app.ui3.MessageDialog
import app.ui3.Orientation2
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.LinkAccountsDirections

@Composable
/**
 * Email validation screen: shows the masked email and lets the user request a code or cancel.
 */
fun EmailValidationScreen(viewModel: ProfileViewModel = hiltViewModel()){
    val state = viewModel.state
    // The cast requires this screen to be hosted directly by an Activity; any other Context here
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    var openDialog by remember { mutableStateOf(false) }

    // The help link sets this flag. On the next recomposition this block builds the
    // instructions-dialog direction and clears the flag, so each click runs it once and a later
    // click can set it again.
    if (openDialog) {
        val action = LinkAccountsDirections.navigateToEmailValidationInstructionsDialog()
        openDialog = false
    }

    // Keyed on Unit, so the profile request is sent once when the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.onIntent(ProfileIntent.GetProfileIntent)
    }

    // An enabled handler with an empty body consumes every back press, so the Cancel button is the
    // only way out through this screen.
    BackHandler(enabled = true) {}

    // While loading, the dialog replaces the scaffold entirely, so neither button can be pressed
    // before the profile arrives.
    if (state.loading) {
        MessageDialog()
    } else {
        // The lambdas read state.email and state.phone when clicked, so they use the values from
        // the latest recomposition.
        ValidationScaffold(
            email = state.email,
            onSendCodeClicked = {
                val action =
                    LinkAccountsDirections.navigateToOtpSendMethodBottomSheet(state.email, state.phone)
            },
            onCancelClicked = {
                activity.finish()
            },
            showDialog = { openDialog = true }
        )
    }
}

@Composable
/**
 * Scaffold with the header, the email section and the action buttons.
 */
internal fun ValidationScaffold(
    modifier: Modifier = Modifier,
    email: String = "",
    onSendCodeClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    showDialog: (Boolean) -> Unit
) {
    Scaffold(
        modifier = modifier,
        topBar = { SupportComposables.supportTitleLambda() },
        backgroundColor = Color.White,
    ) { paddingValues ->

        Column(
            modifier
                .padding(paddingValues = paddingValues)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                HeaderText()

                // The Boolean from the help link is passed through unchanged to the caller's
                // showDialog.
                EmailSection(email){
                    showDialog(it)
                }
            }
            // Weight 1f takes all leftover height in the outer Column, which keeps the button
            // group at the bottom edge.
            Spacer(modifier = Modifier.weight(weight = 1f))
            // Display buttons
            ButtonGroup(
                buttonProperties = listOf(
                    ButtonProperties(
                        text = stringResource(ResourceIds.emailValidationSendCode), level = Tier.L1,
                        onClick = onSendCodeClicked
                    ),
                    ButtonProperties(
                        text = stringResource(ResourceIds.cancel), level = Tier.L3,
                        onClick = onCancelClicked
                    )
                ),
                orientation = Orientation2.VERTICAL,
            )
        }
    }
}

/**
 * Spacing is fixed: a gap of 32 above the title, 8 between title and description, and 50 before
 * the email section.
 */
@Composable
private fun HeaderText() {
    spacerHeight(32)
    Text(
        text = stringResource(ResourceIds.emailValidationTitle), color = AppColors.color3, fontWeight = FontWeight.W600, style = AppTypography.captionStyle,
    )

    spacerHeight(8)

    Text(
        text = stringResource(ResourceIds.emailValidationDescription), color = AppColors.color20, style = AppTypography.regularStyle16,
    )

    spacerHeight(50)
}

/**
 * The default showDialog does nothing, so the help link stays inert when a caller omits it.
 */
@Composable
private fun EmailSection(email: String, showDialog:(Boolean) ->Unit = {

}) {
    Column (verticalArrangement = Arrangement.spacedBy(16.dp)){
        EmailRow(email)
        // Only the help-link portion of the text is styled bold in color1. Tapping it calls
        // showDialog(true).
        clickableHtml(
            text = stringResource(ResourceIds.emailValidationHelpText),
            style= AppTypography.captionStyle.toSpanStyle().copy(color = AppColors.color20),
            clickable = stringResource(ResourceIds.emailValidationHelpLink),
            link = "store.example",
            clickableStyle = AppTypography.captionBoldStyle.toSpanStyle().copy(color = AppColors.color1, fontWeight = FontWeight.Bold),

            onClick = {
                showDialog(true)
            }
        )
    }
}

/**
 * The icon has a null content description, so accessibility services treat it as decorative. Only
 * the maskEmail form of the address is ever displayed.
 */
@Composable
private fun EmailRow(email: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(AppDrawables.emailIcon),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = email.maskEmail(),
            style = AppTypography.typography.h5
        )
    }
}
