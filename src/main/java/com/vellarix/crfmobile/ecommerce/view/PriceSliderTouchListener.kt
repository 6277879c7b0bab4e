/*
 * Reacts to drags on the filter menu's price slider: focus leaves both price text fields when a
 * drag starts, and the presenter gets the two thumb values only on release.
 */
package com.vellarix.crfmobile.ecommerce.view

import app.binding2.FilterMenuBinding
import com.google.android.material.slider.RangeSlider

class PriceSliderTouchListener(
    private val binding: FilterMenuBinding,
    private val fragment: EcommerceResultFragment
) : RangeSlider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: RangeSlider) {
        binding.tvMinPrice.clearFocus()
        binding.tvMaxPrice.clearFocus()
    }

    override fun onStopTrackingTouch(slider: RangeSlider) {
        fragment.mPresenter.updatePriceRange(slider.values[0],slider.values[1])
    }
}
