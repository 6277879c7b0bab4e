/*
 * Shows a list of coupons as swipeable pages in a ViewPager and keeps the host toolbar and
 * analytics in step with the page on screen. setCouponData must run before onCreateView, because
 * setupPager reads coupons, position and showSwitch to build the adapter and pick the first page.
 * The position field is the shared state: the page listener writes it, and updateToolbarForCoupon
 * and trackCouponDetail read it after checking it against the list size. onResume reapplies the
 * title, and onDestroyView puts the coupon list title back on the host.
 */
package com.vellarix.crfmobile.coupon.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.base.BaseActivity
import app.base.BaseFragment2
import app.binding2.CouponViewPagerBinding
import app.coupon.CouponPagerAdapter
import analytics2.AnalyticsTracker
import analytics3.CouponScreen
import app.barcode.AppStrings
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.refuel.view.RefuelActivity

class CouponPagerFragment : BaseFragment2() {lateinit var binding:CouponViewPagerBinding
    /**
     * Index of the page on screen; it starts as the value given to setCouponData and then follows
     * page selection.
     */
    private var position = 0
    private var coupons: List<Coupon> = ArrayList()
    private var showSwitch = false

    private fun refreshTitle() {
        updateToolbarForCoupon()
    }

    private fun setToolbarTitle(isMulticoupon: Boolean) {
        // All three known host activities get the same detail title; any other host leaves the
        // toolbar unchanged.
        if (activity is RefuelActivity) {
            (activity as RefuelActivity).setToolbarText(getString(R.string.coupon_detail_title))
        } else if (activity is CarrefourPayActivity) {
            (activity as CarrefourPayActivity).setToolbarText(getString(R.string.coupon_detail_title))
        } else if (activity is CouponListActivity) {
            (activity as CouponListActivity).setToolbarText(getString(R.string.coupon_detail_title))
        }
    }

    private fun trackCouponDetail() {
        val mall: Mall?
        val couponType: String
        
        // Mall and coupon title are resolved per host: the list screen asks its presenter for the
        // active mall, the pay screen uses its payment mall, and any other host gets an empty type
        // and no mall.
        if (activity is CouponListActivity) {
            couponType = if (coupons.isNotEmpty() && position < coupons.size) {
                getCouponTitle(coupons[position])
            } else {
                ""
            }
            val activity = activity as CouponListActivity
            mall = activity.presenter?.getActiveMall()
        } else if (activity is CarrefourPayActivity) {
            couponType = if (coupons.isNotEmpty() && position < coupons.size) {
                getCouponTitle(coupons[position])
            } else {
                ""
            }
            val activity = activity as CarrefourPayActivity
            // In this activity the mall is the one the payment runs in.
            mall = activity.payMall()
        } else {
            couponType = ""
            mall = null
        }

        // Track with the coupon code if available
        if (coupons.isNotEmpty() && position < coupons.size) {
            val couponCode = coupons[position].couponCode
            // Only sent when the position indexes a real coupon; couponCode falls back to an
            // empty string if a coupon has none.
            AnalyticsTracker.sendCouponEvent(
                requireActivity(), 
                CouponScreen.COUPON_DETAIL, 
                mall, 
                couponType,
                couponCode ?: ""
            )
        }
    }

    /**
     * Helper method to get the coupon title based on coupon type
     */
    private fun getCouponTitle(coupon: Coupon): String {
        // Example: a MultiCoupon always gets the multi title; a plain coupon whose couponTexts is
        // null or empty falls back to the generic detail title.
        return if (coupon is MultiCoupon) {
            AppStrings.getString3(R.string.coupon_multi_detail_title)
        } else {
            coupon.couponTexts?.firstOrNull()?.text 
                ?: AppStrings.getString3(R.string.coupon_detail_title)
        }
    }

    private fun setupPager() {
        if (coupons.isNotEmpty()) {
            // The limit equals the page count, so every page stays alive. With 4 coupons, at most
            // 3 pages sit beside the current one, which is below the limit of 4.
            binding.viewpagerCoupons.setOffscreenPageLimit(coupons.size)
        }
        childFragmentManager.let {
            val pagerAdapter = CouponPagerAdapter(it, coupons, showSwitch)
            binding.viewpagerCoupons.adapter = pagerAdapter
            // The current item is set before the listener is added, so this first selection fires
            // no callback; the two calls below handle the first page instead.
            binding.viewpagerCoupons.currentItem = position
            updateToolbarForCoupon()
            trackCouponDetail()
            binding.viewpagerCoupons.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Position is stored first because the title and tracking calls read the
                    // field, not the callback argument.
                    setCurrentPosition(position)
                    refreshTitle()
                    trackCurrentCoupon()
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
            })

            binding.indicator.setViewPager(binding.viewpagerCoupons)
            binding.constraintIndicator.setOnClickListener {onNextClick(it) }
        }
    }
 private fun onNextClick(view: View) {

}

    private fun updateToolbarForCoupon() {
        // This is the same bounds check as position < coupons.size; an empty list or an
        // out-of-range position still gets the detail title.
        if (coupons.isNotEmpty() && coupons.size - 1 >= position) {
            if (coupons[position] is MultiCoupon) {
                setToolbarTitle(true)
            } else {
                setToolbarTitle(false)
            }
        } else {
            setToolbarTitle(false)
        }
    }
    
    /**
     * Track the current coupon that is being shown in detail
     */
    private fun trackCurrentCoupon() {
        // Simply call the trackCouponDetail method which will handle all the tracking
        trackCouponDetail()
    }

    private fun setCurrentPosition(newPosition: Int) {
        this.position = newPosition
    }

    /**
     * Only stores the values; the pager is built in onCreateView, and calling this later does not
     * rebuild it.
     */
    fun setCouponData(couponsList: List<Coupon>, position: Int, showSwitch: Boolean, from: CouponListFragment.ComingFrom?) {
        this.coupons = couponsList
        this.showSwitch = showSwitch
        this.position = position
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CouponViewPagerBinding.inflate(layoutInflater, container, false)
        setupPager()
        return binding.root
    }

    /**
     * Restores the list title on the host; the cast requires the host to extend BaseActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as BaseActivity).setToolbarText(getString(R.string.coupon_list_toolbar))
    }

    /**
     * Reapplies the title for the current position each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        updateToolbarForCoupon()
    }
}
