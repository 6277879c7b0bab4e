package com.vellarix.crfmobile.coupon.view

import android.os.Bundle
import app.binding2.ActivityContainerBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.shopping_cart.view.ShoppingCartActivity

/**
 * The coupons screen, opened from the home, the club, the rewards and the deep links (extra
 * "pointsCardId" after a reward exchange). The coupon list (CouponListFragment) fills the content
 * frame once it comes into the build.
 */
class CouponListActivity : ShoppingCartActivity() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.coupons_title))
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** A page shown in the screen that has its own close button hides the toolbar's actions. */
    fun setButtonClose(buttonClose: Boolean) {
        binding.toolbarContent.visibility = if (buttonClose) android.view.View.GONE else android.view.View.VISIBLE
    }
}
