/*
 * Shows a numeric code-entry field as a row of fixed-size boxes, one per allowed character, drawn
 * from the caller's value instead of plain text. Each edit passes through filterInput, which
 * forwards it to the caller only when it fits, so the caller holds the value and a rejected edit
 * leaves the boxes unchanged. FieldState controls red box borders and an optional error message
 * under the row.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography

/**
 * The default keyboardActions is the only path that calls onDone, so passing custom
 * keyboardActions stops onDone from firing. The default regex allows digits only and also matches
 * the empty string, so the field can be cleared.
 */
@Composable
fun showCodeInput(
    value: String,
    maxLength: Int,
    state: app.ui3.FieldState = FieldState.Idle,
    onDone: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done,
    ),
    keyboardActions: KeyboardActions = KeyboardActions(
        onDone = {
            onDone?.invoke()
        }
    ),
    regex: Regex = Regex("^\\d*$"),
    textStyle: TextStyle = AppTypography.subtitleStyle,
    color: Color = AppColors.getColor8(),
    onValueChange: (String) -> Unit,
) = BasicTextField(
    value = value,
    onValueChange = { filterInput(maxLength, regex, onValueChange, it) },
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    decorationBox = {
        drawCharacterRow(
            maxLength = maxLength,
            value = value,
            textStyle = textStyle,
            state = state,
            color = color
        )
    },
)

// Accepts the new text only if it fits the length limit and matches the pattern
private fun filterInput(
    maxLength: Int,
    regex: Regex,
    onValueChange: (String) -> Unit,
    input: String
) {
    // With maxLength 4, "1234" is forwarded, while "12345" (too long) and "12a" (not digits under
    // the default regex) are dropped with no callback.
    if (input.length <= maxLength && regex.matches(input))
        onValueChange(input)
}

@Composable
private fun drawCharacterRow(
    maxLength: Int,
    value: String,
    textStyle: TextStyle,
    state: app.ui3.FieldState,
    color: Color,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Draws exactly maxLength cells, and getOrNull leaves cells past the end of value
            // empty: value "12" with maxLength 4 gives two filled boxes and two blank ones.
            repeat(maxLength) { index ->
                val char = value.getOrNull(index)
                drawCharacterCell(
                    character = char,
                    textStyle = textStyle,
                    state = state
                )
            }
        }
        // The color parameter is used only for this message, which appears only in the Error state
        // when a message is set.
        if (state is FieldState.Error && state.message != null)
            Text(
                text = state.message,
                color = color,
                style = AppTypography.defaultStyle
            )
    }
}

@Composable
private fun drawCharacterCell(character: Char? = null, textStyle: TextStyle, state: FieldState) {
    // This when is used as a value, so it must cover every FieldState case, and a new case needs a
    // branch here.
    val stroke: BorderStroke? = when (state) {
        FieldState.Idle -> null
        is FieldState.Error -> BorderStroke(1.dp, Color.Red)
    }
    Card(
        modifier = Modifier.size(40.dp),
        shape = RoundedCornerShape(3.dp),
        border = stroke,
        elevation = 3.dp,
    ) {
        Box(contentAlignment = Alignment.Center) {
            if (character != null)
                Text(
                    text = character.toString(),
                    style = textStyle,
                    textAlign = TextAlign.Center,
                )
        }
    }
}
