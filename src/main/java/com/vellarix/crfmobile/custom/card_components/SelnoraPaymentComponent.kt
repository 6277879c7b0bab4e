/*
 * Thin view that inflates its layout at construction and forwards calls to two of its views: click
 * handling and visibility go to the card, and checked state, label and checked listener go to the
 * switch.
 */
package com.vellarix.crfmobile.custom.card_components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.binding2.SelnoraPaymentBinding
import app.coupon2.setVisibleIf
import app.ui2.ViewStateLayout
import com.vellarix.crfmobile.custom.switch_component.CustomSwitch.CustomSwitchCheckedListener

class SelnoraPaymentComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ViewStateLayout(context, attrs) {
    /**
     * Declared before binding because property initializers run in declaration order and the
     * inflate call below reads this value.
     */
    private val inflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val binding: SelnoraPaymentBinding =
        SelnoraPaymentBinding.inflate(inflater, this, true)

    fun setOnShowChequezumsAllCardListener(clickListener: View.OnClickListener) {
        binding.cardSelnoraComponentCard.setOnClickListener(clickListener)
    }

    fun setCardVisible(isVisible: Boolean){
        binding.cardSelnoraComponentCard.setVisibleIf(isVisible)
    }

    fun setCheckZumChecked(isChecked: Boolean){
        binding.cardSelnoraComponentSwitch.setChecked(isChecked)
    }

    fun setCheckZumQuantity(quantity: String){
        binding.cardSelnoraComponentSwitch.setLabel(quantity)
    }

    fun setOnCheckedChangeListener(listener: CustomSwitchCheckedListener?) {
        binding.cardSelnoraComponentSwitch.setOnCheckedChangeListener(listener)
    }
}
