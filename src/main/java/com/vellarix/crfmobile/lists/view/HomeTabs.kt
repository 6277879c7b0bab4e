package com.vellarix.crfmobile.lists.view

import android.app.Activity
import com.vellarix.crfmobile.home.view.HomeActivity

/** The home's tab bar shows or hides under a section's screen (the my-lists pager hides it). */
fun setHomeTabsVisible(activity: Activity?, visible: Boolean) {
    (activity as? HomeActivity)?.setNavigationVisible(visible)
}
