/*
 * Shows a sheet where the user types a new password twice and sends it to ResetPasswordViewModel
 * as a SaveNewPassword intent, with channelValue passed as email plus the transaction id.
 * restorePasswordScreen reacts to state2: a MessageDialog appears while it is LoadingState2, and
 * reaching SuccessfulState leaves the screen. restorePasswordSheet owns both text values and gates
 * saving on them. passwordField draws one labelled field with its own show/hide toggle and reports
 * edits upward, so the sheet stays the single owner of the text.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ActionItem
import app.ui3.BasicTextFieldFrame
import app.ui3.ButtonProperties
import app.ui3.ButtonSlot
import app.ui3.Sheet as C4Sheet
import app.ui3.MessageDialog
import app.ui3.Size2
import app.ui3.TextFieldProperties
import app.ui3.Tier
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.RestorePasswordDirections
import resources.DrawableRes2 as DrawableRes

/**
 * Both inputs live in remembered state, so they survive recomposition but start empty whenever the
 * sheet enters composition. onSavePassword receives only the first field's text, because the
 * button and the Done action call it only when both fields are equal.
 */
@Composable
private fun restorePasswordSheet(
    onSavePassword : (password : String) -> Unit,
    onCloseClicked : () -> Unit,
){

    var password by remember { mutableStateOf("") }
    var repassword by remember { mutableStateOf("") }

    // Separate requesters let the first field's Next action move the cursor straight into the
    // repeat field.
    val passwordFocusRequester = remember { FocusRequester() }
    val repasswordFocusRequester = remember { FocusRequester() }

    // derivedStateOf recomputes on each edit but triggers recomposition only when the boolean
    // flips. For example, "abc" and "abc" give true. Two spaces in each field give false, because
    // isNotBlank rejects whitespace-only text. "abc" and "abd" also give false.
    val buttonEnabled by remember {
        derivedStateOf {
            password == repassword && password.isNotBlank()
        }
    }
    // Read here during composition, because a composition local cannot be read from inside the
    // onDone lambda.
    val focusManager = LocalFocusManager.current
    C4Sheet(
        rowContent = C4SheetContent.sheetContent,
        items = listOf(
            ButtonProperties(
                text = stringResource(ResourceIds.restorePasswordSave),
                level = Tier.L1,
                size = Size2.M,
                enabled = buttonEnabled,
                onClick = {
                    onSavePassword(password)
                }
            )
        ),
        onClose = onCloseClicked,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            passwordField(
                title = stringResource(ResourceIds.restorePasswordTitle),
                placeholder = stringResource(ResourceIds.restorePasswordHint),
                input = password,
                focusRequester = passwordFocusRequester,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = {
                    repasswordFocusRequester.requestFocus()
                }
                ),
                onValueChange = { password = it },
            )

            passwordField(
                title = stringResource(ResourceIds.restorePasswordRepeatTitle),
                placeholder = stringResource(ResourceIds.restorePasswordRepeatHint),
                input = repassword,
                focusRequester = repasswordFocusRequester,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = {
                    if (buttonEnabled){
                        // Done on the repeat field submits at once when the pair is valid, the
                        // same as tapping the save button.
                        onSavePassword(password)
                    }else{
                        // Otherwise nothing is sent. Dropping focus only dismisses the keyboard
                        // and leaves both entries as typed.
                        focusManager.clearFocus()
                    }
                }),
                onValueChange = { repassword = it },
            )
        }
    }
}

/**
 * Links the sheet to the view model: each save becomes one SaveNewPassword intent, and the result
 * comes back through state2 instead of a callback.
 */
@Composable
fun restorePasswordScreen(
    viewModel: ResetPasswordViewModel = hiltViewModel(),
    navController: NavHostController? = null,
    channelValue: String,
    transactionId : String,
    onCloseClicked: () -> Unit,
){

    // The dialog is part of composition only while loading, so it goes away as soon as state2
    // becomes any other state.
    if (viewModel.state2 is LoadingState2){
        MessageDialog()
    }

    // Runs once each time the state becomes SuccessfulState, so the pop or back navigation
    // happens once per success. With no NavHostController the fallback goes
    // through RestorePasswordDirections.
    val isSuccessful = viewModel.state2 is SuccessfulState
    LaunchedEffect(isSuccessful) {
        if (isSuccessful){
            if (navController != null){
                navController.popBackStack()
            }else{
                RestorePasswordDirections.navigateToBack()
            }
        }
    }

    viewModel.state2

    restorePasswordSheet(
        onSavePassword = {
            viewModel.onIntent(
                ResetPasswordIntent.SaveNewPassword(
                    email = channelValue,
                    transactionId = transactionId,
                    password = it
                )
            )
        },
        onCloseClicked = onCloseClicked
    )

}


/**
 * Each field keeps its own visibility flag, so revealing one field leaves the other masked. The
 * text is not stored here: it arrives as input and changes only through onValueChange.
 */
@Composable
private fun passwordField(
    title: String,
    placeholder: String,
    input: String,
    focusRequester: FocusRequester,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    onValueChange: (String) -> Unit,
) {

    var isPasswordVisible by remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            style = AppTypography.headingStyle,
            color = AppColors.titleText
        )

        // The trailing action flips isPasswordVisible, which both swaps the icon and switches the
        // rendering below between masked and plain.
        BasicTextFieldFrame(
            properties = TextFieldProperties(
                text = input,
                placeholder = placeholder,
                type = ButtonSlot.ActionSlot(
                    action = ActionItem(
                        onClick = { isPasswordVisible = !isPasswordVisible },
                        actionContent = {
                            Icon(
                                painter = painterResource(
                                    if (isPasswordVisible) {
                                        DrawableRes.icPasswordVisible
                                    } else {
                                        DrawableRes.icPasswordHidden
                                    }
                                ),
                                contentDescription = null,
                                tint = AppColors.iconTint
                            )
                        }
                    )
                ),
            ),
            transformation = if (isPasswordVisible) {
                VisualTransformation.None
            } else {
                // The transformation changes only how the text is drawn, so onValueChange still
                // receives the real characters.
                PasswordVisualTransformation()
            },
            options = keyboardOptions,
            actions = keyboardActions,
            requester = focusRequester,
            onValueChange = { value ->
                onValueChange(value.text)
            }
        )
    }
}
