/*
 * Callback contract for toolbar navigation, a custom action and back navigation, kept by @Keep
 * from code shrinking.
 */
package com.seldano.chat.views.toolbar

import androidx.annotation.Keep

@Keep
interface MenuBaseCustomViewListener {
    fun onNavigationMenu()
    fun onCustomAction()
    fun onBackPressedNavigation()
}
