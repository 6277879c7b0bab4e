/*
 * A Compose form asks for a child's name, age and how well they behaved, then passes an updated
 * copy of the incoming ToysLetterData to onNext. Three remembered string states are seeded from
 * that data, with null turned into an empty string. The two text fields write typed text into name
 * and age. The three cards write a fixed label into behavior. The Next button reads all three
 * states to decide whether it is enabled, and on click copies them back into the data. Because
 * remember has no key, later changes to toysLetterData do not reset values already held by the
 * form.
 */
package app.toys.letter

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.promotion.model.ToysLetterData
import resources.DrawableRes2
import resources.StringRes2
import app.theme2.AppColors.color10
import app.theme2.AppColors.color17
import app.theme2.AppTypography.subtitleStyle
import app.ui3.BasicTextFieldFrame
import app.ui3.ButtonProperties
import app.ui3.ButtonSize
import app.ui3.ButtonSlot
import app.ui3.CustomButton
import app.ui3.TextFieldProperties
import app.ui3.Tier
import app.ui3.Spacers.spacerHeight

/**
 * Renders the form and calls onNext only from the Next button, with a copy of toysLetterData in
 * which only name, age and behavior are replaced by the current form values.
 */
@Composable
@Suppress("FunctionName")
fun ToysLetterForm(
    toysLetterData: ToysLetterData,
    onNext: (ToysLetterData) -> Unit
) {
    // The focus manager and keyboard controller are shared by both fields' Done actions and by
    // every card click, so choosing a behavior option also dismisses an open keyboard.
    val uiHandle = LocalFocusManager.current
    // The keyboard controller can be null, so each hide call uses a safe call and simply does
    // nothing in that case.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Seeding with orEmpty means a null name starts as an empty string, which keeps Next disabled
    // until the user types something.
    val name = remember { mutableStateOf(toysLetterData.name.orEmpty()) }
    // The age is kept as raw text and is never parsed, so whatever the field accepts is exactly
    // what reaches onNext.
    val boyAge = remember { mutableStateOf(toysLetterData.age.orEmpty()) }
    // A seeded behavior that matches none of the three card labels highlights no card but still
    // counts as filled in for the Next button.
    val behavior = remember { mutableStateOf(toysLetterData.behavior.orEmpty()) }
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(StringRes2.whatIsYourName),
            style = subtitleStyle
        )
        spacerHeight(8)
        // Each edit replaces the whole name state with content.text, so the field always shows
        // exactly what was last typed.
        BasicTextFieldFrame(
            properties = TextFieldProperties(
                text = name.value,
                placeholder = stringResource(StringRes2.yourName),
                type = ButtonSlot.IconSlot(size = ButtonSize.L)
            ),
            options = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
            actions = KeyboardActions(
                onDone = {
                    uiHandle.clearFocus()
                    keyboardController?.hide()
                }
            ),
            onValueChange = { content ->
                name.value = content.text
            }
        )
        spacerHeight(24)
        Text(
            text = stringResource(StringRes2.howOldAreYou),
            style = subtitleStyle
        )
        spacerHeight(8)
        // KeyboardType.Number only asks for a numeric keyboard and does not restrict the input, so
        // the age can still hold non-digit text.
        BasicTextFieldFrame(
            properties = TextFieldProperties(
                text = boyAge.value,
                placeholder = stringResource(StringRes2.age),
                type = ButtonSlot.IconSlot(size = ButtonSize.L)
            ),
            options = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            actions = KeyboardActions(
                onDone = {
                    uiHandle.clearFocus()
                    keyboardController?.hide()
                }
            ),
            onValueChange = { content ->
                boyAge.value = content.text
            }
        )
        spacerHeight(24)
        Text(
            text = stringResource(StringRes2.howWellBehaved),
            style = subtitleStyle
        )
        spacerHeight(8)
        // The chosen option is stored as a fixed Spanish label; the highlight compares it with that same label.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The border compares behavior with the same fixed literal that the click stores;
            // changing either side alone makes a tapped option look unselected.
            Card(
                modifier = Modifier
                    .border(
                        width = if (behavior.value == "Muy bien") 2.dp else 1.dp,
                        color = if (behavior.value == "Muy bien") color10 else color17,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clickable {
                        // Focus is cleared before the choice is stored, so a text field that is
                        // still being edited loses focus when a card is tapped.
                        uiHandle.clearFocus()
                        keyboardController?.hide()
                        behavior.value = "Muy bien"
                    },
                shape = RoundedCornerShape(6.dp),
                elevation = 0.dp,
                content = {
                    Text(text = stringResource(StringRes2.veryGood), modifier = Modifier.padding(12.dp))
                }
            )
            // The two spacers with equal weight split the leftover row width evenly, which pushes
            // the outer cards to the edges and keeps the middle card centred.
            Spacer(Modifier.weight(1F))
            Card(
                modifier = Modifier
                    .border(
                        width = if (behavior.value == "Bien") 2.dp else 1.dp,
                        color = if (behavior.value == "Bien") color10 else color17,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clickable {
                        uiHandle.clearFocus()
                        keyboardController?.hide()
                        behavior.value = "Bien"
                    },
                shape = RoundedCornerShape(6.dp),
                elevation = 0.dp,
                content = {
                    Text(text = stringResource(StringRes2.good), modifier = Modifier.padding(12.dp))
                }
            )
            Spacer(Modifier.weight(1F))
            Card(
                modifier = Modifier
                    .border(
                        width = if (behavior.value == "Regul\u00edn") 2.dp else 1.dp,
                        color = if (behavior.value == "Regul\u00edn") color10 else color17,
                        shape = RoundedCornerShape(6.dp)
                    )
                    .clickable {
                        uiHandle.clearFocus()
                        keyboardController?.hide()
                        // The escaped literal must stay character-for-character identical to the
                        // two border comparisons above it, or this card will never show as
                        // selected.
                        behavior.value = "Regul\u00edn"
                    },
                shape = RoundedCornerShape(6.dp),
                elevation = 0.dp,
                content = {
                    Text(text = stringResource(StringRes2.regular), modifier = Modifier.padding(12.dp))
                }
            )
        }
        // This spacer together with the next one leaves a gap of 24 + 8 = 32 dp between the
        // behavior row and the Next button.
        spacerHeight(24)
        Spacer(Modifier.height(8.dp))
        // The button is enabled only when all three states are non-empty, and whitespace counts as
        // content. For example, name " ", age "7" and behavior "Bien" enable it. Clearing any one
        // of them disables it again on the next recomposition.
        CustomButton(
            properties = ButtonProperties(
                text = stringResource(StringRes2.next),
                rightIcon = DrawableRes2.nextIcon,
                buttonPadding = 24.dp,
                level = Tier.L1,
                fontSize = 18.sp,
                textAlign = TextAlign.Center,
                enabled = name.value.isNotEmpty() && boyAge.value.isNotEmpty() && behavior.value.isNotEmpty(),
                onClick = { onNext(toysLetterData.copy(name = name.value, age = boyAge.value, behavior = behavior.value)) }
            )
        )
    }
}
