/*
 * Payment-card view that shows either a card row with a switch or a banner with title, message and
 * action button, chosen by a PaymentStatus. The status comes from the XML integer attribute
 * through PaymentStatus.fromValue or from a setStatus call, and is kept so the banner button can
 * report its BannerAction. Taps on the card row or its action text report CARD_PAYMENT_CHANGE to
 * the PaymentListener, but only while that action text is non-empty.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.binding2.PaymentCardBinding
import app.resources2.StyleableIds
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch.CustomSwitchCheckedListener
import logging.Logger2 as Logger
import payment.PaymentType
import banner.BannerAction

class CardPaymentComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ViewStateLayout(context, attrs) {
    var attrs: AttributeSet? = attrs
    private var listener: PaymentListener? = null

    lateinit var binding: PaymentCardBinding
    /**
     * Declared before the init block so its null initializer runs first; init can then set it from
     * the XML status attribute without it being reset afterwards.
     */
    private var status: PaymentStatus? = null

    init {
        init()
    }

    interface PaymentListener : ViewStateLayout.ActionView

    /**
     * value is the integer used by the XML status attribute; the text fields are string resource
     * ids and action is what the banner button reports, all filled only for the three banner
     * statuses and left at -1 or null elsewhere.
     */
    enum class PaymentStatus(
        val value: Int,
        var textTitle: Int = -1,
        var textMessage: Int = -1,
        var textAction: Int = -1,
        var action: BannerAction? = null
    ) {
        UNDEFINED(-1),
        CARD_ON(0),
        CARD_ON_CHECKED_ON(1),
        CARD_ON_CHECKED_OFF(2),
        CARD_ON_SECURITY_OFF(
            value = 3,
            textTitle = R.string.fast_payment_my_wallet_title,
            textMessage = R.string.fast_payment_no_security,
            textAction = R.string.fast_payment_add_security,
            action = BannerAction.ADD_SECURITY
        ),
        CARD_ON_SECURITY_ON_OTP_OFF(
            value = 4,
            textTitle = R.string.fast_payment_my_wallet_title,
            textMessage = R.string.fast_payment_no_activated,
            textAction = R.string.fast_payment_add_security_title,
            action = BannerAction.MY_WALLET
        ),
        CARD_OFF(
            value = 5,
            textTitle = R.string.fast_payment_add_pass_title,
            textMessage = R.string.fast_payment_no_pass_text,
            textAction = R.string.fast_payment_add_pass,
            action = BannerAction.ADD_PASS
        ),
        CARD_OFF_CHECKED_ON(6),
        CARD_ON_SWITCH_GONE(7);

        companion object {
            // Unknown values fall back to UNDEFINED
            fun fromValue(value: Int): PaymentStatus? = when (value) {
                CARD_ON.value -> CARD_ON
                CARD_ON_CHECKED_ON.value -> CARD_ON_CHECKED_ON
                CARD_ON_CHECKED_OFF.value -> CARD_ON_CHECKED_OFF
                CARD_ON_SWITCH_GONE.value -> CARD_ON_SWITCH_GONE
                CARD_ON_SECURITY_OFF.value -> CARD_ON_SECURITY_OFF
                CARD_ON_SECURITY_ON_OTP_OFF.value -> CARD_ON_SECURITY_ON_OTP_OFF
                CARD_OFF.value -> CARD_OFF
                CARD_OFF_CHECKED_ON.value -> CARD_OFF_CHECKED_ON
                else -> UNDEFINED
            }
        }
    }

    /**
     * listener and status are read at tap time, so setListener and setStatus may be called after
     * construction. setAction(null) empties the action text, which turns both card taps into
     * no-ops.
     */
    override fun onAttached() {
        try {
            binding.cardContent.setOnClickListener {
                listener?.run {
                    if(binding.cardAction.text.toString().isNotEmpty()) {
                        this.onActionRequested(BannerAction.CARD_PAYMENT_CHANGE)
                    }
                }
            }
            binding.cardAction.setOnClickListener {
                listener?.run {
                    if(binding.cardAction.text.toString().isNotEmpty()) {
                        this.onActionRequested(BannerAction.CARD_PAYMENT_CHANGE)
                    }
                }
            }
            // Only CARD_ON_SECURITY_OFF, CARD_ON_SECURITY_ON_OTP_OFF and CARD_OFF carry an action,
            // so for every other status this tap does nothing.
            binding.messageAction.setOnClickListener {
                status?.action?.let {
                    listener?.run {
                        this.onActionRequested(it)
                    }
                }
            }
        }catch (ex: Exception){
            Logger.e("[CardPaymentComponent][initActions] ${ex.localizedMessage}")
        }
    }

    /**
     * Maps the XML integer to a status and applies it; an unknown number applies UNDEFINED, which
     * hides the main, card and action containers.
     */
    private fun setStatus(value: Int){
        status = PaymentStatus.fromValue(value)
        status?.run {
            setStatus(this)
        }
    }

    fun setSwitchVisibility(visibilityType: Int){
        binding.switchCard.visibility = visibilityType
    }

    fun init(){
        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = PaymentCardBinding.inflate(inflate, this, true)

        // Indices follow StyleableIds.cardPaymentComponent: 2 image, 4 title, 1 subtitle, 0 action
        // text, 3 status. Without a status attribute the default -1 maps to UNDEFINED, so the
        // component starts with all three containers hidden.
        attrs?.run {
            val attributes = context.obtainStyledAttributes(this, StyleableIds.cardPaymentComponent)
            // The image falls back to the PASS icon.
            setImage(attributes.getResourceId(2, PaymentType.PASS.icon()))
            setTitle(attributes.getString(4))
            setSubtitle(attributes.getString(1))
            setAction(attributes.getString(0))
            setStatus(attributes.getInt(3, PaymentStatus.UNDEFINED.value))
            attributes.recycle()
        }
        if (!this.isInEditMode){
            onAttached()
        }
    }

    fun setListener(listener: PaymentListener?) {
        this.listener = listener
    }

    /**
     * Null clears and hides the action text; the card click handlers treat that empty text as no
     * change action being offered.
     */
    fun setAction(value: String?) {
        value?.run {
            binding.cardAction.text = value
            binding.cardAction.isVisible = true
        } ?: kotlin.run {
            binding.cardAction.text = ""
            binding.cardAction.isVisible = false
        }
    }
    fun setOnCheckedChangeListener(listener: CustomSwitchCheckedListener?) {
        binding.switchCard.setOnCheckedChangeListener(listener)
    }

    fun setSubtitle(value: String?) {
        // Null is passed straight through and leaves the subtitle empty.
        binding.cardPayment.text = value
    }

    fun setTitle(value: String?) {
        binding.cardName.text = value
    }

    fun setSwitchChecked(value: Boolean){
        binding.switchCard.setChecked(value)
    }

    fun setImage(value: Int){
        binding.cardImage.setImageResource(value)
    }
    fun setImage(paymentType: PaymentType){
        binding.cardImage.setImageResource(paymentType.image())
    }
    /**
     * Stores the status for the banner click, then shows the matching container. Each branch sets
     * only the views it names: only CARD_ON_SWITCH_GONE hides the switch and no branch shows it
     * again, so it stays hidden until setSwitchVisibility. CARD_OFF_CHECKED_ON falls to else,
     * changing no view but still being stored.
     */
    fun setStatus(status: PaymentStatus) {
        this.status = status
        when (status) {
            PaymentStatus.CARD_ON_SWITCH_GONE -> {
                binding.mainContent.setVisibility(View.VISIBLE)
                binding.cardContent.setVisibility(View.VISIBLE)
                binding.actionContent.setVisibility(View.GONE)
                binding.switchCard.setVisibility(View.GONE)
            }
            PaymentStatus.UNDEFINED -> {
                binding.mainContent.setVisibility(View.GONE)
                binding.cardContent.setVisibility(View.GONE)
                binding.actionContent.setVisibility(View.GONE)
            }
            // Keeps the switch row but hides the card details and unchecks the switch.
            PaymentStatus.CARD_ON_CHECKED_OFF -> {
                binding.mainContent.setVisibility(View.VISIBLE)
                binding.cardContent.setVisibility(View.GONE)
                binding.actionContent.setVisibility(View.GONE)
                binding.switchCard.setChecked(false)
            }
            PaymentStatus.CARD_ON, PaymentStatus.CARD_ON_CHECKED_ON -> {
                binding.mainContent.setVisibility(View.VISIBLE)
                binding.cardContent.setVisibility(View.VISIBLE)
                binding.cardAction.setVisibility(View.VISIBLE)
                binding.actionContent.setVisibility(View.GONE)
            }
            // Only these statuses fill the banner, so getString is never called with the -1
            // defaults.
            PaymentStatus.CARD_ON_SECURITY_OFF, PaymentStatus.CARD_ON_SECURITY_ON_OTP_OFF, PaymentStatus.CARD_OFF -> {
                binding.mainContent.setVisibility(View.GONE)
                binding.cardContent.setVisibility(View.GONE)
                binding.actionContent.setVisibility(View.VISIBLE)

                binding.actionTitle.text = context.getString(status.textTitle)
                binding.messageDescription.text = context.getString(status.textMessage)
                binding.messageAction.text = context.getString(status.textAction)
            }
            else -> {}
        }
    }
}
