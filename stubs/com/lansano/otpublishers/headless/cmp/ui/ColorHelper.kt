// Stand-in for the consent SDK's colour helpers (com.lansano.otpublishers.headless.cmp.ui.ColorHelper and
// ContextHelper): colours given as text, the screen's UI configuration and the "powered by" line.
package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.lansano.otpublishers.headless.Public.DataModel.OTConfiguration
import com.lansano.otpublishers.headless.R
import com.lansano.otpublishers.headless.UI.UIProperty.TvUiProperties
import org.json.JSONObject

object ColorHelper {
    /** The colour the text names ("#RRGGBB", "red"...), else the default. */
    @JvmStatic
    fun parseColor(defaultColor: Int, color: String?): Int =
        try {
            if (color.isNullOrEmpty()) defaultColor else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
}

object ContextHelper {
    /** The screen's background colour and layout direction ("rtl"/"ltr") from its UI configuration. */
    @JvmStatic
    fun applyUiConfig(tag: String, uiConfig: JSONObject?, view: View) {
        if (uiConfig == null) return
        uiConfig.optString("backgroundColor", null)?.let { view.setBackgroundColor(ColorHelper.parseColor(Color.WHITE, it)) }
        when (uiConfig.optString("layoutDirection")) {
            "rtl" -> view.layoutDirection = View.LAYOUT_DIRECTION_RTL
            "ltr" -> view.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    @JvmStatic
    fun setupPoweredByLogo(view: TextView, configuration: OTConfiguration?, properties: TvUiProperties?) {
        if (properties?.showPoweredByLogo == true) {
            view.visibility = View.VISIBLE
            view.text = view.context.getString(R.string.poweredByLogoText)
        } else {
            view.visibility = View.GONE
        }
    }
}
