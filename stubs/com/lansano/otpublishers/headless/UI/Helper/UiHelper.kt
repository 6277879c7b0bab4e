// Stand-in for the consent SDK's UI helper (com.lansano.otpublishers.headless.UI.Helper.UiHelper): link colours.
package com.lansano.otpublishers.headless.UI.Helper

import android.graphics.Color
import android.widget.TextView
import com.lansano.otpublishers.headless.cmp.ui.ColorHelper

object UiHelper {
    @JvmStatic
    fun applyLinkColor(view: TextView, color: String) {
        view.setTextColor(ColorHelper.parseColor(Color.BLUE, color))
    }
}
