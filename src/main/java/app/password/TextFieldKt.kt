/*
 * Renders a labelled single-line text field in Compose. An optional title sits above a bordered
 * container that holds a leading icon, the input with its placeholder, and trailing content.
 * Supporting text and a tinted message can follow below. Accessibility text for the title and the
 * input is built through appendMandatoryField. A remembered flag is set briefly by a launched
 * effect and read in the input's semantics block, so an error message can take accessibility
 * focus.
 */
package app.password

import app.password.MarcelInputOptions as InputOptions
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import app.theme.AppTheme
import kotlinx.coroutines.delay
import resources.StringRes2

@Composable
public fun OutlinedTextField(
  modifier: Modifier = Modifier,
  value: String,
  enabled: Boolean = true,
  label: String? = null,
  supportingText: String? = null,
  placeholder: String? = null,
  maxLines: Int = 2,
  onValueChange: (String) -> Unit,
  style: TextFieldStyle = TextFieldStyle.EnabledUnfocused,
  readOnly: Boolean = false,
  keyboardActions: KeyboardActions = KeyboardActions.Default,
  message: TintedMessage? = null,
  inputDimens: InputDimens = defaultInputDimens(),
  textWithError: Boolean = true,
  inputOptions: InputOptions? = null,
  keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
  visualTransformation: VisualTransformation = VisualTransformation.None,
  shape: Shape? = null,
  onFocusChanged: (Boolean) -> Unit = {},
  onClick: (() -> Unit)? = null,
  leadingIcon: @Composable (RowScope.() -> Unit)? = null,
  content: @Composable (RowScope.() -> Unit) = {},
) {
  // Resolved on each composition and passed to appendMandatoryField for both the title and input
  // descriptions.
  val mandatoryField = stringResource(StringRes2.mandatoryField)
  val accessibilityOptions = inputOptions?.accessibilityOptions
  val isRequired = inputOptions?.required ?: false
  // False when the options are null, do not ask for it, or the message is not an ErrorMessage.
  val shouldFocusOnError =
    accessibilityOptions?.shouldFocusOnError == true && message is TintedMessage.ErrorMessage

  // Written by the effect below and read inside the semantics block, so each change triggers
  // recomposition and updates semantics.
  var isFocusedForAccessibility by remember { mutableStateOf(false) }
  // Briefly reports the field as focused to accessibility services when an error should take focus
  LaunchedEffect(shouldFocusOnError, message) {
    if (shouldFocusOnError) {
      isFocusedForAccessibility = true
      // The effect restarts whenever either key changes, so each new error message repeats this
      // 100 ms pulse.
      delay(100)
      isFocusedForAccessibility = false
    }
  }

  // The same shape is used for the border and the clip, so the background never spills past the
  // drawn border.
  val materialShap = shape ?: RoundedCornerShape(inputDimens.cornerRadius)

  // Either flag blocks editing. For example, enabled=true with readOnly=true gives
  // enabledFinal=false, so BasicTextField gets readOnly=true but stays enabled.
  val enabledFinal = enabled && !readOnly
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.s),
    horizontalAlignment = Alignment.Start,
  ) {
    if (label != null) {
      Text(
        text = if (isRequired) "$label *" else label,
        modifier =
          Modifier.semantics(mergeDescendants = false) {
            // When no titleDescription is given this is null, and the Text keeps its default
            // semantics.
            val contentDescription =
              appendMandatoryField(accessibilityOptions?.titleDescription, isRequired, mandatoryField)
            if (contentDescription != null) {
              this.contentDescription = contentDescription
            }
          },
        color = style.titleColor(),
        style = style.titleTextStyle(),
      )
    }
    // Order matters here: the border is drawn at full size, the clip and background fill the
    // shape, and the padding then insets only the row's children.
    var containerModifier =
      Modifier.border(inputDimens.borderStroke, style.borderColor(), materialShap)
        .height(inputDimens.textFieldHeight)
        .clip(materialShap)
        .background(style.backgroundColor())
        .padding(horizontal = AppTheme.spacing.xl)
        .fillMaxWidth()
    // The clickable is added only when onClick is given, and it covers the whole container row.
    if (onClick != null) {
      containerModifier =
        containerModifier.clickable(
          enabled = true,
          onClickLabel = null,
          onClick = { onClick() },
        )
    }
    Row(
      modifier = containerModifier,
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Invoked with the row scope, so the icon sits to the left of the input.
      leadingIcon?.invoke(this)

      val semanticsModifier =
        Modifier.onFocusChanged { onFocusChanged(it.isFocused) }
          .fillMaxWidth()
          .semantics(mergeDescendants = false) {
            val a11y = accessibilityOptions
            if (a11y != null && a11y.enableLiveRegion) {
              liveRegion = LiveRegionMode.Assertive
            }
            // During the pulse only focused is set and the description is left out. Once the flag
            // clears, the description is restored.
            if (isFocusedForAccessibility) {
              focused = true
            } else {
              val contentDescription =
                appendMandatoryField(
                  accessibilityOptions?.textFieldDescription,
                  isRequired,
                  mandatoryField,
                )
              if (contentDescription != null) {
                this.contentDescription = contentDescription
              }
            }
          }
      // singleLine is fixed to true, so maxLines only limits the supporting and message texts
      // below.
      BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = semanticsModifier,
        enabled = enabled,
        readOnly = !enabledFinal,
        textStyle = style.textTextStyle(),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(style.cursorColor()),
      ) { innerTextField ->
        Row(
          modifier =
            Modifier.fillMaxWidth()
              .background(style.backgroundColor()),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
          ) {
            // The placeholder is drawn in the same Box beneath innerTextField, and only while the
            // value is empty.
            if (value.isEmpty() && placeholder != null) {
              Text(
                placeholder,
                color = style.placeholderColor(),
                style = style.textTextStyle(),
              )
            }
            innerTextField()
          }
          // Trailing content follows the weighted Box, which takes all remaining width.
          val formContent = content
          formContent(this)
        }
      }
    }
    // Supporting text uses the title color rather than a message color.
    if (supportingText != null) {
      SupportingText(supportingText, maxLines, style.titleColor())
    }
    // Shown only when textWithError is true and the message carries text. A null message.color()
    // falls back to the theme's supporting text color.
    if (message != null && textWithError && message.message != null) {
      val labelColor = message.color()
      SupportingText(message.message, maxLines, labelColor ?: AppTheme.extendedColors.supportingText)
    }
  }
}

/**
 * Sets the description to the text itself and makes it an assertive live region, so changes to the
 * text are announced.
 */
@Composable
internal fun SupportingText(
  text: String,
  maxLines: Int,
  color: Color = AppTheme.extendedColors.supportingText,
  style: TextStyle = AppTheme.extendedTypography.supportingText,
) {
  Text(
    text,
    modifier =
      Modifier.padding(top = AppTheme.spacing.xs).semantics(mergeDescendants = false) {
        this.contentDescription = text
        liveRegion = LiveRegionMode.Assertive
      },
    color,
    style = style,
    maxLines = maxLines,
  )
}

// Appends the mandatory-field hint to [base] when the field is required and the hint is not blank.
public fun appendMandatoryField(base: String?, required: Boolean, mandatoryField: String?): String? {
  // For example, ("Name", true, "required") gives "Name required", ("Name", true, " ") gives
  // "Name", and a null base gives null whatever the other arguments are.
  if (base != null) {
    return if (required && !mandatoryField.isNullOrBlank()) "$base $mandatoryField" else base
  }
  return null
}
