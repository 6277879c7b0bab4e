/*
 * Draws a one-time-code field as a row of boxed cells, one character per cell, over an invisible
 * text field that takes the real keyboard input, focus and autofill semantics. OtpTextField
 * filters each edit, works out the error state and the shared border color, and passes them to
 * showOtpCodeRow. showOtpCodeRow lays out the cells and any error text. OtpCodeCell draws a single
 * cell, with a caret when it is empty and focused. The caller owns the text: the field only
 * reports accepted edits through onValueChange and shows whatever value it is given.
 */
package app.password

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.R
import app.theme.AppTheme
import app.theme.ProvideAppTheme

@Composable
fun OtpTextField(
    value: String,
    modifier: Modifier = Modifier,
    maxLength: Int = 6,
    status: FieldErrorState = FieldErrorState.Unset,
    onDone: (() -> Unit)? = null,
    options: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
    regex: Regex = Regex("^[a-zA-Z0-9]*$"),
    textStyle: TextStyle = AppTheme.extendedTypography.code,
    spacing: Dp = AppTheme.spacing.fieldSpacing,
    focusedColor: Color = AppTheme.extendedColors.focused,
    errorColor: Color = AppTheme.extendedColors.error,
    idleColor: Color = AppTheme.extendedColors.idle,
    backgroundColor: Color = Color.White,
    onValueChange: (String) -> Unit
) {

    // Focus is tracked here rather than read from the text field, because the decoration needs it
    // to pick colors and place the caret.
    var isFocused by remember { mutableStateOf(false) }
    val errorMessage = stringResource(R.string.key_error_otp)
    // The caret's cell is the next empty slot, clamped to the last cell: with maxLength 6, "123"
    // gives 3 and "123456" gives 5. When the value is full, showOtpCodeRow still hides the caret.
    val focusIndex = minOf(value.length, maxLength - 1)

    // An Error from the caller is replaced by one carrying the localized OTP message only while
    // the code is incomplete. With maxLength 6 and "12345" the shared message is shown; with
    // "123456" the caller's Error passes through with its own message.
    val composedStatus = if (status is FieldErrorState.Error && value.length < maxLength) {
        FieldErrorState.Error(errorMessage)
    } else {
        status
    }

    // Choose border color based on focus and error state
    val borderColor = when {
        // Error wins over focus, so a focused field in error is still drawn in errorColor.
        composedStatus is FieldErrorState.Error -> errorColor
        // The idle color is used only when the field is both unfocused and empty; an unfocused
        // field with some characters keeps the focused color.
        !isFocused && value.isEmpty() -> idleColor
        else -> focusedColor

    }

    // The text toolbar is swapped for EmptyTextToolbar for everything inside this field.
    CompositionLocalProvider(LocalTextToolbar provides EmptyTextToolbar) {
        BasicTextField(
            value = value,
            onValueChange = {
                if (it.length <= maxLength) {
                    // Edits that are too long or fail the regex are dropped without calling
                    // onValueChange, so the displayed value stays as it was. With maxLength 0,
                    // every non-empty edit is dropped.
                    if (it.matches(regex)) onValueChange(it)
                }
            },
            modifier = modifier
                .onFocusChanged { isFocused = it.isFocused }
                .semantics { contentType = ContentType.SmsOtpCode },
            keyboardOptions = options,
            keyboardActions = KeyboardActions(
                onDone = { onDone?.invoke() }
            ),
            decorationBox = { innerTextField ->
                Box(contentAlignment = Alignment.TopStart) {
                    // The cells are drawn first so that the transparent text field, placed after
                    // them in the Box, sits on top and receives the taps.
                    showOtpCodeRow(
                        codeLength = maxLength,
                        value = value,
                        textStyle = textStyle,
                        status = composedStatus,
                        isFocused = isFocused,
                        focusIndex = focusIndex,
                        spacing = spacing,
                        borderColor = borderColor,
                        errorColor = errorColor,
                        backgroundColor = backgroundColor
                    )

                    // Hide the raw text field but keep it in place for input and semantics
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .alpha(0f),
                        contentAlignment = Alignment.TopStart
                    ) { innerTextField() }
                }
            }
        )
    }
}

/**
 * Preview with local state; its own length and letter-or-digit check runs after the field's regex
 * filter.
 */
@Preview(showBackground = true)
@Composable
fun OtpTextFieldPreview() {
    ProvideAppTheme {
        // The pin state lives inside the theme provider so that the preview keeps its typed value
        // across recompositions.
        var pin by remember { mutableStateOf("") }
        OtpTextField(
            value = pin,
            onValueChange = {
                if (it.length <= 6 && it.all { c -> c.isLetterOrDigit() }) pin = it
            },
            maxLength = 6,
            onDone = { },
            status = FieldErrorState.Unset
        )
    }
}

/**
 * Lays out codeLength cells and, below them, the error message when there is one.
 */
@Composable
private fun showOtpCodeRow(
    codeLength: Int,
    value: String,
    textStyle: TextStyle,
    status: FieldErrorState,
    isFocused: Boolean,
    focusIndex: Int,
    spacing: Dp,
    borderColor: Color,
    errorColor: Color,
    backgroundColor: Color
) {
    // The Column stacks the cell row and the optional error text, separated by the theme gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.gap),
        horizontalAlignment = Alignment.Start
    ) {
        // Each cell gets weight 1f, so the cells share the full width equally after the spacing is
        // removed.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // value.getOrNull(i) yields null past the end of the text, so the trailing cells
            // render empty. Every cell gets the same borderColor, so error and focus tint the
            // whole row at once.
            for (i in 0 until codeLength) {
                OtpCodeCell(
                    modifier = Modifier.weight(1f),
                    character = value.getOrNull(i),
                    focused = isFocused && value.length < codeLength && i == focusIndex,
                    textStyle = textStyle,
                    borderColor = borderColor,
                    backgroundColor = backgroundColor
                )
            }
        }

        (status as? FieldErrorState.Error)?.messageError?.let { message ->
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AppTheme.spacing.gap,
                        bottom = AppTheme.spacing.bottomPadding
                    ),
                color = errorColor,
                textAlign = TextAlign.Start,
                style = AppTheme.extendedTypography.errorText
            )
        }
    }
}

/**
 * A cell's height follows its width through the 0.7 aspect ratio, so a cell 35 units wide is 50
 * units tall.
 */
@Composable
private fun OtpCodeCell(
    modifier: Modifier = Modifier,
    character: Char?,
    focused: Boolean,
    textStyle: TextStyle,
    borderColor: Color,
    backgroundColor: Color,
) {
    // The background is filled as a rectangle while the border is rounded.
    Box(
        modifier = modifier
            .aspectRatio(0.7f)
            .background(backgroundColor)
            .border(
                BorderStroke(AppTheme.spacing.borderWidth, borderColor),
                shape = RoundedCornerShape(AppTheme.spacing.gap)
            ),
        contentAlignment = Alignment.Center
    ) {
        // A typed character takes precedence; the caret can show only in an empty cell.
        if (character != null) {
            // The caret is a bar 45% of the cell's height and one border-width wide, drawn in the
            // same border color.
            Text(
                text = character.toString(),
                textAlign = TextAlign.Center,
                style = textStyle
            )
        } else if (focused) {
            // Simple empty caret when focused and nothing typed in this slot
            Box(
                modifier = Modifier
                    .fillMaxHeight(0.45f)
                    .width(AppTheme.spacing.borderWidth)
                    .background(
                        borderColor,
                        shape = RectangleShape
                    )
            )
        }
    }
}
