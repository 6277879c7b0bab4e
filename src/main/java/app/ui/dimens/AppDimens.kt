package app.ui.dimens

import androidx.compose.runtime.Stable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every default is the dp value named by its suffix, e.g. dimen48 is 48.dp. Private entries can be
 * set through the constructor but cannot be read from outside the class.
 */
@Stable
class AppDimens(
    val none: Dp = 0.dp,
    val dimen01: Dp = 1.dp,
    val dimen02: Dp = 2.dp,
    val dimen03: Dp = 3.dp,
    val dimen04: Dp = 4.dp,
    val dimen06: Dp = 6.dp,
    private val dimen07: Dp = 7.dp,
    val dimen08: Dp = 8.dp,
    val dimen09: Dp = 9.dp,
    val dimen10: Dp = 10.dp,
    val dimen11: Dp = 11.dp,
    val dimen12: Dp = 12.dp,
    val dimen14: Dp = 14.dp,
    val dimen15: Dp = 15.dp,
    val dimen16: Dp = 16.dp,
    val dimen18: Dp = 18.dp,
    val dimen20: Dp = 20.dp,
    val dimen24: Dp = 24.dp,
    val dimen26: Dp = 26.dp,
    val dimen28: Dp = 28.dp,
    val dimen32: Dp = 32.dp,
    val dimen36: Dp = 36.dp,
    val dimen40: Dp = 40.dp,
    val dimen42: Dp = 42.dp,
    val dimen44: Dp = 44.dp,
    val dimen48: Dp = 48.dp,
    val dimen52: Dp = 52.dp,
    val dimen56: Dp = 56.dp,
    val dimen60: Dp = 60.dp,
    private val dimen64: Dp = 64.dp,
    val dimen67: Dp = 67.dp,
    val dimen70: Dp = 70.dp,
    val dimen72: Dp = 72.dp,
    val dimen74: Dp = 74.dp,
    val dimen78: Dp = 78.dp,
    val dimen80: Dp = 80.dp,
    val dimen85: Dp = 85.dp,
    val dimen87: Dp = 87.dp,
    val dimen92: Dp = 92.dp,
    val dimen94: Dp = 94.dp,
    val dimen96: Dp = 96.dp,
    val dimen120: Dp = 120.dp,
    val dimen148: Dp = 148.dp,
    val dimen156: Dp = 156.dp,
    private val dimen160: Dp = 160.dp,
    val dimen168: Dp = 168.dp,
    val dimen200: Dp = 200.dp,
    private val dimen280: Dp = 280.dp,
    private val dimen600: Dp = 600.dp
) {
    /** Spacing by role, as the screens read it through AppTheme.spacing. */
    val extraSmall: Dp get() = dimen04
    val small: Dp get() = dimen08
    val regular: Dp get() = dimen12
    val medium: Dp get() = dimen16
    val large: Dp get() = dimen24
    val extraLarge: Dp get() = dimen32
    val iconSize: Dp get() = dimen24
    val screenPadding: Dp get() = dimen16
    val contentPadding: Dp get() = dimen16
    val horizontalPadding: Dp get() = dimen16
    val itemSpacing: Dp get() = dimen08
    val sectionSpacing: Dp get() = dimen24

    fun small(): Dp = small
    fun medium(): Dp = medium
    fun large(): Dp = large
    fun iconSize(): Dp = iconSize
    fun screenPadding(): Dp = screenPadding
    fun contentPadding(): Dp = contentPadding
    fun horizontalPadding(): Dp = horizontalPadding
    fun itemSpacing(): Dp = itemSpacing
    fun sectionSpacing(): Dp = sectionSpacing
}
