/*
 * Draws two styles of Compose Material button: a full-width `CustomButton` styled by a `Tier`
 * level and a `Size2` height, and an `IconFab` floating action button that can expand to show
 * extra content. `CustomButton` reads everything from one `ButtonProperties` object. It picks the
 * background from a `when` on the tier, and takes the border, text color and icon tint from three
 * private helpers that switch on the tier and the `enabled` flag. Its icons are overlaid on the
 * text inside a `Box`.
 */
package app.ui3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColors
import app.theme2.AppTypography
import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Shape

/**
 * The `when` blocks on `Tier` and `Size2` have no `else` branch, so adding a tier or size requires
 * a branch here and in each helper below.
 */
@Composable
fun CustomButton(properties: ButtonProperties, modifier: Modifier = Modifier, contentPadding: PaddingValues = ButtonDefaults.ContentPadding) {
    val level    = properties.level
    val enabled  = properties.enabled
    // Only L2 and L3 set disabled colors explicitly; L1, L4, L5 and L0 fall back to the
    // `ButtonDefaults` disabled colors.
    val colors = when(level) {
        Tier.L1 -> ButtonDefaults.buttonColors(
            backgroundColor    = AppColors.color1,
            contentColor       = Color.White
        )
        Tier.L2, Tier.L3 -> ButtonDefaults.buttonColors(
            backgroundColor    = Color.White,
            contentColor       = AppColors.color1,
            disabledBackgroundColor = Color.White,
            disabledContentColor = Color.White
        )
        Tier.L4, Tier.L5 -> ButtonDefaults.buttonColors(
            backgroundColor    = Color.White,
            contentColor       = AppColors.color1
        )
        Tier.L0 -> ButtonDefaults.buttonColors(
            backgroundColor    = Color.Transparent,          // No background
            contentColor    = Color.Transparent           // No Text color
        )
    }
    // The text color comes from `containerColor` and is passed straight to `Text`, overriding the
    // content color in `colors`. For example, an enabled L0 has a transparent content color but
    // its text is still drawn in `AppColors.color1`.
    val contentColor = containerColor(level, enabled)

    // 3) ‣ Button shape
    val shape = RoundedCornerShape(3.dp)

    // 4) ‣ Border stroke for L2, none otherwise
    val stroke = borderStroke(level, enabled)   // only L2 gets a border

    // 5) ‣ Elevation for L4 & L5, none otherwise
    val elevation = when (level) {
        // The same value is used for default and pressed elevation, so pressing an L4 or L5 button
        // does not change its shadow.
        Tier.L4, Tier.L5 -> 6.dp
        else      -> 0.dp
    }

    // Sets the button height: S gives 36.dp and M gives 48.dp, and the width always fills the
    // parent.
    val kSize = when(properties.size){
        Size2.S  -> 36.dp
        Size2.M -> 48.dp
    }

    // 6) ‣ Launch a single Button; disable it if flag is false

    Button(
        onClick   = properties.onClick,
        modifier  = modifier.height(kSize).fillMaxWidth(),
        enabled = enabled,
        elevation = ButtonDefaults.elevation(
            defaultElevation = elevation,
            pressedElevation = elevation
        ),
        shape   = shape,
        border    = stroke,
        colors    = colors,
        contentPadding = contentPadding
    ) {
        // The icons are aligned to the left and right edges on top of a full-width `Text`. The
        // text's padding keeps it clear of any icon.
        Box (contentAlignment = Alignment.TopStart) {
            if(properties.leftIcon!=null){
                // The tint is `Color.Unspecified` for enabled L2–L5 and L0 buttons, and Compose's
                // `Icon` applies no tint in that case, so the drawable keeps its own colors.
                Icon(painter = painterResource(properties.leftIcon!!), null, Modifier.size(properties.leftIconDp).align(Alignment.CenterStart),
                    tint=contentColorOf(level, enabled))
            }
            // Padding is chosen per side. With no left icon and a right icon, the start is 16.dp
            // and the end is `buttonPadding`.
            Text(
                text = if(properties.uppercase) properties.text.uppercase() else properties.text,
                modifier = Modifier.fillMaxWidth().padding(
                    start = if(properties.leftIcon==null) 16.dp else properties.buttonPadding,
                    end = if(properties.rightIcon==null) 16.dp else properties.buttonPadding
                ),
                color = contentColor,
                fontSize = properties.fontSize,
                textAlign = properties.textAlign,
                maxLines = 1,
                fontWeight = if (properties.isBold) null else FontWeight.Normal,
                style     = AppTypography.typography.button
            )
            if(properties.rightIcon!=null){
                Icon(painter = painterResource(properties.rightIcon!!), null, Modifier.align(Alignment.CenterEnd).size(properties.rightIconDp),
                    tint=contentColorOf(level, enabled))
            }
        }
    }
}

/**
 * Returns the icon tint for this button's level and state,
 * either a fixed color or Color.Unspecified.
 */
fun contentColorOf(level: Tier, enabled: Boolean): Color {
    // A public wrapper around the private `contentColor`, so the icon tint rule can be used
    // outside this file.
    return contentColor(level, enabled)
}

/**
 * Returns a BorderStroke for buttons that need an outline (L2),
 * otherwise null.
 */
private fun borderStroke(level: Tier, enabled: Boolean): BorderStroke? {
    // Only L2 gets an outline: 2.dp in `color1` when enabled, or light gray when disabled.
    return when(level){
        Tier.L2    -> {
            BorderStroke(
                width = 2.dp,
                color = if (enabled) AppColors.color1 else Color.LightGray
            )
        }
        else -> null
    }
}

/**
 * Returns the text color used by `CustomButton`, not its background. For example, L4 gives
 * `color3` when enabled and white when disabled.
 */
private fun containerColor(level: Tier, enabled: Boolean): Color {
    return when(level){
        Tier.L1 -> Color.White
        Tier.L2 -> if (enabled) AppColors.color1 else Color.LightGray
        Tier.L3 -> if (enabled) AppColors.color1 else Color.LightGray
        Tier.L4 -> if (enabled) AppColors.color3 else Color.White
        Tier.L5 -> if (enabled) AppColors.color1 else Color.White
        Tier.L0 -> if (enabled) AppColors.color1 else Color.LightGray
    }
}

/**
 * Returns the icon tint. Enabled tiers other than L1 return `Color.Unspecified`, which leaves the
 * icon untinted; disabled tiers return light gray or white.
 */
private fun contentColor(level: Tier, enabled: Boolean): Color {
    return when(level){
        Tier.L1 -> Color.White
        Tier.L2 -> if (enabled) Color.Unspecified else Color.LightGray
        Tier.L3 -> if (enabled) Color.Unspecified else Color.LightGray
        Tier.L4 -> if (enabled) Color.Unspecified else Color.White
        Tier.L5 -> if (enabled) Color.Unspecified else Color.White
        Tier.L0 -> if (enabled) Color.Unspecified else Color.LightGray
    }
}

/**
 * The drawable is always shown and tinted with `contentColor`, while the `icon` slot appears only
 * when `extended` is true.
 */
@Composable
fun IconFab(
    modifier: Modifier = Modifier,
    extended: Boolean = false,
    shape: Shape = MaterialTheme.shapes.small.copy(CornerSize(16f)),
    elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.elevation(),
    contentColor: Color = Color.White,
    containerColor: Color = AppColors.color1,
    icon: (@Composable () -> Unit) = ActionPreviews.emptyContent,
    @DrawableRes iconRes: Int,
    onClick: () -> Unit,
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        backgroundColor = containerColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        // Horizontal padding grows from 16.dp to 24.dp on each side when `extended` is true.
        Row(
            modifier = Modifier.padding(
                start = if (extended) 24.dp else 16.dp,
                end = if (extended) 24.dp else 16.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painter = painterResource(iconRes), tint = contentColor, contentDescription = null)
            // When `extended` flips, the spacer and the `icon` slot animate in or out together, so
            // the button's width changes with the animation.
            AnimatedVisibility(visible = extended) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Keeps a 12.dp gap between the drawable and the slot content, and the gap
                    // only exists while the slot is visible.
                    Spacer(Modifier.width(12.dp))
                    icon()
                }
            }
        }
    }
}
