/*
 * Holds the app's fixed colour palette as numbered constants and exposes it in three ways: the
 * properties themselves, getter functions for some of them, and role-named properties and
 * functions. Each role accessor forwards to a numbered constant or to a literal of its own. Every
 * constant is built once, when the object is first used, and the forwarding accessors keep no
 * state. To recolour a role, either edit the constant it reads, which also moves every other role
 * reading that constant, or point the role at a different one.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Being an object, one instance is shared by every caller, and its properties are initialised in
 * declaration order on first access.
 */
object AppColors {

    /**
     * Each literal here is too large for an Int, so Kotlin types it as Long, and Compose's
     * Color(Long) reads it as a packed ARGB value with alpha in the top byte.
     */
    val color1 = androidx.compose.ui.graphics.Color(4278211228)
    val color2 = androidx.compose.ui.graphics.Color(4278207083)

    val color3 = androidx.compose.ui.graphics.Color(4280167488)

    val color4 = androidx.compose.ui.graphics.Color(4278204265)
    /**
     * Holds the same literal as color32, but the two are separate constants, so editing one leaves
     * the other as it is.
     */
    val color5 = androidx.compose.ui.graphics.Color(4293129725)

    val color6 = androidx.compose.ui.graphics.Color(4282428000)

    val color7 = androidx.compose.ui.graphics.Color(4291366928)
    val color8 = androidx.compose.ui.graphics.Color(4292556850)

    val color9 = androidx.compose.ui.graphics.Color(4289468440)

    val color10 = androidx.compose.ui.graphics.Color(4294963183)

    val color11 = androidx.compose.ui.graphics.Color(4279045389)
    val color12 = androidx.compose.ui.graphics.Color(2147483648) // #80000000

    val color13 = androidx.compose.ui.graphics.Color(4293258997)
    val color14 = androidx.compose.ui.graphics.Color(4291156201)
    /**
     * color50 repeats this literal and sheetThumbColor reads this one, so recolouring the sheet
     * thumb here leaves color50 and getColor50() unchanged.
     */
    val color15 = androidx.compose.ui.graphics.Color(4293717228)

    val color16 = androidx.compose.ui.graphics.Color(4289374890)
    val color17 = androidx.compose.ui.graphics.Color(4292401368)
    val color18 = androidx.compose.ui.graphics.Color(4294243572)
    val color19 = androidx.compose.ui.graphics.Color(4291085508)
    val color20 = androidx.compose.ui.graphics.Color(4284900966)
    val color21 = androidx.compose.ui.graphics.Color(4283914071)
    val color22 = androidx.compose.ui.graphics.Color(4294310655)
    val color23 = androidx.compose.ui.graphics.Color(4289385200)
    val color24 = androidx.compose.ui.graphics.Color(4294288931)

    val color25 = androidx.compose.ui.graphics.Color(4294636775)
    val color26 = androidx.compose.ui.graphics.Color(4294965739)
    val color27 = androidx.compose.ui.graphics.Color(4293884731)
    val color28 = androidx.compose.ui.graphics.Color(4294966517)
    val color29 = androidx.compose.ui.graphics.Color(4294114551)
    val color30 = androidx.compose.ui.graphics.Color(2154786671)
    val color31 = androidx.compose.ui.graphics.Color(4294963662)
    val color32 = androidx.compose.ui.graphics.Color(4293129725)
    val color33 = androidx.compose.ui.graphics.Color(4294048510)
    val color34 = androidx.compose.ui.graphics.Color(4286424779)
    val color35 = androidx.compose.ui.graphics.Color(4278215203)
    val color36 = androidx.compose.ui.graphics.Color(4284835173)
    val color37 = androidx.compose.ui.graphics.Color(4282223681)
    val color38 = androidx.compose.ui.graphics.Color(4282807476)
    val color39 = androidx.compose.ui.graphics.Color(4293458175)
    val color40 = androidx.compose.ui.graphics.Color(4290990869)
    /**
     * color56 repeats this literal, and the two change independently.
     */
    val color41 = androidx.compose.ui.graphics.Color(4278808806)
    val color42 = androidx.compose.ui.graphics.Color(4294964443)
    val color43 = androidx.compose.ui.graphics.Color(4280110242)
    val color44 = androidx.compose.ui.graphics.Color(4278217415)
    val color45 = androidx.compose.ui.graphics.Color(4278206843)
    val color46 = androidx.compose.ui.graphics.Color(4293398805)
    val color47 = androidx.compose.ui.graphics.Color(4292808982)
    val color48 = androidx.compose.ui.graphics.Color(4290842130)
    val color49 = androidx.compose.ui.graphics.Color(4294638330)
    val color50 = androidx.compose.ui.graphics.Color(4293717228)
    val color51 = androidx.compose.ui.graphics.Color(4294967295) // white
    val color52 = androidx.compose.ui.graphics.Color(4279374354)
    val color53 = androidx.compose.ui.graphics.Color(4284834402)
    val color54 = androidx.compose.ui.graphics.Color(4292179968)
    val color55 = androidx.compose.ui.graphics.Color(4280449322)
    val color56 = androidx.compose.ui.graphics.Color(4278808806)

    @JvmName("color34Of")
    fun getColor34(): Color {
        return color34
    }

    @JvmName("color25Of")

    fun getColor25(): Color {
        return color25
    }

    @JvmName("color37Of")

    fun getColor37(): Color {
        return color37
    }

    @JvmName("color6Of")

    fun getColor6(): Color {
        return color6
    }

    @JvmName("color7Of")

    fun getColor7(): Color {
        return color7
    }

    @JvmName("color10Of")

    fun getColor10(): Color {
        return color10
    }

    @JvmName("color42Of")

    fun getColor42(): Color {
        return color42
    }

    @JvmName("color26Of")

    fun getColor26(): Color {
        return color26
    }

    @JvmName("color28Of")

    fun getColor28(): Color {
        return color28
    }

    @JvmName("color50Of")

    fun getColor50(): Color {
        return color50
    }

    @JvmName("color49Of")

    fun getColor49(): Color {
        return color49
    }

    @JvmName("color53Of")

    fun getColor53(): Color {
        return color53
    }

    @JvmName("color47Of")

    fun getColor47(): Color {
        return color47
    }

    @JvmName("color52Of")

    fun getColor52(): Color {
        return color52
    }

    @JvmName("color51Of")

    fun getColor51(): Color {
        return color51
    }

    @JvmName("color16Of")

    fun getColor16(): Color {
        return color16
    }

    @JvmName("color9Of")

    fun getColor9(): Color {
        return color9
    }

    @JvmName("color1Of")

    fun getColor1(): Color {
        return color1
    }

    @JvmName("color2Of")

    fun getColor2(): Color {
        return color2
    }

    @JvmName("color38Of")

    fun getColor38(): Color {
        return color38
    }

    @JvmName("color5Of")

    fun getColor5(): Color {
        return color5
    }

    @JvmName("color3Of")

    fun getColor3(): Color {
        return color3
    }

    @JvmName("color40Of")

    fun getColor40(): Color {
        return color40
    }

    @JvmName("color4Of")

    fun getColor4(): Color {
        return color4
    }

    @JvmName("color41Of")

    fun getColor41(): Color {
        return color41
    }

    @JvmName("color11Of")

    fun getColor11(): Color {
        return color11
    }

    @JvmName("color21Of")

    fun getColor21(): Color {
        return color21
    }

    @JvmName("color20Of")

    fun getColor20(): Color {
        return color20
    }

    @JvmName("color12Of")

    fun getColor12(): Color {
        return color12
    }

    @JvmName("color19Of")

    fun getColor19(): Color {
        return color19
    }

    @JvmName("color14Of")

    fun getColor14(): Color {
        return color14
    }

    @JvmName("color17Of")

    fun getColor17(): Color {
        return color17
    }

    @JvmName("color8Of")

    fun getColor8(): Color {
        return color8
    }

    @JvmName("color13Of")

    fun getColor13(): Color {
        return color13
    }

    @JvmName("color39Of")

    fun getColor39(): Color {
        return color39
    }

    @JvmName("color15Of")

    fun getColor15(): Color {
        return color15
    }

    @JvmName("color27Of")

    fun getColor27(): Color {
        return color27
    }

    @JvmName("color29Of")

    fun getColor29(): Color {
        return color29
    }

    @JvmName("color18Of")

    fun getColor18(): Color {
        return color18
    }

    @JvmName("color24Of")

    fun getColor24(): Color {
        return color24
    }

    @JvmName("color22Of")

    fun getColor22(): Color {
        return color22
    }

    /** Colours by role, as the screens read them. */
    val linkColor: Color get() = color1
    /**
     * iconTint, icon and nextIconTint read color52, while linkColor, accent, sectionIconTint,
     * actionColor, checkIconColor, petPassStatusColor, turnCardText and active() read color1, so
     * editing either constant recolours its whole group at once.
     */
    val iconTint: Color get() = color52
    val icon: Color get() = color52
    val accent: Color get() = color1
    val background: Color get() = color51
    /**
     * divider, dividerColor and borderColor() all read color17.
     */
    val divider: Color get() = color17
    /**
     * A hex literal rather than a palette entry; turnCardBackground repeats it without being tied
     * to it, so the two must be edited separately and neither follows the numbered constants.
     */
    val sectionBackground: Color get() = Color(0xFFF4F4F4)
    val sectionIconTint: Color get() = color1
    val nextIconTint: Color get() = color52
    val dividerColor: Color get() = color17
    val actionColor: Color get() = color1
    val checkIconColor: Color get() = color1
    val petPassStatusColor: Color get() = color1
    /**
     * Reads color13, and no other role accessor here reads that constant.
     */
    val headerGradientColor: Color get() = color13
    val sheetThumbColor: Color get() = color15
    /** A sheet's field titles (the restore-password sheet). */
    val titleText: Color get() = color20
    /**
     * Compose's Color.White rather than color51, so editing color51 changes neither this bar nor
     * cardBackground().
     */
    val reloadBarBackground: Color get() = Color.White
    val turnCardBackground: Color get() = Color(0xFFF4F4F4)
    val turnCardText: Color get() = color1
    /** My offers' page behind a product, by its type (PromoProductsKt). */
    val foodBackground: Color get() = Color(0xFFEAF4E4)
    /**
     * Like foodBackground and clothesBackground, this is a hex literal outside the numbered
     * palette, so none of the three follows edits to it.
     */
    val nonFoodBackground: Color get() = Color(0xFFE6EEF8)
    val clothesBackground: Color get() = Color(0xFFF6ECE6)

    /**
     * textColor() and titleText both read color20, so a sheet's field titles and general text
     * share one constant.
     */
    fun textColor(): Color = color20
    fun cardBackground(): Color = Color.White
    fun borderColor(): Color = color17
    fun active(): Color = color1
    /**
     * Paired with active(): the two differ only in the constant they read, color16 here against
     * color1 there.
     */
    fun inactive(): Color = color16
}
