/*
 * Shows a coupons card in an enabled or disabled style and reports taps on its content as
 * COUPONS_CARD_EDIT. The init block inflates the binding, applies title, subtitle, action text and
 * enabled flag from XML attributes, then attaches the click listener outside edit mode. The action
 * label also serves as a flag: setAction stores either the caller's text or the default
 * coupons_card_component_action string, and hasActionText compares against that default to decide
 * whether setCardEnabled may show it. Because setAction runs before setCardEnabled in init, the
 * enabled style sees the final action text.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.vellarix.crfmobile.R
import app.binding2.CouponsCardBinding
import logging.Logger2
import banner.BannerAction
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class CouponsCardComponent(context: Context, attrs: AttributeSet?) :
    ViewStateLayout(context, attrs) {
    lateinit var binding: CouponsCardBinding
    private var listener: CouponsCardListener? = null

    interface CouponsCardListener : ActionView

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CouponsCardBinding.inflate(inflater, this, true)
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(
                attributeSet, StyleableIds.CouponsCardComponent
            ).apply {
                // Attribute indices: 3 title, 2 subtitle, 0 action text, 1 enabled flag, which
                // defaults to true.
                setTitle(getString(3))
                setSubtitle(getString(2))
                setAction(getString(0))
                setCardEnabled(getBoolean(1, true))
            }.recycle()
        }
        @Suppress("RedundantIf")
        if (isInEditMode.not()) onAttached()
    }

    /**
     * True when the label holds anything other than the default string; for example, caller text
     * "Edit" gives true, while setAction(null) gives false, and so does a caller string equal to
     * the default.
     */
    private fun hasActionText() =
        binding.couponsCardComponentAction.text.toString().contentEquals(
            context.getString(R.string.coupons_card_component_action)
        ).not()

    /**
     * Taps are forwarded only while the action label is visible, so a disabled card or one without
     * action text never notifies the listener.
     */
    private fun onEditClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        listener?.takeIf {
            binding.couponsCardComponentAction.isVisible
        }?.onActionRequested(BannerAction.COUPONS_CARD_EDIT)
    }

    /**
     * Height is in pixels and the Float is truncated, so 62dp at density 2.625 gives 162.75 and
     * becomes 162.
     */
    private fun setContentHeight(value: Float) {
        val layoutParams = binding.couponsCardComponentCard.layoutParams
        layoutParams.height = value.toInt()
        binding.couponsCardComponentCard.layoutParams = layoutParams
    }

    /**
     * Multiplies by the display density; for example, 3dp at density 2.0 is 6px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale
    }

    /**
     * The two states differ in card height (62dp vs 59dp), background, elevation (3dp vs 0), image
     * and action visibility, while the title and subtitle enabled flags follow the argument in
     * both.
     */
    fun setCardEnabled(enabled: Boolean) {
        if (enabled) {
            setContentHeight(dpToPx(context, 62f))
            binding.couponsCardComponentContent.setBackgroundResource(R.drawable.border_round_with_padding_3)
            binding.couponsCardComponentContent.elevation = dpToPx(context, 3f)
            binding.couponsCardComponentImage.setImageResource(R.drawable.ic_coupons_giftcard)
            // Depends on the label's current text, so setAction must have run first for this
            // result to hold.
            binding.couponsCardComponentAction.isVisible = hasActionText()
        } else {
            setContentHeight(dpToPx(context, 59f))
            binding.couponsCardComponentContent.setBackgroundResource(R.drawable.border_coupon_disabled)
            binding.couponsCardComponentContent.elevation = dpToPx(context, 0f)
            binding.couponsCardComponentImage.setImageResource(R.drawable.ico_cupones_off)
            binding.couponsCardComponentAction.isVisible = false
        }
        binding.couponsCardComponentTitle.isEnabled = enabled
        binding.couponsCardComponentSubtitle.isEnabled = enabled
    }

    /**
     * The listener goes on the content view, not on the card view resized by setContentHeight;
     * failures are logged and swallowed.
     */
    override fun onAttached() = try {
        binding.couponsCardComponentContent
            .setOnClickListener(this@CouponsCardComponent::onEditClicked)
    } catch (e: Exception) {
        Logger2.e("[CouponsCardComponent][initActions] ${e.localizedMessage}")
    }

    /**
     * Non-null text makes the label visible even on a card already set disabled; only the null
     * path hides it.
     */
    fun setAction(value: String?) = value?.let {
        binding.couponsCardComponentAction.text = it
        binding.couponsCardComponentAction.isVisible = true
    } ?: run {
        binding.couponsCardComponentAction.text =
            context.getString(R.string.coupons_card_component_action)
        binding.couponsCardComponentAction.isVisible = false
    }

    fun setListener(listener: CouponsCardListener?) {
        this.listener = listener
    }

    /**
     * Unlike setTitle, null clears the subtitle instead of falling back to a default string.
     */
    fun setSubtitle(value: String?) {
        binding.couponsCardComponentSubtitle.text = value
    }

    /**
     * Null falls back to the coupons_card_component_title string.
     */
    fun setTitle(value: String?) = value?.let {
        binding.couponsCardComponentTitle.text = it
    } ?: run {
        binding.couponsCardComponentTitle.text = context.getString(R.string.coupons_card_component_title)
    }
}
