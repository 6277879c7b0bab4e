/*
 * A centered caption that shows the login fine print with the privacy-policy phrase inserted into
 * it, where only that phrase can be tapped. The constructor formats the fine-print string around
 * the phrase, attaches a PolicyLinkSpan over the phrase's range, and installs LinkMovementMethod
 * so that taps reach the span. The span opens the policy URL through UrlOpener and paints the
 * phrase in the accent color.
 */
package com.sylano.core.mobile

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import resources.ColorIds
import app.resourceids.StringIds
import shared.Typography
import shared.UrlOpener

class PolicyWarningCustomView : AppCompatTextView {

    val click: ClickableSpan

    constructor(viewContext: Context, attributes: AttributeSet) :
            super(viewContext, attributes) {
        // The span keeps a reference to this view so it can resolve strings and colors when it is
        // clicked or drawn.
        click = PolicyLinkSpan(viewContext, this)
        gravity = Gravity.CENTER_HORIZONTAL
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        setTextAppearance(Typography.CaptionRegular)

        val clickableText = getResourceString(StringIds.privacy_policy_view)
        val str: String = context.getString(StringIds.login_fine_print, clickableText)

        val ss = SpannableStringBuilder(str)
        // The span covers the first occurrence of the phrase in the formatted text; if the format
        // result lacked the phrase, indexOf would return -1 and setSpan would throw.
        ss.setSpan(
            click,
            str.indexOf(clickableText),
            str.indexOf(clickableText) + clickableText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = ss
        // Without a LinkMovementMethod, a ClickableSpan in a TextView never receives the tap.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun getResourceString(resId: Int): String {
        return context.resources.getString(resId)
    }

    // Opens the privacy policy link and draws the linked text in the accent color
    private class PolicyLinkSpan(
        private val context: Context,
        private val view: PolicyWarningCustomView
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            UrlOpener.openUrl(context, view.getResourceString(StringIds.link_url_policy_view))
        }

        override fun updateDrawState(ds: TextPaint) {
            // The base implementation applies the default link styling, and the color is replaced
            // after it.
            super.updateDrawState(ds)
            ds.color = view.context.getColor(ColorIds.turquoise600)
        }
    }
}
