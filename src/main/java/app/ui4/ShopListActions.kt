/*
 * Draws a chat-style message box: a rounded, bordered surface holding a multi-line text field
 * whose placeholder, colours and trailing send button come from a Material decoration box. The
 * text is hoisted, so the caller owns value and must feed each accepted change back through
 * onValueChange, or the field will not change. Every edit passes a length check before it reaches
 * the caller. The send button slides in whenever isInvisibleText reports false for the current
 * value. Tapping it calls onSendClick and then hides the keyboard on a short delay.
 */
package app.ui4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.ui4.ButtonIconComposables
import app.theme2.AppColors
import app.theme2.AppTypography
import app.util.isInvisibleText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The same interactionSource goes to both the field and the decoration box, so the decoration's
 * focus styling follows the real field. keyboardController comes from the composition local by
 * default and can be null.
 */
@Composable
fun MessageInput(
    value: String,
    onSendClick: () -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
) {
    // fillMaxWidth is added to the caller's modifier, so the surface always spans the available
    // width.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        border = BorderStroke(1.dp, AppColors.getColor1())
    ) {
        // The style is fetched again on every recomposition of the surface content.
        val textStyle = AppTypography.getRegularStyle16()
        // Input longer than 1000 characters is ignored
        val limitedOnValueChange = remember(onValueChange) {
            { text: String ->
                if (text.length <= 1000) {
                    // Edits over the limit are dropped whole, not cut down. Pasting 50 characters
                    // into 980 gives 1030, so nothing is forwarded and the field keeps showing the
                    // old 980.
                    onValueChange(text)
                }
            }
        }

        // The field grows with its content from 1dp up to 150dp tall.
        BasicTextField(
            value = value,
            onValueChange = limitedOnValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(
                    min = 1.dp,
                    max = 150.dp
                ),
            textStyle = textStyle,
            interactionSource = interactionSource,
            decorationBox = { innerTextField ->
                val coroutineScope = rememberCoroutineScope()

                TextFieldDefaults.TextFieldDecorationBox(
                    value = value,
                    innerTextField = innerTextField,
                    enabled = true,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = ButtonIconComposables.instance.startTextLambda,
                    trailingIcon = {
                        AnimatedVisibility(
                            visible = value.isInvisibleText().not(),
                            enter = fadeIn() + slideInHorizontally { it },
                            exit = fadeOut() + slideOutHorizontally { it }
                        ) {
                            // The slide lambdas return the full width, so the icon enters and
                            // leaves from its own right edge.
                            IconButton(
                                onClick = {
                                    onSendClick()

                                    // Hide the keyboard shortly after sending
                                    coroutineScope.launch {
                                        // The coroutine uses a scope remembered inside the
                                        // decoration box. If the box leaves composition within
                                        // these 100ms, the scope is cancelled and the keyboard
                                        // stays open.
                                        delay(100L)
                                        // With no keyboard controller, this step does nothing.
                                        keyboardController?.hide()
                                    }
                                },
                                content = ButtonIconComposables.instance.vectorIconLambda
                            )
                        }
                    },
                    colors = TextFieldDefaults.textFieldColors(
                        textColor = AppColors.getColor53(),
                        backgroundColor = AppColors.getColor51(),
                        cursorColor = AppColors.getColor1(),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        trailingIconColor = AppColors.getColor1(),
                    ),
                    contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(
                        top = 12.dp,
                        bottom = 12.dp
                    )
                )
            }
        )
    }
}
