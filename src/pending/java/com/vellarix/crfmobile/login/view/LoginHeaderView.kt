package com.vellarix.crfmobile.login.view

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible

/**
 * The header of [LoginActivity] (its toolbar with logo and close button) as the login screens
 * drive it: hidden while the keyboard is up, expanded to show the logo.
 */
class LoginHeaderView(private val toolbar: Toolbar, private val logo: View) {

    fun setHeaderVisible(visible: Boolean) {
        toolbar.isVisible = visible
    }

    fun setHeaderExpanded(expanded: Boolean) {
        toolbar.isVisible = true
        logo.isVisible = expanded
    }
}
