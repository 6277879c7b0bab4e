/*
 * Gathers this package's top-level palette values behind one object, so screens can write
 * ColorPalette.x. Each property is a getter that reads the package value on every access. Several
 * colours appear twice, once in lower case and once capitalised. The capitalised forms carry
 * @JvmName, because otherwise both would compile to the same getter name. Theme colour sets,
 * composition locals and two helpers are exposed the same way.
 */
package app.ui.colorpalette

import androidx.compose.material.Colors
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/**
 * The palette of ColorPalette.kt under one name, as the screens read it (ColorPalette.white,
 * ColorPalette.localExtendedColors, ...).
 */
object ColorPalette {
    val white: Color get() = White
    val black: Color get() = Black
    val blue: Color get() = Blue
    val lightBlue: Color get() = LightBlue
    val blueBackground: Color get() = BlueBackground
    /**
     * Without this JvmName, both blueBackground and BlueBackground would compile to
     * getBlueBackground, and the class would fail with a platform declaration clash.
     */
    @get:JvmName("getBlueBackgroundValue")
    val BlueBackground: Color get() = app.ui.colorpalette.BlueBackground
    val skyBlue: Color get() = SkyBlue
    val violet: Color get() = Violet
    @get:JvmName("getVioletValue")
    val Violet: Color get() = app.ui.colorpalette.Violet
    val success: Color get() = Success
    @get:JvmName("getSuccessValue")
    val Success: Color get() = app.ui.colorpalette.Success
    val mint: Color get() = Mint
    val red: Color get() = Red
    val pink: Color get() = Pink
    val peach: Color get() = Peach
    @get:JvmName("getPeachValue")
    val Peach: Color get() = app.ui.colorpalette.Peach
    val orange: Color get() = Orange
    val coral: Color get() = Coral
    val amber: Color get() = Amber
    val lavender: Color get() = Lavender
    val lilac: Color get() = Lilac
    val lime: Color get() = Lime
    val plum: Color get() = Plum
    @get:JvmName("getPlumValue")
    val Plum: Color get() = app.ui.colorpalette.Plum
    val forest: Color get() = Forest
    val mist: Color get() = Mist
    @get:JvmName("getMistValue")
    val Mist: Color get() = app.ui.colorpalette.Mist
    val ash: Color get() = Ash
    val ashLight: Color get() = AshLight
    /**
     * grey and slateGrey both return SlateGrey.
     */
    val grey: Color get() = SlateGrey
    val greyLight: Color get() = GreyLight
    val greyBackground: Color get() = GreyBackground
    val greyPlaceholder: Color get() = GreyPlaceholder
    val slateGrey: Color get() = SlateGrey
    val steelGrey: Color get() = SteelGrey
    val silverGrey: Color get() = SilverGrey
    @get:JvmName("getSilverGreyValue")
    val SilverGrey: Color get() = app.ui.colorpalette.SilverGrey

    /** Text colours: the palette's strong grey. */
    val textPrimary: Color get() = StrongGrey
    /**
     * textPrimary, textColor, heading, textColor(), titleTextColor(), primaryText() and
     * getDarkText() all give StrongGrey; cardLabelColor and getDarkGrey() give GreyPlaceholder.
     */
    val textColor: Color get() = StrongGrey
    val heading: Color get() = StrongGrey
    val cardLabelColor: Color get() = GreyPlaceholder

    /**
     * A function named textColor can sit beside the textColor property, because the property's JVM
     * getter is getTextColor.
     */
    fun textColor(): Color = StrongGrey
    fun titleTextColor(): Color = StrongGrey
    fun primaryText(): Color = StrongGrey
    fun getDarkText(): Color = StrongGrey
    fun getDarkGrey(): Color = GreyPlaceholder
    fun getSage(): Color = Sage

    val lightColors: Colors get() = LightColors
    val darkColors: Colors get() = DarkColors
    val lightExtendedColors: ExtendedColors get() = LightExtendedColors
    val darkExtendedColors: ExtendedColors get() = DarkExtendedColors
    /**
     * These getters return the locals themselves, so a screen can provide them through
     * CompositionLocalProvider or read them with .current.
     */
    val localColors: ProvidableCompositionLocal<Colors> get() = LocalColors
    val localExtendedColors: ProvidableCompositionLocal<ExtendedColors> get() = LocalExtendedColors

    /** Black on light backgrounds, white on dark ones. */
    fun contentColorFor(color: Color): Color = color.contentColorFor()

    /** "#RRGGBB" of a colour given by its packed value. */
    fun toHexString2(value: Long): String = Color(value.toULong()).toHexString()
}
