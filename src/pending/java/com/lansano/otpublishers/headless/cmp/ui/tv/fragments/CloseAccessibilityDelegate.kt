/*
 * Makes the vendor list's close control usable from accessibility services. The node advertises a
 * click action, and that click dismisses the list through UiHelper.dismissWithEvent with the
 * fragment's sdk, listener and data utils, tagged "VENDOR_LIST_CLOSE". Any other action goes to
 * the default delegate.
 */
package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import com.lansano.otpublishers.headless.UI.Helper.UiHelper

class CloseAccessibilityDelegate(@JvmField val fragment: VendorListTVFragment) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        return if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            val activity = fragment.activity
            UiHelper.dismissWithEvent(activity, fragment.sdk, fragment.eventListener, "VENDOR_LIST_CLOSE", fragment.dataUtils)
            // Returning true reports the click as handled, so the default delegate does not run it
            // too.
            true
        } else {
            super.performAccessibilityAction(host, action, args)
        }
    }
}
