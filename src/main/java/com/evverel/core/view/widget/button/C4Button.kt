/*
 * A button whose background, text appearance, font, text size, minimum height and
 * compound-drawable tint all follow from a level and a size. The init block reads both from XML
 * attributes and applies them once. setStyle reapplies the level-dependent parts later. In both
 * paths the text appearance is set before setFontStyle, so the explicit typeface and text size win
 * over whatever the appearance defines.
 */
package com.evverel.core.view.widget.button

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import res.ButtonDimens
import res.ButtonStyleable
import res.ColorRes
import res.Constants
import resources.DrawableRes2
import resources.FontResources

class C4Button @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * XML stores the position in this list, so reordering entries changes which level an existing
     * layout gets.
     */
    enum class ButtonLevel {
        LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3
    }

    /**
     * Ordinals are read from XML as for ButtonLevel, so S is 0 and M is 1.
     */
    enum class ButtonSize {
        S, M
    }

    private fun getBackgroundRes(type: ButtonLevel): Int {
        return when (type) {
            ButtonLevel.LEVEL_1 -> DrawableRes2.backgroundLevel1
            ButtonLevel.LEVEL_0 -> DrawableRes2.backgroundLevel0
            ButtonLevel.LEVEL_2 -> DrawableRes2.backgroundLevel2
            ButtonLevel.LEVEL_3 -> DrawableRes2.backgroundLevel3
        }
    }

    @DimenRes
    private fun getFontSizeRes(type: ButtonSize): Int {
        return when (type) {
            ButtonSize.S -> ButtonDimens.textSizeS
            ButtonSize.M -> ButtonDimens.textSizeM
        }
    }

    @StyleRes
    private fun getTextAppearanceRes(type: ButtonLevel): Int {
        return when (type) {
            ButtonLevel.LEVEL_1 -> Constants.textAppearanceLevel1
            ButtonLevel.LEVEL_0 -> Constants.textAppearanceLevel0
            ButtonLevel.LEVEL_2 -> Constants.textAppearanceLevel2
            ButtonLevel.LEVEL_3 -> Constants.textAppearanceLevel3
        }
    }

    /**
     * LEVEL_1 always gets its own tint. Other levels choose by isEnabled at call time, and the
     * result is fixed until this runs again.
     */
    private fun setDrawableColor(type: ButtonLevel) {
        TextViewCompat.setCompoundDrawableTintList(
            this@C4Button, ContextCompat.getColorStateList(
                context,
                when (type) {
                    ButtonLevel.LEVEL_1 -> ColorRes.drawableTintLevel1
                    else -> if (isEnabled) ColorRes.drawableTintEnabled else ColorRes.drawableTintDisabled
                }
            )
        )
    }

    private fun setFontStyle(@DimenRes resource: Int) {
        typeface = ResourcesCompat.getFont(
            context,
            FontResources.buttonFont
        )
        // getDimension already converts dp or sp to pixels, so the size is passed as px to avoid
        // scaling it twice.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(resource)
        )
        gravity = Gravity.CENTER
    }

    private fun setMinDimens(type: ButtonSize) {
        minHeight = when (type) {
            // getDimensionPixelSize rounds the dimension to whole pixels for minHeight.
            ButtonSize.S -> resources.getDimensionPixelSize(ButtonDimens.minHeightS)
            ButtonSize.M -> resources.getDimensionPixelSize(ButtonDimens.minHeightM)
        }
    }

    /**
     * Changes only the level; size is always M here, whatever size the XML chose.
     */
    fun setStyle(type: ButtonLevel) {
        setBackgroundResource(getBackgroundRes(type))
        setTextAppearance(getTextAppearanceRes(type))
        setFontStyle(getFontSizeRes(ButtonSize.M))
        setMinDimens(ButtonSize.M)
        setDrawableColor(type)
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            ButtonStyleable.attributes, 0, 0
        ).run {
            try {
                // The XML attributes hold the ordinals of the enums
                val level = ButtonLevel.values().get(getInteger(ButtonStyleable.level, 1))
                val size = ButtonSize.values().get(getInteger(ButtonStyleable.size, 1))

                setBackgroundResource(getBackgroundRes(level))
                setTextAppearance(getTextAppearanceRes(level))
                setFontStyle(getFontSizeRes(size))
                setMinDimens(size)
                setDrawableColor(level)
            } finally {
                // Recycling in finally returns the TypedArray even when an enum lookup throws.
                recycle()
            }
        }
    }

}
