// Stand-in for the consent SDK's accessibility helper (com.lansano.otpublishers.headless.accessibility.AccessibilityUtils).
package com.lansano.otpublishers.headless.accessibility

object AccessibilityUtils {
    /** The text followed by its role ("Close, Button"), leaving out what is empty. */
    @JvmStatic
    fun buildContentDescription(text: String?, role: String?): String =
        listOfNotNull(text, role).filter { it.isNotEmpty() }.joinToString(", ")
}
