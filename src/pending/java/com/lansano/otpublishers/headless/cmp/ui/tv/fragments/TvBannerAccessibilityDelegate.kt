package com.lansano.otpublishers.headless.cmp.ui.tv.fragments

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/**
 * AccessibilityDelegate for the TV banner that handles ACTION_CLICK itself
 * and forwards it to the banner's listener.
 */
class TvBannerAccessibilityDelegate(
    val bannerFragment: BannerTVFragment,
) : View.AccessibilityDelegate() {

    /**
     * Only ACTION_CLICK is taken over; all other actions keep their default handling.
     */
    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        if (action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Forward the click as the banner's reject-all action
            bannerFragment.listener?.handleButtonAction(12)
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
