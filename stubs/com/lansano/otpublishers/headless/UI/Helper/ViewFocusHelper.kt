// Stand-in for the consent SDK's focus helper (com.lansano.otpublishers.headless.UI.Helper
// .ViewFocusHelper): what a focused row looks like on the TV screens.
package com.lansano.otpublishers.headless.UI.Helper

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat

object ViewFocusHelper {
    /**
     * While focused the view shows [highlight] as its background: a drawable resource, or else a
     * colour; it gets its own background back when focus leaves.
     */
    @JvmStatic
    fun setFocusHighlight(view: View, highlight: Int) {
        val own: Drawable? = view.background
        onFocus(view) { focused ->
            when {
                !focused -> view.background = own
                highlight ushr 24 == 0x7f -> view.setBackgroundResource(highlight)
                else -> view.setBackgroundColor(highlight)
            }
        }
    }

    /** While focused the view draws the [border] drawable over its content. */
    @JvmStatic
    fun setFocusBorder(view: View, border: Int) {
        onFocus(view) { focused ->
            view.foreground = if (focused) ContextCompat.getDrawable(view.context, border) else null
        }
    }

    /** Adds [action] to the view's focus listener, keeping the one it had. */
    private fun onFocus(view: View, action: (Boolean) -> Unit) {
        val previous = view.onFocusChangeListener
        view.setOnFocusChangeListener { v, hasFocus ->
            previous?.onFocusChange(v, hasFocus)
            action(hasFocus)
        }
    }
}
