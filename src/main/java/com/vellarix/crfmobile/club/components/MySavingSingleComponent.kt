/*
 * Shows one year-and-amount savings row under a header, inflated from one layout into this
 * ConstraintLayout. Construction inflates and binds the layout and hides both views, and
 * showFirstSaving later reveals them and fills in the year and the amount.
 */
package com.vellarix.crfmobile.club.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SavingBinding
import app.coupon2.setVisibleIf
import app.currency.Currency
import app.currency.Money
import com.vellarix.crfmobile.R
import java.math.BigDecimal

class MySavingSingleComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Set once by initViews from the init block, so showFirstSaving can use it after construction.
     */
    private lateinit var binding: SavingBinding

    init {
        initViews()
    }

    fun showFirstSaving(year: String?, amount: Float?) {
        binding.tvHowSaving.setVisibleIf(true)
        binding.clSaving1.setVisibleIf(true)

        binding.tvYear.text = year ?: ""
        // A null amount leaves the text empty; otherwise the float is widened to double and
        // formatted as euros by Money.
        binding.tvAmount.text = if (amount != null) {
            Money(BigDecimal(amount.toDouble()), Currency.EURO).toString()
        } else {
            ""
        }
    }

    // The savings section starts hidden until it is filled in
    fun initViews() {
        val view = inflate(context, R.layout.my_saving_single_component, this)
        binding = SavingBinding.bind(view)

        binding.tvHowSaving.setVisibleIf(false)
        binding.clSaving1.setVisibleIf(false)
    }
}
