/*
 * Defines the app's text styles on one font family loaded from a font resource, and assembles some
 * of them into the Material Typography that AppTheme installs. It hands the same TextStyle
 * instances out under many names: getters, role properties and role functions. Many names resolve
 * to one instance, so editing a base style changes every alias of it. Object properties initialise
 * top to bottom, so typography must stay above the styles that read typography.h1.fontFamily;
 * moved below them, it would still be null when they are built.
 */
package app.theme2

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import resources.FontResources

object AppTypography {

    /**
     * Every style shares this family, either directly or through typography.h1 (which is
     * bodyLargeStyle), so changing the resource changes all text.
     */
    private val fontFamily: FontFamily = FontFamily(
        Font(
            resId = FontResources.appFont
        ),
    )

    val baseTextStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Normal)

    val labelTextStyle: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        lineHeight = 23.sp
    )

    val titleStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        lineHeight = 23.sp
    )
    val subtitleStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
    )

    /** The step titles of the onboarding screens. */
    val titleSmallStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 26.sp
    )

    val captionStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 20.sp,
        lineHeight = 18.sp
    )

    val bodyMediumStyle: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        lineHeight = 15.sp
    )
    val bodyLargeStyle: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        lineHeight = 15.sp
    )
    val buttonStyle: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 18.sp,
    )

    val overlineStyle: TextStyle = TextStyle(
        fontFamily = fontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
    )

    /**
     * Only h1 to h5, body1 and button are set, with h1 the 24 sp style and h5 the 16 sp one. h6,
     * subtitle1, subtitle2, body2, caption and overline keep Material's defaults, which use
     * FontFamily.Default rather than this family.
     */
    val typography: Typography = Typography(
        h1 = bodyLargeStyle,
        h2 = bodyMediumStyle,
        h3 = captionStyle,
        h4 = subtitleStyle,
        h5 = titleStyle,
        body1 = baseTextStyle,
        button = buttonStyle,
    )

    /**
     * headingStyle and the styles after it take their family from h1 rather than fontFamily, but
     * it resolves to the same FontFamily instance.
     */
    val headingStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.sp,
        fontFamily = typography.h1.fontFamily
    )

    val regularStyle16: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = typography.h1.fontFamily
    )
    val bodySmallStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        fontFamily = typography.h1.fontFamily
    )
    val captionBoldStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 14.sp,
        fontFamily = typography.h1.fontFamily
    )
    val captionSmallStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        fontFamily = typography.h1.fontFamily
    )

    val captionSmallBoldStyle: TextStyle = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        fontFamily = typography.h1.fontFamily
    )

    /**
     * bodyStyle(), linkStyle(), itemStyle(), descriptionStyle, bodyMedium, body and body() all
     * return bodyMediumStyle, the 22 sp SemiBold style that typography also installs as h2.
     */
    fun bodyStyle(): TextStyle = bodyMediumStyle

    /** The text a link sits in: body text (the link part carries its own span style). */
    fun linkStyle(): TextStyle = bodyMediumStyle

    @JvmName("baseTextStyleOf")
    fun getBaseTextStyle(): TextStyle {
        return baseTextStyle
    }

    @JvmName("headingStyleOf")
    fun getHeadingStyle(): TextStyle {
        return headingStyle
    }

    /** Figures shown large (a ranking, a count). */
    fun getNumberStyle(): TextStyle = headingStyle

    /** A list's item text. */
    fun itemStyle(): TextStyle = bodyMediumStyle

    fun caption(): TextStyle = captionStyle

    @JvmName("regularStyle16Of")
    fun getRegularStyle16(): TextStyle {
        return regularStyle16
    }

    @Composable
    fun getBodyS(): TextStyle {
        return bodySmallStyle
    }

    /**
     * Returns captionSmallStyle, the 12 sp Normal-weight style, which is the same instance as
     * getBodyXS() and errorStyle; the 12 sp SemiBold style is captionSmallBoldStyle.
     */
    @Composable
    fun getBodySBold(): TextStyle {
        return captionSmallStyle
    }

    @JvmName("captionBoldStyleOf")
    fun getCaptionBoldStyle(): TextStyle {
        return captionBoldStyle
    }

    @JvmName("bodySmallStyleOf")
    fun getBodySmallStyle(): TextStyle {
        return bodySmallStyle
    }

    @Composable
    fun getBodyXS(): TextStyle {
        return captionSmallStyle
    }

    @JvmName("captionSmallBoldStyleOf")
    fun getCaptionSmallBoldStyle(): TextStyle {
        return captionSmallBoldStyle
    }

    @JvmName("captionSmallStyleOf")
    fun getCaptionSmallStyle(): TextStyle {
        return captionSmallStyle
    }

    @JvmName("bodyLargeStyleOf")
    fun getBodyLargeStyle(): TextStyle {
        return bodyLargeStyle
    }

    @JvmName("bodyMediumStyleOf")
    fun getBodyMediumStyle(): TextStyle {
        return bodyMediumStyle
    }

    @JvmName("captionStyleOf")
    fun getCaptionStyle(): TextStyle {
        return captionStyle
    }

    @JvmName("subtitleStyleOf")
    fun getSubtitleStyle(): TextStyle {
        return subtitleStyle
    }

    @JvmName("titleStyleOf")
    fun getTitleStyle(): TextStyle {
        return titleStyle
    }

    @JvmName("titleSmallStyleOf")
    fun getTitleSmallStyle(): TextStyle {
        return titleSmallStyle
    }

    fun getLabelStyle(): TextStyle {
        return labelTextStyle
    }

    @JvmName("overlineStyleOf")
    fun getOverlineStyle(): TextStyle {
        return overlineStyle
    }

    /**
     * The only way to reach the private family from outside; it returns the instance every style
     * here is built on.
     */
    fun getFontFamily2(): FontFamily {
        return fontFamily
    }

    @JvmName("typographyOf")
    fun getTypography(): Typography {
        return typography
    }

    /** Styles by role, as the screens read them. */
    val chipLabel: TextStyle get() = labelTextStyle
    val button: TextStyle get() = buttonStyle
    val defaultStyle: TextStyle get() = baseTextStyle
    /**
     * defaultStyle, defaultTextStyle() and getBaseTextStyle() all return baseTextStyle, the style
     * typography installs as body1.
     */
    fun defaultTextStyle(): TextStyle = baseTextStyle
    val errorStyle: TextStyle get() = captionSmallStyle

    /**
     * labelStyle(), getLabelStyle() and chipLabel all return labelTextStyle.
     */
    fun labelStyle(): TextStyle = labelTextStyle

    fun buttonTextStyle(): TextStyle = buttonStyle

    // Wellness screens' names for the same styles
    fun textButtonStyle(): TextStyle = buttonStyle
    val descriptionStyle: TextStyle get() = bodyMediumStyle
    /**
     * consentTextStyle() and bodySmall return bodySmallStyle, the same instance as getBodyS() and
     * getBodySmallStyle().
     */
    fun consentTextStyle(): TextStyle = bodySmallStyle
    /** The same styles under the Material 3 role names the financial screens read. */
    val titleMedium: TextStyle get() = titleStyle
    val titleSmall: TextStyle get() = titleSmallStyle
    val bodyLarge: TextStyle get() = bodyLargeStyle
    val bodyMedium: TextStyle get() = bodyMediumStyle
    val bodySmall: TextStyle get() = bodySmallStyle
    /**
     * labelLarge reads subtitleStyle (18 sp SemiBold, installed as h4) and labelSmall reads
     * captionSmallBoldStyle, so neither follows labelTextStyle.
     */
    val labelLarge: TextStyle get() = subtitleStyle
    val labelSmall: TextStyle get() = captionSmallBoldStyle
    val heading: TextStyle get() = headingStyle
    val body: TextStyle get() = bodyMediumStyle
    fun title(): TextStyle = titleStyle
    fun body(): TextStyle = bodyMediumStyle
    /**
     * buttonText(), buttonTextStyle(), textButtonStyle() and the button property all return
     * buttonStyle, the instance typography installs in its button slot.
     */
    fun buttonText(): TextStyle = buttonStyle
}
