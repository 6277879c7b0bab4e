/*
 * Draws a rounded, bordered text input on top of BasicTextField, with its layout chosen by the
 * ButtonSlot in the properties: a row with optional icons, a multi-line box, or a row with a
 * trailing action button. BasicTextFieldFrame keeps the local editing value and a focus flag. The
 * focus flag and the UiMessage together pick the border through borderStroke, and the message can
 * also appear as error or info text below the field. The decoration box goes through
 * DecoratedInnerTextField, which sizes and pads the row with minHeight and paddingPair and draws
 * the placeholder, icons and action around the editable text. Each edit is stored locally first
 * and then passed to onValueChange, so the caller is expected to feed the new text back through
 * properties.text.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme2.AppColors
import app.theme2.AppTypography
import app.ui3.ButtonSlot.ActionSlot
import app.ui3.ButtonSlot.IconSlot
import app.ui3.ButtonSlot.LinesSlot

import resources.FontResources

/**
 * The default actions run function, if one is given, when the keyboard's Done action fires;
 * passing custom actions replaces that. The default requester is a fresh FocusRequester, so a
 * caller that wants to move focus into the field must pass its own.
 */
@Composable
fun BasicTextFieldFrame(
    properties: TextFieldProperties,
    modifier: Modifier = Modifier,
    transformation: VisualTransformation = VisualTransformation.None,
    style: TextStyle = TextStyle(
        fontFamily = FontFamily(Font(FontResources.regular)),
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal
    ),
    enabled: Boolean = true,
    options: KeyboardOptions = KeyboardOptions(),
    function: (() -> Unit)? = null,
    actions: KeyboardActions = KeyboardActions(
        onDone = { onKeyboardAction(function, this) }
    ),
    uiMessage: UiMessage = UiMessage.HiddenMessage,
    requester: FocusRequester = FocusRequester(),
    onValueChange: (TextFieldValue) -> Unit
) {
    // The selection from the last edit is kept; the cursor is placed at the end when the text
    // changes from outside
    val textState = remember { mutableStateOf(TextFieldValue(properties.text, TextRange(properties.text.length))) }
    // Example: with state "ab", the cursor at 1 and properties.text "ab", the cursor stays at 1.
    // If the parent then sets "abc", a fresh value with the cursor at 3 is used. textState is not
    // rewritten here, so that fresh value is rebuilt on each recomposition until the next edit.
    val text = if (textState.value.text == properties.text) textState.value
        else TextFieldValue(properties.text, TextRange(properties.text.length))
    // Set by onFocusChanged below and read only to choose the border.
    val isFocused = remember { mutableStateOf(false) }
    val borderStroke =
        borderStroke(isFocused.value, uiMessage, properties.strokeWidth, properties.colors)
    val heightType = properties.type
    val singleLine: Boolean = heightType !is LinesSlot
    // Only LinesSlot allows more than one line; a LinesSlot whose maxLines is null gets
    // Int.MAX_VALUE, which sets no line limit.
    val maxLines: Int =
        if (heightType !is LinesSlot) {
            1
        } else {
            heightType.maxLines ?: Int.MAX_VALUE
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            shape = RoundedCornerShape(3.dp),
            color = properties.colors.backgroundColor,
            border = borderStroke,
            elevation = properties.elevation
        ) {
            // The new value is saved in textState before the caller is told of it, so when the
            // parent echoes the same text back, the check above keeps this edit's selection.
            BasicTextField(
                value = text,
                onValueChange = { newText ->
                    textState.value = newText
                    onValueChange(newText)
                },
                modifier = Modifier
                    .focusRequester(requester)
                    .onFocusChanged { focusState ->
                        isFocused.value = focusState.isFocused
                    },
                enabled = enabled,
                textStyle = style.copy(
                    color = if (enabled.not()) {
                        // Disabled text takes the disabled color; otherwise black replaces any
                        // color set in style. The decoration box gets the unchanged style for the
                        // placeholder.
                        properties.colors.disabledState
                    } else {
                        Color.Black
                    }
                ),
                keyboardOptions = options,
                keyboardActions = actions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = transformation,
                decorationBox = { innerTextField ->
                    DecoratedInnerTextField(
                        text,
                        properties,
                        style,
                        innerTextField
                    )
                }
            )
        }
        // The message line sits 4dp under the field; Hidden and None messages, and null message
        // strings, add nothing.
        when (uiMessage) {
            is UiMessage.ErrorMessage -> {
                if (uiMessage.messageError != null) {
                    ErrorText(uiMessage.messageError, color = properties.colors.errorColor, heightType)
                }
            }

            is UiMessage.HiddenMessage -> {}
            is UiMessage.InfoMessage -> {
                if (uiMessage.messageInfo != null) {
                    InfoText(uiMessage.messageInfo, heightType)
                }
            }

            is UiMessage.NoneMessage -> {}
        }
    }

}

/**
 * Runs the optional callback for the default Done action; with a null function the key press does
 * nothing here.
 */
private fun onKeyboardAction(function: (() -> Unit)?, actionScope: KeyboardActionScope) {
    function?.invoke()
}

@Composable
private fun ActionButton(action: ActionItem) {
    // Remembered so the same source, and its ripple state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    // Clicks are ignored while action.enabled is false; the unbounded ripple can spread beyond the
    // box.
    Box(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple(bounded = false),
            enabled = action.enabled,
            onClick = action.onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        action.actionContent()
    }
}

@Composable
private fun DecoratedInnerTextField(
    value: TextFieldValue,
    properties: TextFieldProperties,
    textStyle: TextStyle,
    innerTextField: @Composable () -> Unit
) {
    val heightType = properties.type
    // These three values are cached per heightType and recomputed only when the slot changes.
    val minHeight = remember(heightType) { minHeight(heightType) }
    val padding = remember(heightType) { paddingPair(heightType) }
    val alignText = remember(heightType) {
        if (heightType is LinesSlot) Alignment.Top else Alignment.CenterVertically
    }
    // The row height is set exactly to minHeight's value, for example 100dp for LinesSlot, with
    // paddingPair's first value on the sides and its second on top and bottom.
    Row(
        modifier = Modifier
            .height(minHeight)
            .fillMaxWidth()
            .padding(horizontal = padding.first)
            .padding(vertical = padding.second),
        verticalAlignment = alignText
    ) {
        if (heightType is IconSlot) {
            heightType.leftIcon?.let { iconId ->
                Image(
                    painter = painterResource(iconId), contentDescription = null,
                    modifier =
                    Modifier
                        .padding(end = 8.dp)
                )
            }
        }
        // weight(1f) gives the text all the width left over after the icons and the action button.
        Box(
            modifier = Modifier.offset(y = (-1).dp).weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The placeholder is drawn beneath the inner field in the same box, only while the
            // current text is empty.
            if (value.text.isEmpty()) {
                Text(
                    properties.placeholder,
                    color = AppColors.color16,
                    style = textStyle,
                )
            }
            innerTextField()
        }
        // The action button comes after the text and before any right icon.
        if (heightType is ActionSlot) {
            ActionButton(heightType.action)
        }
        if (heightType is IconSlot) {
            heightType.rightIcon?.let { iconId ->
                Image(
                    painter = painterResource(iconId), contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}

@Composable
private fun ErrorText(messageError: String, color: Color, type: ButtonSlot) {
    // Uses the field's horizontal padding so the message lines up with the text inside the field.
    val padding = paddingPair(type).first
    Text(
        modifier = Modifier
            .padding(horizontal = padding),
        text = messageError,
        color = color,
        style = AppTypography.defaultTextStyle()
    )
}

@Composable
private fun InfoText(messageInfo: String, type: ButtonSlot) {
    // Aligned the same way as ErrorText, but in the theme's info color.
    val padding = paddingPair(type).first
    Text(
        modifier = Modifier
            .padding(horizontal = padding),
        text = messageInfo,
        color = AppColors.color20,
        style = AppTypography.defaultTextStyle()
    )
}

/**
 * A focused field shows the error color for ErrorMessage and the focused color otherwise. An
 * unfocused field shows the success color only for NoneMessage, the error color for ErrorMessage,
 * and a zero-width transparent border for any other message. Example: an unfocused field with the
 * default HiddenMessage has no visible border, and on focus it gets strokeWidth in focusedColor.
 */
private fun borderStroke(
    isFocused: Boolean,
    status: UiMessage,
    strokeWidth: Dp,
    colors: FieldColors
) = when {
    isFocused -> when (status) {
        is UiMessage.ErrorMessage -> BorderStroke(strokeWidth, colors.errorColor)
        else -> BorderStroke(strokeWidth, colors.focusedColor)
    }

    else -> when (status) {
        UiMessage.NoneMessage -> BorderStroke(strokeWidth, colors.successColor)
        is UiMessage.ErrorMessage -> BorderStroke(strokeWidth, colors.errorColor)
        else -> BorderStroke(0.dp, Color.Transparent)
    }
}

/**
 * Used as the fixed row height in DecoratedInnerTextField, so a LinesSlot field stays 100dp tall
 * whatever its maxLines.
 */
private fun minHeight(type: ButtonSlot): Dp {
    return when (type) {
        is IconSlot -> when (type.size) {
            ButtonSize.M -> 40.dp
            ButtonSize.L -> 48.dp
        }

        is LinesSlot -> 100.dp
        is ActionSlot -> 48.dp
    }
}

/**
 * first is the horizontal padding, used both inside the field and for the message below it; second
 * is the vertical padding inside the field. Example: a large IconSlot gets 16dp on each side and
 * 14dp top and bottom, which leaves 20dp of its 48dp height for content.
 */
private fun paddingPair(type: ButtonSlot): Pair<Dp, Dp> {
    return when (type) {
        is IconSlot -> when (type.size) {
            ButtonSize.M -> 8.dp to 8.dp
            ButtonSize.L -> 16.dp to 14.dp
        }

        is LinesSlot -> 8.dp to 8.dp
        is ActionSlot -> 16.dp to 14.dp
    }
}
