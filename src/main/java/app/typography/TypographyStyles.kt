package app.typography

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle

/**
 * title2XS is declared here, but it has no sample in TypographyPreviews.
 */
@Stable
class TypographyStyles(
    val displayM: TextStyle,
    val displayS: TextStyle,

    val title2XS: TextStyle,

    val bodyM: TextStyle,
    val bodyMBold: TextStyle,
    val bodyS: TextStyle,
    val bodySBold: TextStyle,
    val bodyXS: TextStyle,
    val bodyXSBold: TextStyle,
    val bodyXXS: TextStyle,
    val bodyXXSBold: TextStyle,

    val linkS: TextStyle,

)
