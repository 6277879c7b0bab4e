package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * Fixed palette. Each Long is a packed 0xAARRGGBB value, so the top byte is alpha.
 */
object AppColors {

    /**
     * Values are created once when the object first loads and are read only through the getters
     * below.
     */
    private val color1 = androidx.compose.ui.graphics.Color(4278211228)
    private val color2 = androidx.compose.ui.graphics.Color(4278207083)

    private val color3 = androidx.compose.ui.graphics.Color(4280167488)

    private val color4 = androidx.compose.ui.graphics.Color(4278204265)
    /**
     * color5 and color32 hold the same value, so changing one does not change the other.
     */
    private val color5 = androidx.compose.ui.graphics.Color(4293129725)

    private val color6 = androidx.compose.ui.graphics.Color(4282428000)

    private val color7 = androidx.compose.ui.graphics.Color(4291366928)
    private val color8 = androidx.compose.ui.graphics.Color(4292556850)

    private val color9 = androidx.compose.ui.graphics.Color(4289468440)

    private val color10 = androidx.compose.ui.graphics.Color(4294963183)

    private val color11 = androidx.compose.ui.graphics.Color(4279045389)
    /**
     * The only values below full opacity are this one and color30, which have the high alpha bit
     * set but not 0xFF.
     */
    private val color12 = androidx.compose.ui.graphics.Color(2147483648) // #80000000

    private val color13 = androidx.compose.ui.graphics.Color(4293258997)
    /**
     * color15 and color50 hold the same value and must be edited together to stay matched.
     */
    private val color14 = androidx.compose.ui.graphics.Color(4291156201)
    private val color15 = androidx.compose.ui.graphics.Color(4293717228)

    private val color16 = androidx.compose.ui.graphics.Color(4289374890)
    private val color17 = androidx.compose.ui.graphics.Color(4292401368)
    private val color18 = androidx.compose.ui.graphics.Color(4294243572)
    private val color19 = androidx.compose.ui.graphics.Color(4291085508)
    private val color20 = androidx.compose.ui.graphics.Color(4284900966)
    private val color21 = androidx.compose.ui.graphics.Color(4283914071)
    private val color22 = androidx.compose.ui.graphics.Color(4294310655)
    private val color23 = androidx.compose.ui.graphics.Color(4289385200)
    private val color24 = androidx.compose.ui.graphics.Color(4294288931)

    private val color25 = androidx.compose.ui.graphics.Color(4294636775)
    private val color26 = androidx.compose.ui.graphics.Color(4294965739)
    private val color27 = androidx.compose.ui.graphics.Color(4293884731)
    private val color28 = androidx.compose.ui.graphics.Color(4294966517)
    private val color29 = androidx.compose.ui.graphics.Color(4294114551)
    /**
     * Alpha here is below 0xFF, so this color blends with whatever is drawn beneath it.
     */
    private val color30 = androidx.compose.ui.graphics.Color(2154786671)
    private val color31 = androidx.compose.ui.graphics.Color(4294963662)
    private val color32 = androidx.compose.ui.graphics.Color(4293129725)
    private val color33 = androidx.compose.ui.graphics.Color(4294048510)
    private val color34 = androidx.compose.ui.graphics.Color(4286424779)
    private val color35 = androidx.compose.ui.graphics.Color(4278215203)
    private val color36 = androidx.compose.ui.graphics.Color(4284835173)
    private val color37 = androidx.compose.ui.graphics.Color(4282223681)
    private val color38 = androidx.compose.ui.graphics.Color(4282807476)
    private val color39 = androidx.compose.ui.graphics.Color(4293458175)
    private val color40 = androidx.compose.ui.graphics.Color(4290990869)
    /**
     * color41 and color56 hold the same value.
     */
    private val color41 = androidx.compose.ui.graphics.Color(4278808806)
    private val color42 = androidx.compose.ui.graphics.Color(4294964443)
    private val color43 = androidx.compose.ui.graphics.Color(4280110242)
    private val color44 = androidx.compose.ui.graphics.Color(4278217415)
    private val color45 = androidx.compose.ui.graphics.Color(4278206843)
    private val color46 = androidx.compose.ui.graphics.Color(4293398805)
    private val color47 = androidx.compose.ui.graphics.Color(4292808982)
    private val color48 = androidx.compose.ui.graphics.Color(4290842130)
    private val color49 = androidx.compose.ui.graphics.Color(4294638330)
    private val color50 = androidx.compose.ui.graphics.Color(4293717228)
    private val color51 = androidx.compose.ui.graphics.Color(4294967295) // white
    private val color52 = androidx.compose.ui.graphics.Color(4279374354)
    private val color53 = androidx.compose.ui.graphics.Color(4284834402)
    private val color54 = androidx.compose.ui.graphics.Color(4292179968)
    private val color55 = androidx.compose.ui.graphics.Color(4280449322)
    private val color56 = androidx.compose.ui.graphics.Color(4278808806)

    /**
     * Getters are the only public access, so a color without a getter cannot be reached from
     * outside this object.
     */
    fun getColor34(): Color {
        return color34
    }

    fun getColor25(): Color {
        return color25
    }

    fun getColor37(): Color {
        return color37
    }

    fun getColor6(): Color {
        return color6
    }

    fun getColor7(): Color {
        return color7
    }

    fun getColor10(): Color {
        return color10
    }

    fun getColor42(): Color {
        return color42
    }

    fun getColor26(): Color {
        return color26
    }

    fun getColor28(): Color {
        return color28
    }

    fun getColor50(): Color {
        return color50
    }

    fun getColor49(): Color {
        return color49
    }

    fun getColor53(): Color {
        return color53
    }

    fun getColor47(): Color {
        return color47
    }

    fun getColor52(): Color {
        return color52
    }

    fun getColor51(): Color {
        return color51
    }

    fun getColor16(): Color {
        return color16
    }

    fun getColor9(): Color {
        return color9
    }

    fun getColor1(): Color {
        return color1
    }

    fun getColor2(): Color {
        return color2
    }

    fun getColor38(): Color {
        return color38
    }

    fun getColor5(): Color {
        return color5
    }

    fun getColor3(): Color {
        return color3
    }

    fun getColor40(): Color {
        return color40
    }

    fun getColor4(): Color {
        return color4
    }

    fun getColor41(): Color {
        return color41
    }

    fun getColor11(): Color {
        return color11
    }

    fun getColor21(): Color {
        return color21
    }

    fun getColor20(): Color {
        return color20
    }

    fun getColor12(): Color {
        return color12
    }

    fun getColor19(): Color {
        return color19
    }

    fun getColor14(): Color {
        return color14
    }

    fun getColor17(): Color {
        return color17
    }

    fun getColor8(): Color {
        return color8
    }

    fun getColor13(): Color {
        return color13
    }

    fun getColor39(): Color {
        return color39
    }

    fun getColor15(): Color {
        return color15
    }

    fun getColor27(): Color {
        return color27
    }

    fun getColor29(): Color {
        return color29
    }

    fun getColor18(): Color {
        return color18
    }

    fun getColor24(): Color {
        return color24
    }

    fun getColor22(): Color {
        return color22
    }
}
