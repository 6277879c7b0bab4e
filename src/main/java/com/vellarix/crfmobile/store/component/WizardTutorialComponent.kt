/*
 * A ConstraintLayout that inflates a wizard layout with its content hidden. The content appears
 * once a non-empty list of drawables is passed in, and those images are shown in a pager with dot
 * indicators.
 */
package com.vellarix.crfmobile.store.component

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding2.WizardBinding
import app.coupon2.setVisibleIf
import app.mall.ui2.ImagePagerAdapter
import com.vellarix.crfmobile.R

class WizardTutorialComponent(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private lateinit var mViewPager: ImagePagerAdapter
    private lateinit var binding: WizardBinding

    /**
     * The layout is inflated during construction, so binding is set before any setter can run.
     */
    init {
        this.inflate()
    }

    fun inflate() {
        View.inflate(context, R.layout.wizard_tutorial_component, this).apply {
            binding = WizardBinding.bind(this)
        }
        // The wizard stays hidden until setItemsDrawable gets at least one image.
        binding.wizardView.setVisibleIf(false)
    }

    fun setItemsDrawable(listImages: List<Drawable>) {
        context?.let {
            // An empty list changes nothing: the view stays as it was, and any earlier adapter is
            // kept.
            if (listImages.isNotEmpty()) {
                binding.wizardView.setVisibleIf(true)
                mViewPager = ImagePagerAdapter(it, listImages)
                binding.imageViewPager.adapter = mViewPager
                binding.tabDots.setupWithViewPager(binding.imageViewPager, true)
            }
        }
    }

    fun setTitle(text: String?) {
        // A null title is shown as an empty string, which clears any earlier text.
        binding.tvWizardTitle.setText(text ?: "")
    }

}
