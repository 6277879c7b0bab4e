/*
 * Builds a club card view from XML attributes and reports taps on it to a listener. Construction
 * runs init(), which inflates the binding, calls onDetached(), applies title, subtitle, action
 * text, action type, invited state, message and image through the public setters, then wires the
 * click handler through onAttached() outside the layout editor. A tap forwards actionType to
 * mListener only while the action label is shown, so setAction(null) both restores the default
 * text and silences taps. The setters can be called again later to change the card.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.vellarix.crfmobile.R
import app.binding2.CustomClubCardBinding
import app.coupon2.loadDrawableWithPlaceholder
import app.coupon2.setHtmlText
import logging.Logger2
import banner.BannerAction
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout

class ClubCardComponent(context: Context, var attrs: AttributeSet?) :
    ViewStateLayout(context, attrs) {

    lateinit var binding: CustomClubCardBinding
    var mListener: ClubCardListener? = null
    /**
     * Starts as CLUB_CARD_CHANGE, is replaced by setActionType from the XML attribute, and is the
     * value sent with each tap that passes the visibility check.
     */
    var actionType: BannerAction = BannerAction.CLUB_CARD_CHANGE

    interface ClubCardListener : ActionView

    init {
        // The binding is lateinit, so no setter may run before init() has inflated it here.
        init()
    }

    // Invited members get their own card image
    private fun setInvitedImage(isInvited: Boolean) = if (isInvited)
        binding.clubCardComponentImage.setImageResource(2131231765)
    else binding.clubCardComponentImage.setImageResource(R.drawable.tarjeta_club)

    private fun onActionClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        // takeIf drops the callback while the action label is hidden, so a card without action
        // text ignores taps even when a listener is set.
        mListener?.takeIf {
            binding.clubCardComponentAction.isViewShown()
        }?.onActionRequested(actionType)
    }

    /**
     * Shows or hides the invited block and swaps the card image in one call, so both always follow
     * the same flag.
     */
    fun setInvitedVisible(value: Boolean) = value.let {
        binding.clubCardComponentInvitedContent.setViewVisible(it)
        setInvitedImage(it)
    }

    fun init() {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = CustomClubCardBinding.inflate(inflater, this, true)
        onDetached()
        attrs?.let { attributeSet ->
            context.obtainStyledAttributes(
                attributeSet, StyleableIds.ClubCardComponent
            ).apply {
                // Attribute indices map to fields as follows: 6 title, 5 subtitle, 0 action text,
                // 1 action type, 3 invited flag, 4 message, 2 image.
                setTitle(getString(6))
                setSubtitle(getString(5))
                setAction(getString(0))
                setActionType(getString(1))
                // Runs before the image attribute below, so an image given at index 2 overrides
                // the image chosen for the invited state.
                setInvitedVisible(getBoolean(3, false))
                setMessage(getString(4))
                // Loaded only when the attribute is present, with tarjeta_club passed as the
                // fallback drawable.
                getDrawable(2)?.let { drawable ->
                    binding.clubCardComponentImage.loadDrawableWithPlaceholder(
                        drawable = drawable,
                        defaultDrawable = R.drawable.tarjeta_club
                    )
                }
            }.recycle()
        }
        @Suppress("RedundantIf")
        if (isInEditMode.not()) onAttached()
    }

    /**
     * The try expression yields Unit either way; an exception while wiring the listener is logged
     * and not rethrown.
     */
    override fun onAttached() = try {
        binding.content
            .setOnClickListener(this@ClubCardComponent::onActionClicked)
    } catch (e: Exception) {
        Logger2.e("[ClubCardComponent][initActions] ${e.localizedMessage}")
    }

    /**
     * Null puts back the coupons_card_component_action string but hides the label, which also
     * makes onActionClicked ignore taps.
     */
    fun setAction(value: String?) = value?.let {
        binding.clubCardComponentAction.text = it
        binding.clubCardComponentAction.setViewVisible(true)
    } ?: run {
        binding.clubCardComponentAction.text = context.getString(R.string.coupons_card_component_action)
        binding.clubCardComponentAction.setViewVisible(false)
    }

    private fun setActionType(action: String?) {
        // Enum valueOf throws IllegalArgumentException for a name that matches no BannerAction
        // constant; only null falls back to CLUB_CARD_CHANGE.
        actionType = action?.let { BannerAction.valueOf(it) } ?: BannerAction.CLUB_CARD_CHANGE
    }

    fun setIcon(value: Int) {
        binding.clubCardComponentImage.setImageResource(value)
    }

    fun setListener(listener: ClubCardListener?) {
        mListener = listener
    }

    /**
     * Text is rendered as HTML; null shows the club_card_invited_message_cf string instead.
     */
    fun setMessage(value: String?) = value?.let {
        binding.clubCardComponentInvitedMessage.setHtmlText(it)
    } ?: run {
        binding.clubCardComponentInvitedMessage.setHtmlText(
            context.getString(
                R.string.club_card_invited_message_cf
            )
        )
    }

    /**
     * Null leaves the current subtitle in place rather than clearing it.
     */
    fun setSubtitle(value: String?) = value?.let {
        binding.subtitle.text = it
    } ?: Unit

    /**
     * Null leaves the current title in place rather than clearing it.
     */
    fun setTitle(value: String?) = value?.let {
        binding.title.text = it
    } ?: Unit


}
