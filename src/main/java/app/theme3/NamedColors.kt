package app.theme3

import androidx.compose.ui.graphics.Color
import app.ui.colorpalette.Cream
import app.ui.colorpalette.GreyBackground
import app.ui.colorpalette.Lavender
import app.ui.colorpalette.Peach
import app.ui.colorpalette.SkyBlue
import app.ui.colorpalette.SteelGrey
import app.ui.colorpalette.Success

/**
 * The named colours the screens read from this palette; where the brand palette
 * (app.ui.colorpalette) has the colour, it is that one.
 */
// Both golds are dark enough for text and icons on white; gold2 is the deeper of the two.
val gold = Color(0xFF9C6B00)
val gold2 = Color(0xFF6B4A00)
val ivory = Color(0xFFFFFDF5)
val peach: Color get() = Peach
val steel: Color get() = SteelGrey
val fog: Color get() = GreyBackground
val sky: Color get() = SkyBlue
val blush: Color get() = Cream
val lavender: Color get() = Lavender
val darkGreen: Color get() = Success

@get:JvmName("getGoldValue")
val Gold: Color get() = gold
@get:JvmName("getGold2Value")
val Gold2: Color get() = gold2
@get:JvmName("getIvoryValue")
val Ivory: Color get() = ivory
