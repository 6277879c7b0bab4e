// Stand-in for the consent SDK's accessibility helper (com.lansano.otpublishers.headless.accessibility.AccessibilityUtils).
package com.lansano.otpublishers.headless.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

object AccessibilityUtils {
    /** The text followed by its role ("Close, Button"), leaving out what is empty. */
    @JvmStatic
    fun buildContentDescription(text: String?, role: String?): String =
        listOfNotNull(text, role).filter { it.isNotEmpty() }.joinToString(", ")

    /** Whether an accessibility service (a screen reader) is on. */
    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true
}
