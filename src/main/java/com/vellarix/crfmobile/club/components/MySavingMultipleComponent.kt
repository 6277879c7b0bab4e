/*
 * Fills a savings summary of up to three year-and-amount rows, inflated from one layout into this
 * ConstraintLayout. Construction inflates and binds the layout, then hides every row, the header
 * and both arrows. Callers then reveal rows with showFirstSaving, showSecondSaving and
 * showThirdSaving, and each of these writes only its own row's views. Only showFirstSaving reveals
 * the header, so the title appears only once that method is called.
 */
package com.vellarix.crfmobile.club.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.SavingsSummaryBinding
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.currency.Currency
import app.currency.Money
import com.vellarix.crfmobile.R
import java.math.BigDecimal

class MySavingMultipleComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    /**
     * Set once by initViews from the init block, so every show method can use it after
     * construction; as a lateinit, any access before that would throw.
     */
    private lateinit var binding: SavingsSummaryBinding

    init {
        initViews()
    }

    fun showFirstSaving(year: String?, amount: Float?) {
        binding.tvHowSaving.setVisibleIf(true)
        binding.clSaving1.setVisibleIf(true)

        binding.tvYear1.text = year ?: ""
        binding.tvAmount1.text = if (amount != null) {
            // A null amount leaves the text empty rather than showing a formatted zero. The float
            // is widened to double before the BigDecimal is built, so its exact binary value (0.1f
            // becomes 0.100000001490116...) reaches Money's formatting.
            Money(BigDecimal(amount.toDouble()), Currency.EURO).toString()
        } else {
            ""
        }
    }

    /**
     * hightlight defaults to false, which gives grey text with the amount at 18sp; true switches
     * the year and amount to the primary color with the amount at 22sp. Both branches set every
     * style, so a row that is filled again never keeps the previous call's styling.
     */
    fun showSecondSaving(year: String?, amount: Float?, hightlight: Boolean = false) {
        binding.clSaving2.setVisibleIf(true)
        binding.ivArrow2.setVisibleIf(true)

        binding.tvYear2.text = year ?: ""
        binding.tvAmount2.text = if (amount != null) {
            Money(BigDecimal(amount.toDouble()), Currency.EURO).toString()
        } else {
            ""
        }
        if (hightlight) {
            binding.tvYear2.setTextColorRes(R.color.carrefourPrimaryText)
            binding.tvAmount2.setTextColorRes(R.color.carrefourPrimaryText)
            binding.tvAmount2.textSize = 22f
        } else {
            binding.tvYear2.setTextColorRes(R.color.grey_subtitle)
            binding.tvAmount2.setTextColorRes(R.color.grey_subtitle)
            binding.tvAmount2.textSize = 18f
        }
    }

    // All savings sections start hidden until they are filled in
    fun initViews() {
        val view = inflate(context, R.layout.my_saving_multiple_component, this)
        binding = SavingsSummaryBinding.bind(view)

        binding.tvHowSaving.setVisibleIf(false)
        binding.clSaving1.setVisibleIf(false)
        binding.clSaving2.setVisibleIf(false)
        binding.clSaving3.setVisibleIf(false)
        binding.ivArrow2.setVisibleIf(false)
        binding.ivArrow3.setVisibleIf(false)
    }

    fun setInvisibleThirdElement(invisible: Boolean) {
        // INVISIBLE hides the third row but keeps its space in the layout. showThirdSaving also
        // sets this view's visibility through setVisibleIf, so whichever of the two calls runs
        // last decides what is shown.
        binding.clSaving3.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Like the second row, this one reveals its arrow, but hightlight has no default here.
     */
    fun showThirdSaving(year: String?, amount: Float?, hightlight: Boolean) {
        binding.clSaving3.setVisibleIf(true)
        binding.tvYear3.text = year ?: ""

        binding.ivArrow3.setVisibleIf(true)

        binding.tvAmount3.text = if (amount != null) {
            Money(BigDecimal(amount.toDouble()), Currency.EURO).toString()
        } else {
            ""
        }
        // The highlighted case uses the primary color and a larger size; otherwise the row gets
        // the same subtitle styling as a non-highlighted second row.
        if (hightlight) {
            binding.tvYear3.setTextColorRes(R.color.carrefourPrimaryText)
            binding.tvAmount3.setTextColorRes(R.color.carrefourPrimaryText)
            binding.tvAmount3.textSize = 22f
        } else {
            binding.tvYear3.setTextColorRes(R.color.grey_subtitle)
            binding.tvAmount3.setTextColorRes(R.color.grey_subtitle)
            binding.tvAmount3.textSize = 18f
        }
    }
}
