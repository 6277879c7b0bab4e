/*
 * Handles edits to the filter menu's maximum-price field: an integer above the slider's lower
 * thumb and within maxBound moves the upper thumb and is stored in maxPrice, and then the
 * presenter receives the stored range.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.text.Editable
import android.text.TextWatcher
import app.binding2.FilterMenuBinding
import kotlin.jvm.internal.Ref

class MinPriceTextWatcher(
    private val binding: FilterMenuBinding,
    private val maxPrice: Ref.FloatRef,
    private val maxBound: Float,
    private val fragment: EcommerceResultFragment,
    private val minPrice: Ref.FloatRef
): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        s.toString().toIntOrNull()?.let {
            val float = it.toFloat()
            // With a lower thumb of 100 and a maxBound of 500, 400 is accepted, 50 or 600 is
            // flagged, and 100 leaves the field state unchanged.
            if (float > binding.rangeBar.values[0] && float <= maxBound) {
                maxPrice.element = float
                binding.rangeBar.setValues(binding.rangeBar.values[0], float)
                binding.tvMaxPriceLayout.setState(0)
            } else if (float < binding.rangeBar.values[0] || float > maxBound) {
                binding.tvMaxPriceLayout.setState(-1)
            }
            fragment.mPresenter.updatePriceRange(minPrice.element, maxPrice.element)
        }
        // Keeps the cursor at the end of the text.
        binding.tvMaxPrice.setSelection(binding.tvMaxPrice.text.length)
    }
}
