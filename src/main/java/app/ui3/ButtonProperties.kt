/*
 * Bundles what describes one button: label, optional drawable icons with their sizes, tier and
 * size variants, text styling, padding, enabled state and click handler. Only text and onClick
 * lack defaults, so ButtonProperties("OK") { } gets an enabled L1, M-size entry with 18sp centered
 * text and uppercase and isBold both true.
 */
package app.ui3

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ButtonProperties(
    val text: String,
    @DrawableRes val rightIcon: Int? = null,
    @DrawableRes val leftIcon: Int? = null,
    val leftIconDp: Dp = 14.dp,
    val rightIconDp: Dp = 14.dp,
    val level: Tier = Tier.L1,
    val size: Size2 = Size2.M,
    val uppercase: Boolean = true,
    val fontSize: TextUnit = 18.sp,
    val textAlign: TextAlign = TextAlign.Center,
    val buttonPadding: Dp = 20.dp,
    val enabled : Boolean = true,
    val isBold: Boolean = true,
    val onClick: () -> Unit,
)
