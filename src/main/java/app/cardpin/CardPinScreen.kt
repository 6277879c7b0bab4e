/*
 * Renders the card PIN flow in two forms: an entry form that asks for the card's last four digits
 * and reacts to the view model's ScreenAction state, and a result screen that shows the fetched
 * PIN. The entry form keeps the typed text and the error text in saved state. Submitting sends
 * SubmitPinIntent, while each keystroke sends CloseIntent, so the view model moves to CancelAction
 * and the error clears. ConfirmAction shows a message dialog, CardPinEntry navigates to the result
 * screen, and ShowIntent opens a dialog that can retry the last intent or go back.
 */
package app.cardpin

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.cards.card
import app.theme2.AppTypography
import app.ui3.ButtonProperties
import app.ui3.CustomButton
import app.ui3.FieldState
import app.ui3.MessageDialog
import app.ui3.Size2
import app.ui3.Tier
import app.ui3.showCodeInput
import com.evverel.sfc.AppDrawables
import com.evverel.sfc.ResourceIds
import com.evverel.sfc.navigation.GetCardPinDirections
import com.evverel.sfc.navigation.GetCardPinSuccessDirections
import dialog.GoToHomeDialog

/**
 * Result screen: shows the PIN centered in a card whose subtitle embeds cardNumber. The first
 * button finishes the hosting activity and the second navigates to card settings.
 */
@Composable
fun CardPinScreen(cardNumber: String, pin: String) {
    // as? yields null when the context is not an Activity, and the close button then finishes
    // nothing.
    val activity = LocalContext.current as? Activity
    Scaffold(
        content = { paddingValues ->
            card(
                title = stringResource(ResourceIds.cardPinTitle),
                subtitle = stringResource(ResourceIds.cardPinSubtitle, cardNumber),
                values = paddingValues,
                cardContent = {
                    Text(
                        text = pin,
                        modifier = Modifier.fillMaxWidth(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = AppTypography.headingStyle
                    )
                },
                items = listOf(
                    ButtonProperties(
                        text = stringResource(ResourceIds.cardPinCloseButton),
                        level = Tier.L1,
                        size = Size2.M,
                        onClick = {
                            activity?.finish()
                        }
                    ),
                    ButtonProperties(
                        text = stringResource(ResourceIds.cardPinSettingsButton),
                        level = Tier.L2,
                        size = Size2.M,
                        onClick = {
                            GetCardPinSuccessDirections.navigateToCardSettings()
                        }
                    )

                )
            )
        }

    )
}

/**
 * Entry screen: every branch below is checked on each recomposition, so the current
 * viewModel.state2 alone decides which dialog, navigation or error text appears.
 */
@Composable
fun CardPinScreen(
    cardId: String,
    cardNumber: String,
    fidelity: String,
    previousScreen: String,
    viewModel: CardPinViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val activity = context as? Activity

    // Error text lives in rememberSaveable state so it survives recreation; a blank value keeps
    // the input field idle.
    val cardPinError = rememberSaveable { createInputState() }
    
    if (viewModel.state2 is ScreenAction.ConfirmAction) {
        MessageDialog()
    }

    if (viewModel.state2 is ScreenAction.CardPinEntry) {
        val state = viewModel.state2
        // Keyed on the state, so navigation runs once per CardPinEntry value rather than on every
        // recomposition.
        LaunchedEffect(state) {
            GetCardPinDirections.navigateToGetCardPinSuccess(cardNumber, (state as ScreenAction.CardPinEntry).cardPin)
        }
    }

    // Resolved here because stringResource needs composition, while handleBack runs later from a
    // dialog callback.
    val previousScreenMyZone = stringResource(ResourceIds.previousScreenMyZone)

    if (viewModel.state2 is ScreenAction.ShowIntent) {
        val state = viewModel.state2
        // The first callback retries by replaying the intent carried in ShowIntent, and the second
        // leaves through handleBack. The back label joins the localized text and previousScreen
        // with a single space.
        GoToHomeDialog(
            { forwardState(viewModel, state as ScreenAction.ShowIntent) },
            { handleBack(previousScreen, previousScreenMyZone, activity) },
            stringResource(ResourceIds.cardPinDialogMessage),
            stringResource(ResourceIds.cardPinDialogBackLabel) + " " + previousScreen,
            stringResource(ResourceIds.cardPinDialogTitle),
            AppDrawables.cardPinDialogIcon
        )
    }
    if (viewModel.state2 is ScreenAction.ShowMessage) {
        val state = viewModel.state2
        // The message id is turned into text and stored, so it stays visible until a CancelAction
        // overwrites it.
        setErrorMessage(cardPinError, stringResource((state as ScreenAction.ShowMessage).stringRes))
    }

    if (viewModel.state2 is ScreenAction.CancelAction) {
        // CancelAction follows any keystroke (CloseIntent), so typing after an error empties the
        // message and returns the field to idle.
        setErrorMessage(cardPinError, "")
    }
    val errorMessage = getErrorMessage(cardPinError)

    // The submit lambda sends the current input as lastDigits, together with cardId and fidelity.
    cardPinForm(viewModel, { input -> submitPin(viewModel, cardId, fidelity, input)  }, errorMessage)
}

private fun createInputState() = mutableStateOf("")

@Composable
private fun hintTexts() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(ResourceIds.cardPinHintTitle), style = AppTypography.regularStyle16)
        Text(text = stringResource(ResourceIds.cardPinHintDescription), style = AppTypography.labelTextStyle)
    }
}

@Composable
private fun cardPinContent(
    input: String,
    errorMessage: String,
    onValueChange: (String) -> Unit,
    onButtonClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(AppDrawables.cardPinImage),
            contentDescription = "",
            modifier = Modifier
                .height(108.dp)
                .width(177.dp)
        )
        inputSection(
            input = input,
            errorMessage = errorMessage,
            onValueChange = onValueChange
        )

        CustomButton(
            properties = ButtonProperties(
                text = stringResource(ResourceIds.cardPinButton),
                level = Tier.L1,
                size = Size2.M,
                onClick = onButtonClick
            )
        )
    }
}

@Composable
private fun cardPinForm(viewModel: CardPinViewModel, onButtonClick: (String) -> Unit, errorMessage: String) {
    // Typed digits are kept in their own saved state, separate from the error state that
    // CardPinScreen owns.
    val textInput = rememberSaveable { createTextState() }

    Scaffold(
        topBar = { CardPinComposables.contentLambda() },
        content = { paddingValues ->
            Column(
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp)
                    .padding(paddingValues)
                    .windowInsetsPadding(WindowInsets.systemBars)
            ) {
                hintTexts()

                cardPinContent(
                    input = getInputText(textInput),
                    errorMessage = errorMessage,
                    onValueChange = {
                        setInputText(textInput, it)
                        viewModel.processIntent(CardPinIntent.CloseIntent)
                    },
                    onButtonClick = remember(onButtonClick, textInput) { { onButtonClick(getInputText(textInput)) } }
                )
            }
        }
    )
}

@Composable
private fun inputSection(
    input: String,
    errorMessage: String,
    onValueChange: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .width(320.dp)
    ) {
        Text(text = stringResource(ResourceIds.cardPinInputLabel))
        // The field caps input at four characters. Any non-blank error puts it in the error state
        // with that text, and a blank one keeps it idle.
        showCodeInput(
            value = input,
            maxLength = 4,
            state = if (errorMessage.isBlank()) FieldState.Idle else FieldState.Error(errorMessage),
            onValueChange = onValueChange,
        )
    }
}

private fun createTextState(): MutableState<String> = mutableStateOf("")

private fun getInputText(state: MutableState<String>): String {
    return state.value
}

private fun setInputText(state: MutableState<String>, value: String) {
    state.value = value
}

private fun getErrorMessage(state: MutableState<String>): String {
    return state.value
}

private fun setErrorMessage(state: MutableState<String>, value: String) {
    state.value = value
}

private fun submitPin(viewModel: CardPinViewModel, cardId: String, fidelity: String, input: String) {
    viewModel.processIntent(CardPinIntent.SubmitPinIntent(cardId, fidelity, input))
}

/**
 * Replays the intent stored in ShowIntent, which the view model filled from the last intent it
 * received.
 */
private fun forwardState(viewModel: CardPinViewModel, state: ScreenAction.ShowIntent) {
    viewModel.processIntent(state.currentIntent)
}

private fun handleBack(
    previousScreen: String,
    previousScreenMyZone: String,
    activity: Activity?
) {
    // When previousScreen equals the localized MyZone label, the activity finishes; otherwise the
    // screen steps back twice through the navigation directions.
    if (previousScreen == previousScreenMyZone) {
        activity?.finish()
    } else {
        GetCardPinDirections.navigateToBack()
        GetCardPinDirections.navigateToBack()
    }
}
