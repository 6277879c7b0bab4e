// Stand-in for the consent SDK's UI helper (com.lansano.otpublishers.headless.UI.Helper.UiHelper): link colours.
package com.lansano.otpublishers.headless.UI.Helper

import android.graphics.Color
import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper

object UiHelper {
    @JvmStatic
    fun applyLinkColor(view: TextView, color: String) {
        view.setTextColor(ColorHelper.parseColor(Color.BLUE, color))
    }

    /** Tints the text view's icons with the colour the text names (kept as they are if it names none). */
    @JvmStatic
    fun setViewColor(view: TextView, color: String) {
        val tint = ColorHelper.parseColor(view.currentTextColor, color)
        TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(tint))
    }
}
