/*
 * Handles edits to the filter menu's minimum-price field: a valid integer moves the slider's lower
 * thumb and is stored in minPrice, and then the presenter receives the stored range.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.text.Editable
import android.text.TextWatcher
import app.binding2.FilterMenuBinding
import kotlin.jvm.internal.Ref

class MaxPriceTextWatcher(
    private val binding: FilterMenuBinding,
    private val minPrice: Ref.FloatRef,
    private val minBound: Float,
    private val maxBound: Float,
    private val fragment: EcommerceResultFragment,
    private val maxPrice: Ref.FloatRef
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Text that is not an integer, such as empty or decimal input, skips all updates.
        s.toString().toIntOrNull()?.let {
            val float = it.toFloat()
            // With an upper thumb of 300 and bounds 0..500, 120 is accepted, 350 is flagged, and
            // 300 hits neither branch.
            if (float < binding.rangeBar.values[1] && float >= minBound && float <= maxBound) {
                minPrice.element = float
                binding.rangeBar.setValues(float, binding.rangeBar.values[1])
                binding.tvMinPriceLayout.setState(0)
            } else if (float > binding.rangeBar.values[1] || float < minBound) {
                binding.tvMinPriceLayout.setState(-1)
            }
            fragment.mPresenter.updatePriceRange(minPrice.element, maxPrice.element)
        }
        binding.tvMinPrice.setSelection(binding.tvMinPrice.text.length)
    }
}
