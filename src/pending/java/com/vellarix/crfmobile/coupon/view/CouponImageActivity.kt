/*
 * Shows one coupon image: onCreate inflates the binding, loads the URL from the IMAGE_SHOW intent
 * extra with a placeholder, and finishes on the close button.
 */
package com.vellarix.crfmobile.coupon.view

import android.annotation.SuppressLint
import android.os.Bundle
import com.vellarix.crfmobile.base.extensions.loadUrlWithPlaceholder
import common.CouponImageBinding

class CouponImageActivity : CouponBaseActivity() {

    lateinit var binding: CouponImageBinding

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so it must be assigned here before any view is touched.
        binding = CouponImageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getStringExtra returns null when the extra is missing, and that null is passed on as is.
        binding.couponImage.loadUrlWithPlaceholder(intent.getStringExtra("IMAGE_SHOW"))

        binding.closeButton.setOnClickListener {
            finish()
        }

    }
}
