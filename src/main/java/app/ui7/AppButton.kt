/*
 * Draws a Material button in one of three variants and two heights. Its content is either a
 * progress indicator or a label with an optional trailing icon. buttonStyle picks the colours,
 * elevation and border for each variant. A single enabled-and-not-loading flag drives both whether
 * the button accepts clicks and the indicator's colour, so a loading button is coloured like a
 * disabled one.
 */
package app.ui7

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme3.primaryBlue

/**
 * The app's button: PRIMARY filled, SECONDARY outlined, LINK text only. While [isLoading] it shows
 * a progress indicator in place of its text and takes no clicks; a disabled button takes none either.
 */
@Composable
internal fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    variant: ButtonVariant = ButtonVariant.PRIMARY,
    size: ButtonSize = ButtonSize.LARGE,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    @DrawableRes icon: Int? = null,
    onClick: () -> Unit,
) {
    // buttonStyle must be called from composition, because ButtonDefaults.buttonColors and
    // ButtonDefaults.elevation are composable.
    val style = buttonStyle(variant)
    // The indicator's colour is read from the same colour set using the effective enabled flag.
    // While loading, the spinner therefore takes disabledContentColor, not contentColor.
    val contentColor = style.colors.contentColor(enabled && !isLoading).value
    // Height is 48dp for LARGE and 40dp for any other size. Text size below follows the same
    // split.
    Button(
        onClick = onClick,
        modifier = modifier.height(if (size == ButtonSize.LARGE) 48.dp else 40.dp),
        enabled = enabled && !isLoading,
        colors = style.colors,
        elevation = style.elevation,
        border = style.border,
    ) {
        // The label is replaced by the indicator, not overlaid, so the button's content width
        // changes while loading.
        if (isLoading) {
            // LOADING_TAG lets UI tests find the indicator.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp).testTag(LOADING_TAG),
                color = contentColor,
                strokeWidth = 2.dp,
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The label is 16sp for LARGE and 14sp otherwise. SemiBold is used for every
                // variant.
                Text(
                    text = text,
                    fontSize = if (size == ButtonSize.LARGE) 16.sp else 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The icon comes after the text with an 8dp gap. It has no description and takes
                // the button's content colour through Icon's default tint.
                if (icon != null) {
                    Spacer(Modifier.width(8.dp))
                    Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(20.dp))
                }
            }
        }
    }
}

/** Test tag of the progress indicator a loading button shows. */
internal const val LOADING_TAG = "AppButtonLoading"

/**
 * Returns each variant's colours and flat elevation. Only SECONDARY also passes a border.
 */
@Composable
private fun buttonStyle(variant: ButtonVariant): ButtonStyle = when (variant) {
    // The three zero values are the default, pressed and disabled elevations, so the filled button
    // never casts a shadow.
    ButtonVariant.PRIMARY -> ButtonStyle(
        colors = ButtonDefaults.buttonColors(
            backgroundColor = primaryBlue,
            contentColor = Color.White,
            disabledBackgroundColor = Color(0xFFD9D9D9),
            disabledContentColor = Color(0xFF696969),
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    )
    // SECONDARY keeps a white background when disabled, so only the content colour changes. The
    // primaryBlue border is kept even then.
    ButtonVariant.SECONDARY -> ButtonStyle(
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White,
            contentColor = primaryBlue,
            disabledBackgroundColor = Color.White,
            disabledContentColor = Color(0xFF696969),
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
        border = BorderStroke(1.dp, primaryBlue),
    )
    // LINK is transparent whether enabled or not and has no border, so it shows as text only.
    ButtonVariant.LINK -> ButtonStyle(
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = primaryBlue,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = Color(0xFF696969),
        ),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
    )
}
