package com.vellarix.crfmobile.selnora.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.SelnoraCardBinding2
import com.vellarix.crfmobile.model.selnora.GivenSelnora
import text.format.formatAmount

/**
 * Card of one given selnora in the list (layout_selnora_card): the amount, who sent it, and a
 * button that runs the navigation the list holder was given.
 */
class ComponentSelnoraCard(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: SelnoraCardBinding2 = SelnoraCardBinding2.inflate(LayoutInflater.from(context), this, true)

    /** Amounts arrive in cents and are shown in units, as the other selnora screens do. */
    fun setData(data: GivenSelnora, navigate: () -> Unit) {
        binding.amount.text = (data.amountInCents.toDouble() / 100).toString().formatAmount()
        binding.sender.text = data.givenByUserName.orEmpty()
        binding.button.setOnClickListener { navigate() }
    }
}
