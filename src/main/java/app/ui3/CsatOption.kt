package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme2.AppColors
import app.theme2.AppTypography

@Composable
fun OtpInput(
    value: String,
    length: Int,
    modifier: Modifier = Modifier,
    type: ContentType? = null,
    onDone: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions =  KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done
    ),
    keyboardActions: KeyboardActions = KeyboardActions(onDone = {onDone?.invoke()}),
    regex : Regex = "^\\d*\$".toRegex(),
    borderStroke: BorderStroke = BorderStroke(1.dp,AppColors.color1),
    textStyle: TextStyle = AppTypography.subtitleStyle,
    color: Color = AppColors.color8,
    state: FieldState = FieldState.Idle,
    onValueChange: (String) -> Unit
) {

    // Focus only affects the border colour. It is not reported to the caller.
    var isFocused by remember { mutableStateOf(false) }

    // Different borders for different states.
    val borderColor =
        when {
            // Error takes priority over focus, so a focused field in the error state still shows
            // the red border.
            state is FieldState.Error -> BorderStroke(1.dp, Color.Red)
            isFocused -> borderStroke
            // Idle and every other non-error state look the same when unfocused: a zero-width
            // transparent border.
            state is FieldState.Idle -> BorderStroke(
                0.dp,
                Color.Transparent
            )

            else -> BorderStroke(0.dp, Color.Transparent)
        }


    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            shape = RoundedCornerShape(3.dp),
            border = borderColor,
            elevation = 6.dp
        ) {
            // The decoration box never calls its inner text field lambda, so no caret or raw text
            // is drawn. The boxes from showCodeRow are the only visible content, but the field
            // still receives keyboard input and focus.
            BasicTextField(
                value = value,
                onValueChange = {
                    if (it.length <= length) {
                        // Edits that would exceed the length or fail the regex are dropped without
                        // calling onValueChange, so the field keeps showing the last accepted
                        // value. With the default regex and length 6, pasting "12a4" is ignored,
                        // and so is a seventh digit.
                        if (it.matches(regex)) {
                            onValueChange(it)
                        }
                    }
                },
                modifier = Modifier
                    .onFocusChanged { isFocused = it.isFocused }
                    .then(
                        if (type != null) {
                            // The content type is set only when one is given, so autofill services
                            // can offer a value such as a one-time code. Without a type the
                            // semantics are left unchanged.
                            Modifier.semantics {
                                contentType = type
                            }
                        } else Modifier
                    ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                decorationBox = {
                    showCodeRow(length, value,textStyle)
                }
            )
        }

        // Display error message if any.
        when (state) {
            is FieldState.Error -> {
                // An Error with a null message keeps the red border but adds no text below the
                // field.
                state.message?.let {
                    Text(
                        text = it,
                        color = color,
                        style = AppTypography.errorStyle
                    )
                }
            }

            else -> {

            }
        }
    }


}

@Composable
private fun showCodeRow(
    length: Int,
    value: String,
    textStyle: TextStyle
) {
    Row(
        Modifier.padding(vertical = 8.dp)
            .padding(horizontal = 32.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One box is drawn per allowed character, whatever the length of value. For length 4 and
        // value "12", the first two boxes show digits and the other two show placeholder dashes.
        for (i in 0 until length) {
            OtpCharBox(value.getOrNull(i),textStyle)
        }
    }
}

@Composable
private fun OtpCharBox(
    char: Char? = null,
    textStyle: TextStyle
) {
    // requiredWidth fixes every box at 30dp, even when the parent offers less, so the digits stay
    // evenly spaced.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .requiredWidth(30.dp),
        contentAlignment = Alignment.Center
    ) {
        if (char != null) {
            Text(
                text = char.toString(),
                style = textStyle,
                textAlign = TextAlign.Center

            )
        } else {
            // A 6dp by 1dp bar marks a position that has not been filled yet.
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .width(6.dp)
                    .clip(RectangleShape)
                    .background(AppColors.color16)
            )
        }
    }
}
