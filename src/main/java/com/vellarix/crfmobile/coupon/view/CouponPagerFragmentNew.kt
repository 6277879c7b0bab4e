/*
 * Shows a swipeable pager of coupons taken from navigation arguments, opening on the given
 * position. initView reads the arguments first, because the chrome, the pager, the title and the
 * analytics all depend on the fields they fill. Each page change updates currentIndex, reapplies
 * the toolbar title and logs a detail event for the new coupon. A back callback tied to the view
 * lifecycle replaces the default back handling. The title is reapplied on every resume.
 */
package com.vellarix.crfmobile.coupon.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import app.base.BaseFragment2
import app.binding2.CouponViewPagerBinding
import app.coupon.CouponPagerAdapter
import app.barcode.AppStrings
import app.coupon2.fromJson
import analytics2.AnalyticsTracker
import analytics3.CouponScreen
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.refuel.view.RefuelActivity

class CouponPagerFragmentNew : BaseFragment2() {
    private val args: CouponPagerFragmentArgs by navArgs()

    private var coupons: List<Coupon> = ArrayList()
    private var showSwitch = false
    private var currentIndex = 0
    private var mall: Mall? = null
    private var hideToolbar = false

    lateinit var binding: CouponViewPagerBinding

    private fun readArguments() {
        coupons        = args.listCoupon?.toList() ?: emptyList()
        showSwitch     = args.showSwitch
        currentIndex   = args.position
        // The mall arrives as a JSON string and is parsed here. It stays null when the argument is
        // absent, and logging then never runs.
        mall           = args.mall?.let { it.fromJson(Mall::class) as Mall? }
        hideToolbar    = args.hideNavBar
    }

    private fun getCouponTitle(coupon: Coupon): String {
        // The non-null assertions throw if AppStrings returns null for these string resources.
        if (coupon is MultiCoupon) return AppStrings.getString(R.string.coupon_multi_detail_title)!!
        // Uses the first coupon text, or the generic detail title when the list is null or empty
        // or that text is null.
        return (coupon.couponTexts?.firstOrNull()?.text ?: AppStrings.getString(R.string.coupon_detail_title))!!
    }

    private fun navigateBack() {
        if (activity is HomeActivity) {
            // Only a HomeActivity host navigates up. In other hosts the enabled callback takes the
            // back press and does nothing.
            findNavController().navigateUp()
        }
    }

    /**
     * The argument is inverted, so hideToolbar true hides the HomeActivity navigation. Other hosts
     * are left untouched.
     */
    private fun setHomeChromeVisible(hide: Boolean) {
        (activity as? HomeActivity)?.setNavigationVisible(!hide)
    }

    private fun applyTitle(isMultiCoupon: Boolean) {
        // Each of the four listed host types gets the generic detail title. Any other host keeps
        // its current title.
        when (val hostActivity = activity) {
            is RefuelActivity        -> hostActivity.setToolbarTitle(getString(R.string.coupon_detail_title))
            is CarrefourPayActivity  -> hostActivity.setToolbarTitle(getString(R.string.coupon_detail_title))
            is CouponListActivity    -> hostActivity.setToolbarTitle(getString(R.string.coupon_detail_title))
            is HomeActivity          -> hostActivity.setToolbarTitle(getString(R.string.coupon_detail_title))
        }
    }

    private fun updateTitleForPage() {
        // The bounds check guards against a position outside the list. For example, with 3
        // coupons, index 3 gives false and does not throw.
        val isMultiCoupon = coupons.isNotEmpty()
                && coupons.size - 1 >= currentIndex
                && coupons[currentIndex] is MultiCoupon
        applyTitle(isMultiCoupon)
    }

    private fun registerBackCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = navigateBack()
            }
        )
    }

    private fun setupPager() {
        val totalCoupons = coupons.size
        if (totalCoupons > 0) {
            // Keeping as many pages off screen as there are coupons keeps every page alive, for
            // example a limit of 5 for 5 coupons. An empty list leaves the pager default
            // unchanged.
            binding.viewpagerCoupons.offscreenPageLimit = totalCoupons
        }

        binding.viewpagerCoupons.adapter =
            CouponPagerAdapter(childFragmentManager, coupons, showSwitch)
        // Set after the adapter so the requested position exists.
        binding.viewpagerCoupons.currentItem = currentIndex

        binding.viewpagerCoupons.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // currentIndex must be updated before the title and the log, because both read
                    // it.
                    currentIndex = position
                    updateTitleForPage()
                    logCouponDetailView()
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = Unit

                override fun onPageScrollStateChanged(state: Int) = Unit
            }
        )

        // The indicator is bound after the adapter is set, so it can count the pages.
        binding.indicator.setViewPager(binding.viewpagerCoupons)
    }

    private fun initView() {
        readArguments()
        setHomeChromeVisible(hideToolbar)
        setupPager()
        updateTitleForPage()
        logCouponDetailView()
    }

    private fun logCouponDetailView() {
        val currentMall = mall ?: return
        // Besides needing a mall, this skips an empty list or an index past the end, for example
        // index 4 with 4 coupons. The event uses the page title and the coupon code, or an empty
        // string when the code is null.
        if (coupons.isEmpty() || currentIndex >= coupons.size || mall == null) return
        AnalyticsTracker.sendCouponEvent(
            requireActivity(),
            CouponScreen.COUPON_DETAIL,
            currentMall,
            getCouponTitle(coupons[currentIndex]),
            coupons[currentIndex].couponCode.orEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CouponViewPagerBinding.inflate(layoutInflater)
        initView()
        registerBackCallback()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the host toolbar title each time the fragment becomes active again.
        updateTitleForPage()
    }
}
