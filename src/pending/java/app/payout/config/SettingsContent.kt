/*
 * Draws the payout settings screen, which is either an error dialog when a data action has failed
 * or a scrollable form. The caller owns the form state and passes it in as MutableState holders,
 * and the form writes straight into them, so the caller sees edits without extra callbacks. Each
 * switch change sets hasChanges to true. The save button's on state comes from isEnabled, which
 * this code only reads. On save, the current values go to onSaveConfiguration in the order amount,
 * withdrawal flag, receipts flag.
 */
package app.payout.config

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppTypography
import app.ui3.Spacers.spacerHeight
import com.evverel.sfc.ResourceIds
import dialog.GoToHomeDialog

@Composable
fun Content(
    contentPadding: PaddingValues,
    action: DataAction?,
    suffix: String,
    onRetryIntent: () -> Unit,
    onGoHome: () -> Unit,
    amountLabel: String,
    amountHint: String,
    amountSuffix: String,
    validationError: ValidationError?,
    focusRequester: FocusRequester,
    infoText: String,
    infoLink: String,
    onSaveConfiguration: (String, Boolean, Boolean) -> Unit,
    inputValue: MutableState<String>,
    isProgrammingReceiptsAllowed: MutableState<Boolean>,
    hasChanges: MutableState<Boolean>,
    isWithdrawalEnabled: MutableState<Boolean>,
    isEnabled: State<Boolean>
) {
    // A failed action replaces the form with an error dialog
    action?.let {
        // The when needs no else because it covers both enum values, so adding a DataAction value
        // forces a new branch here.
        val titleText: String = when (it) {
            DataAction.GET_DATA -> stringResource(id = ResourceIds.getDataErrorTitle)
            DataAction.SAVE_DATA -> stringResource(id = ResourceIds.saveDataErrorTitle)
        }
        val errorText: String = stringResource(id = ResourceIds.errorDescription)
        // The message is the prefix resource, a space, then the suffix, so a suffix of "42" gives
        // "<prefix> 42".
        val messageText: String = stringResource(id = ResourceIds.errorMessagePrefix) + " $suffix"

        // The dialog stays up as long as the caller passes a non-null action, and Retry only
        // forwards to onRetryIntent.
        GoToHomeDialog(
            onRetry = { onRetryIntent() },
            onGoHome = onGoHome,
            errorText = errorText,
            messageText = messageText,
            titleText = titleText
        )
    } ?: run {
        // The fixed 16 dp and 24 dp padding is applied first and contentPadding is then added on
        // top, so the two sum rather than replace each other.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = ResourceIds.settingsHeader),
                    style = AppTypography.getBodyMediumStyle()
                )
                spacerHeight(8)
                showFooterButton()

                // The field is enabled and focusable only while receipts are allowed, and every
                // keystroke is written straight back into inputValue.
                showAmountField(
                    isEnabled = isProgrammingReceiptsAllowed.value,
                    value = inputValue.value,
                    focusable = isProgrammingReceiptsAllowed.value,
                    labelText = amountLabel,
                    placeholderText = amountHint,
                    suffixText = amountSuffix,
                    onValueChange = {
                        inputValue.value = it
                    },
                    onEnabledChange = {
                        hasChanges.value = true
                        isProgrammingReceiptsAllowed.value = it
                        if (!isProgrammingReceiptsAllowed.value) {
                            // Turning receipts off clears the amount, so a later save never sends
                            // an old amount with the flag set to false.
                            inputValue.value = ""
                        }
                    },
                    validationError = validationError,
                    focusRequester = focusRequester
                )

                // Flipping withdrawal marks the form as changed but leaves the other fields alone.
                showBooleanOptionCard(
                    isEnabled = isWithdrawalEnabled.value,
                    onEnabledChange = {
                        hasChanges.value = true
                        isWithdrawalEnabled.value = it
                    }
                )

                // The info text and link show only while the amount field is active.
                if (isProgrammingReceiptsAllowed.value) {
                    InfoTextWithLink(infoText, infoLink)
                }

                // The save lambda reads each .value when tapped, so it sends what is current at
                // that moment rather than what was current when the screen was drawn.
                SaveButton(
                    isOn = isEnabled.value,
                    onSave = {
                        onSaveConfiguration(
                            inputValue.value,
                            isWithdrawalEnabled.value,
                            isProgrammingReceiptsAllowed.value
                        )
                    }
                )
            }
        }
    }
}
