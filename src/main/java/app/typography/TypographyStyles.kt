/*
 * Groups twelve base text styles in one holder and exposes them under role names. Each role
 * property is a getter that returns one of the constructor's styles, and each no-argument function
 * returns its like-named property. Nothing is copied or derived, so changing a base style changes
 * every role that points at it.
 */
package app.typography

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.TextStyle

/**
 * The constructor values are all vals and the role getters only read them, so an instance's
 * references never change after construction.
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

) {
    /** Text styles by role, as the screens read them through AppTheme.extendedTypography. */
    val actionLabel: TextStyle get() = bodySBold
    /**
     * Several names resolve to the same instance. badge returns bodyXXSBold, the smallest bold
     * style, while navigationLabel returns the regular bodyXXS.
     */
    val badge: TextStyle get() = bodyXXSBold
    val body: TextStyle get() = bodyM
    val bodySmall: TextStyle get() = bodyS
    val bodyStyle: TextStyle get() = bodyM
    val bodyText: TextStyle get() = bodyM
    val bodyTextStyle: TextStyle get() = bodyM
    val button: TextStyle get() = bodyMBold
    val buttonText: TextStyle get() = bodyMBold
    val campaignTextStyle: TextStyle get() = bodySBold
    val caption: TextStyle get() = bodyXS
    val captionStyle: TextStyle get() = bodyXS
    val cardText: TextStyle get() = bodyS
    val cardTitleStyle: TextStyle get() = bodyMBold
    /**
     * code and headlineStyle are the only roles that return a display style, both displayS;
     * displayM has no role alias.
     */
    val code: TextStyle get() = displayS
    val errorText: TextStyle get() = bodyXS
    val fieldText: TextStyle get() = bodyM
    val fieldTitle: TextStyle get() = bodySBold
    val footerStyle: TextStyle get() = bodyXS
    /**
     * Nine roles, from headerStyle to titleStyle, return title2XS, so editing that one style
     * restyles headers, titles, sheet titles and prices together.
     */
    val headerStyle: TextStyle get() = title2XS
    val headerText: TextStyle get() = title2XS
    val heading: TextStyle get() = title2XS
    val headlineStyle: TextStyle get() = displayS
    val label: TextStyle get() = bodySBold
    val labelStyle: TextStyle get() = bodySBold
    val menuItem: TextStyle get() = bodyM
    val navigationLabel: TextStyle get() = bodyXXS
    val paragraph: TextStyle get() = bodyM
    val price: TextStyle get() = title2XS
    val priceStyle: TextStyle get() = title2XS
    val regularStyle: TextStyle get() = bodyM
    val sectionTitle: TextStyle get() = title2XS
    val sheetTitle: TextStyle get() = title2XS
    /**
     * subtitle resolves to bodyMBold but subtitleStyle to bodyS, so the two names are not
     * interchangeable.
     */
    val subtitle: TextStyle get() = bodyMBold
    val subtitleStyle: TextStyle get() = bodyS
    val supportingText: TextStyle get() = bodyXS
    val title: TextStyle get() = title2XS
    val titleStyle: TextStyle get() = title2XS
    val unitPriceStyle: TextStyle get() = bodyXS

    /**
     * Kotlin lets a property and a function share a name, so caption() and caption both reach
     * bodyXS. Only some roles have a function form; actionLabel, badge and heading, among others,
     * do not.
     */
    fun body(): TextStyle = body
    fun button(): TextStyle = button
    fun buttonText(): TextStyle = buttonText
    fun campaignTextStyle(): TextStyle = campaignTextStyle
    fun caption(): TextStyle = caption
    fun captionStyle(): TextStyle = captionStyle
    fun cardText(): TextStyle = cardText
    fun cardTitleStyle(): TextStyle = cardTitleStyle
    fun fieldText(): TextStyle = fieldText
    fun fieldTitle(): TextStyle = fieldTitle
    fun headerStyle(): TextStyle = headerStyle
    fun headerText(): TextStyle = headerText
    fun headlineStyle(): TextStyle = headlineStyle
    fun label(): TextStyle = label
    fun labelStyle(): TextStyle = labelStyle
    fun navigationLabel(): TextStyle = navigationLabel
    fun priceStyle(): TextStyle = priceStyle
    fun subtitle(): TextStyle = subtitle
    fun title(): TextStyle = title
    fun titleStyle(): TextStyle = titleStyle
    fun unitPriceStyle(): TextStyle = unitPriceStyle
}
