/*
 * Text view whose size and typeface come from two enum choices read from XML attributes. The init
 * block reads integer attributes as indexes into TextScale and FontStyle. It then applies them
 * through setTextScale and setFontStyle, which map each enum to a dimension or font resource. Both
 * setters can also be called later to restyle the view.
 */
package com.evverel.core.view.widget.typography

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import resources.Dimens
import resources.FontResources
import resources.Styleable

open class C4TextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    enum class FontStyle {
        LIGHT,
        REGULAR,
        SEMIBOLD,
        BOLD
    }

    enum class TextScale {
        H1,
        H2,
        H3,
        H4,
        H5,
        BODY_M,
        BODY_S,
        BODY_XS
    }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            Styleable.C4TextView,
            0, 0
        )

        try {
            // The integer is an ordinal into TextScale, so it must be 0 to 7; the default 5
            // selects BODY_M.
            val scale = TextScale.values()[attributes.getInteger(Styleable.C4TextView_scale, 5)]
            // FontStyle uses the same ordinal scheme with values 0 to 3; the default 1 selects
            // REGULAR.
            val style = FontStyle.values()[attributes.getInteger(Styleable.C4TextView_fontStyle, 1)]
            setTextScale(scale)
            setFontStyle(style)
        } finally {
            // Recycling in finally releases the TypedArray even if an out-of-range index throws.
            attributes.recycle()
        }
    }

    private fun createTypeface(font: FontStyle): Typeface? {
        val fontId = when (font) {
            FontStyle.LIGHT -> FontResources.light
            FontStyle.REGULAR -> FontResources.regular
            FontStyle.SEMIBOLD -> FontResources.semibold
            FontStyle.BOLD -> FontResources.bold
        }
        return ResourcesCompat.getFont(context, fontId)
    }

    private fun getTextSizeRes(scale: TextScale): Int {
        return when (scale) {
            TextScale.H1 -> Dimens.text_h1
            TextScale.H2 -> Dimens.text_h2
            TextScale.H3 -> Dimens.text_h3
            TextScale.H4 -> Dimens.text_h4
            TextScale.H5 -> Dimens.text_h5
            TextScale.BODY_M -> Dimens.text_body_m
            TextScale.BODY_S -> Dimens.text_body_s
            TextScale.BODY_XS -> Dimens.text_body_xs
        }
    }

    override fun isInEditMode(): Boolean {
        return super.isInEditMode()
    }

    fun setFontStyle(font: FontStyle) {
        typeface = createTypeface(font)
    }

    fun setTextScale(scale: TextScale) {
        // getDimension already converts the resource to pixels, so the size is set in px units to
        // avoid scaling it again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(getTextSizeRes(scale)))
    }
}
