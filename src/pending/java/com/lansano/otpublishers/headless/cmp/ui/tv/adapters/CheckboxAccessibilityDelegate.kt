package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.lansano.otpublishers.headless.accessibility.AccessibilityUtils

/**
 * Accessibility delegate for the CheckboxListAdapter holder to make an entire row clickable in TalkBack mode.
 * When the accessibility action is performed on the row, toggles CheckBox.
 *
 * @property holder The ViewHolder for the CheckBox item.
 */
class CheckboxAccessibilityDelegate(val holder: CheckboxListAdapter.CheckboxViewHolder) : View.AccessibilityDelegate() {

    /**
     * Reports the row to accessibility services as a checkable CheckBox whose checked state
     * mirrors the holder's checkbox at the time the node is built.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        // Add ACTION_CLICK to make the entire row act like a checkbox
        info.addAction(AccessibilityNodeInfo.ACTION_CLICK)
        // Set row's checkable and checked state based on checkbox
        info.isCheckable = true
        info.isChecked = holder.checkBox.isChecked
        // Set class name so the row is announced as a checkbox
        info.className = "android.widget.CheckBox"
    }

    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
        // Only ACTION_CLICK is handled here, and only while accessibility is enabled; every other
        // action, or a click with accessibility off, goes to the default handling.
        if (AccessibilityUtils.isAccessibilityEnabled(holder.itemView.context) && action == AccessibilityNodeInfo.ACTION_CLICK) {
            // Toggle checkbox state
            holder.checkBox.isChecked = !holder.checkBox.isChecked
            // Returning true tells the accessibility service the click was consumed, so the
            // default click handling does not run as well.
            return true
        }
        return super.performAccessibilityAction(host, action, args)
    }
}
