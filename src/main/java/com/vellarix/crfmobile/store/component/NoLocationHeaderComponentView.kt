package com.vellarix.crfmobile.store.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StyleRes
import app.binding2.CustomNolocationHeaderBinding
import banner.BannerAction
import com.vellarix.crfmobile.custom.call_to_action.ActionCTAComponent

/**
 * Header shown while the app has no location (custom_nolocation_header): a title, a subtitle and an
 * action that asks for it.
 */
class NoLocationHeaderComponentView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: CustomNolocationHeaderBinding =
        CustomNolocationHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    fun setActionButtonIConVisible(visible: Boolean) {
        binding.noLocationComponentAction.setIconVisible(visible)
    }

    fun setActionButtonTextStyle(@StyleRes style: Int) {
        binding.noLocationComponentAction.setTextStyle(style)
    }

    fun setSubtitle(text: String?) {
        binding.subtitle.text = text
    }

    /** The listener gets the action the layout gives the header's button. */
    fun setListener(listener: (BannerAction) -> Unit) {
        binding.noLocationComponentAction.listener = object : ActionCTAComponent.ActionListener {
            override fun onActionRequested(action: BannerAction) = listener(action)
        }
    }
}
