/*
 * Shows the outcome of a gamification coupon redemption. On view creation the fragment reads a
 * coupon id and a no-coupon flag from its arguments, attaches itself to the injected presenter and
 * asks it to redeem. The overridden view methods then fill the screen: onCouponSelected builds the
 * barcode, foot text, card list and analytics for a coupon, while onRetry and onRefresh show the
 * empty state instead. The host activity sets the origin used for the foot text and card adapter,
 * and decides how back and dismiss navigate.
 */
package com.vellarix.crfmobile.gamification.view

import analytics2.AnalyticsTracker
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.BarcodeGenerator2
import app.base.BaseActivity
import com.google.zxing.WriterException
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.coupon.view.CouponListFragment
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon
import app.coupon.CouponCardAdapter
import coupon2.CouponPresenter
import coupon.WelnoRel
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.GamificationCouponDetailBinding
import app.gamification.injection.CouponDetailHiltFragment
import app.gamification.injection.GamificationCouponDetailArgs
import javax.inject.Inject
import logging.Logger2
import com.vellarix.crfmobile.base.extensions.logFragmentMessage
import analytics3.CouponScreen

@AndroidEntryPoint
class GamificationCouponDetailFragment : CouponDetailHiltFragment(), WelnoRel {
    @Inject
    lateinit var presenter: CouponPresenter
    lateinit var couponId: String
    private var coupon: Coupon? = null
    var winNoCoupon: Boolean = false
    /**
     * Set once in onCreateView from the host activity and never cleared, so it is non-null by the
     * time any coupon is shown.
     */
    private var origin: CouponListFragment.ComingFrom? = null
    private var adapter: CouponCardAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Holds a Code 128 barcode image, not a QR code. If generation fails it keeps its previous
     * value, which is null for the first coupon.
     */
    private var qrBitmap: Bitmap? = null
    lateinit var binding: GamificationCouponDetailBinding
    private val args: GamificationCouponDetailArgs by navArgs()

    private fun returnToHome() {
        (activity as? com.vellarix.crfmobile.home.view.HomeActivity)?.let { homeActivity ->
            homeActivity.navigateToHome()
        }
    }

    /**
     * The callback is enabled from construction, so every back press goes home. It is tied to
     * viewLifecycleOwner, so it is removed when the view is destroyed.
     */
    private fun registerBackCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                returnToHome()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Chooses the exit route by host type: HomeActivity goes home, InboxActivity goes back through
     * its router, and any other activity falls back to the system back press.
     */
    override fun onDismiss() {
        val currentActivity = activity
        when (currentActivity) {
            is com.vellarix.crfmobile.home.view.HomeActivity -> {
                currentActivity.navigateToHome()
            }
            is com.vellarix.crfmobile.inbox.view.InboxActivity -> {
                // InboxActivity uses its own router
                (currentActivity as BaseActivity).getRouter().navigateBack(this)
            }
            else -> {
                // Other activities use the activity back press
                requireActivity().onBackPressed()
            }
        }
    }

    /**
     * Reveals the empty view and reports a COUPON_WIN event with no mall and empty title and scope
     * strings. The event is skipped when the fragment is detached.
     */
    override fun onRetry() {
        binding.viewGamificationCouponEmpty.visibility = View.VISIBLE
        activity?.let {
            AnalyticsTracker.sendCouponEvent(it, CouponScreen.COUPON_WIN, null, "", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Obtain view binding via generated Binding class
        binding = GamificationCouponDetailBinding.inflate(layoutInflater)
        hideLoading()
        // The first matching host wins: CarrefourPayActivity gives CPAY, RefuelActivity gives
        // FUELSTATION, and any other host gives CLUB.
        origin = (activity as? com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity)?.let {
            CouponListFragment.ComingFrom.CPAY
        } ?: (activity as? com.vellarix.crfmobile.refuel.view.RefuelActivity)?.let {
            CouponListFragment.ComingFrom.FUELSTATION
        } ?: run {
            CouponListFragment.ComingFrom.CLUB
        }
        if (arguments != null) {
            // A missing key yields the "" default, and orEmpty also turns a stored null into "",
            // so couponId is never null here.
            couponId = arguments?.getString("couponId", "").orEmpty()
            winNoCoupon = arguments?.getBoolean("winNoCoupon", false) ?: false
        }
        // The view is attached before redeemCoupon is called, so the presenter has a view to
        // deliver results to.
        presenter.attachView(this)
        // couponId is lateinit and only assigned when arguments exist, so reading it unguarded
        // would throw; with no arguments an empty id is logged and sent to the redeem call.
        val id = if (this::couponId.isInitialized) couponId else ""
        logFragmentMessage("GamificationCouponDetailFragment() " + id)
        logFragmentMessage("GamificationCouponDetailFragment().winNoCoupon: "+winNoCoupon)
        presenter.redeemCoupon(id, winNoCoupon)
        // Taps on the OK button go straight to the presenter rather than being handled in this
        // fragment.
        binding.buttonOk.setListener(presenter)

        // Register back callback only when hosted by HomeActivity
        if (activity is com.vellarix.crfmobile.home.view.HomeActivity) {
            registerBackCallback()
        }

        return binding.root
    }

    override fun onCouponSelected(coupon: Coupon) {
        this.coupon = coupon
        val isMultiCoupon = (coupon is MultiCoupon)
        if (isMultiCoupon) {
            binding.couponDetailQr.visibility = View.VISIBLE
            binding.couponDetailEan.visibility = View.VISIBLE
            try {
                // Encodes the coupon code as Code 128. On WriterException only the image view is
                // hidden, and the code text below it is still shown.
                qrBitmap = BarcodeGenerator2.code128BitmapWriter(coupon.couponCode, 115)
            } catch (e: WriterException) {
                binding.couponDetailQr.visibility = View.GONE
            }
            // Called after the try/catch, so the generator's resources are released whether or not
            // encoding succeeded.
            BarcodeGenerator2.releaseImageResources()
            // The non-null assertion holds because this.coupon was assigned from the non-null
            // parameter just above.
            binding.couponDetailEan.text = this.coupon!!.couponCode
            binding.couponDetailQr.setImageBitmap(qrBitmap)
        } else {
            binding.couponDetailQr.visibility = View.GONE
            binding.couponDetailEan.visibility = View.GONE
        }

        var title = ""
        if (isMultiCoupon) {
            binding.couponDetailFeet.visibility = View.VISIBLE
            binding.couponDetailQr.setImageBitmap(qrBitmap)

            val multiCoupon = coupon as MultiCoupon
            var feetHtml = ""
            if (multiCoupon.footCoupon != null) {
                val text: Array<String?>? = multiCoupon.footCoupon?.getContent(origin)
                if (text != null) {
                    var line = ""
                    // Joins the usable lines with newlines and skips null, empty or literal "null"
                    // entries. For example, ["A", null, "null", "B"] becomes "A\nB", with no
                    // leading or trailing separator.
                    for (string in text) {
                        if (string != null && string!="null" && string.isNotEmpty()) {
                            feetHtml = feetHtml + line + string
                            line = "\n"
                        }
                    }
                }
            }
            binding.lineDotted.visibility = View.VISIBLE
            binding.couponDetailFeetText.text = feetHtml
        }

        // Coupons list
        layoutManager = LinearLayoutManager(context)
        binding.couponsList.layoutManager = layoutManager
        binding.couponsList.isNestedScrollingEnabled = false
        // The adapter is built only when both a context and an origin exist. Otherwise the list
        // gets a null adapter and shows nothing.
        adapter = context?.let { currentContext ->
            origin?.let {
                CouponCardAdapter(
                    coupon,
                    currentContext,
                    it
                )
            }
        }
        binding.couponsList.adapter = adapter
        if (isMultiCoupon) {
            title = getString(R.string.coupon_multi_detail_title)
        }else{
            try {
                // A null text list or null first text leaves the title as "". An empty list throws
                // IndexOutOfBoundsException, and the catch below falls back to the default detail
                // title.
                title = coupon.couponTexts?.get(0)?.text ?: title
            } catch (e: NullPointerException) {
                val errorMessage = e.localizedMessage
                if (errorMessage != null) {
                    Logger2.DebugLogger.log(errorMessage)
                }
                title = getString(R.string.coupon_detail_title)
            } catch (e: IndexOutOfBoundsException) {
                val errorMessage = e.localizedMessage
                if (errorMessage != null) {
                    Logger2.DebugLogger.log(errorMessage)
                }
                title = getString(R.string.coupon_detail_title)
            }
        }
        (activity as? com.vellarix.crfmobile.coupon.view.CouponListActivity)?.let { couponListActivity ->
            couponListActivity.getCouponPresenter()?.let { couponPresenter ->
                when {
                    // Analytics are sent only when hosted by CouponListActivity and the coupon has
                    // a scope. The active mall takes priority over the selected mall, and if
                    // neither exists nothing is sent. Percent signs are stripped from the title,
                    // so "20% off" becomes "20 off".
                    couponPresenter.getActiveMall() != null && this.coupon?.couponScope != null -> AnalyticsTracker.sendCouponEvent(
                        requireActivity(),
                        CouponScreen.COUPON_DETAIL,
                        couponPresenter.getActiveMall(),
                        title.replace("%", ""),
                        coupon.couponScope!!
                    )
                    couponPresenter.getSelectedMall() != null && this.coupon?.couponScope != null -> AnalyticsTracker.sendCouponEvent(
                        requireActivity(),
                        CouponScreen.COUPON_DETAIL,
                        couponPresenter.getSelectedMall(),
                        title.replace("%", ""),
                        coupon.couponScope!!
                    )
                }
            }
        }

        // The scroll content is made visible only at the end, after the barcode, foot text, list
        // and title have all been set up.
        binding.scrollGamificationCoupon.visibility = View.VISIBLE
    }

    /**
     * Switches the empty view to its lose image with the "again" title and subtitle, then reveals
     * it. The string lookups give null text when the fragment has no context.
     */
    override fun onRefresh() {
        binding.imageCouponEmpty.setImageResource(R.drawable.ic_gamification_lose)
        binding.titleCouponEmpty.text = context?.getString(R.string.gamification_coupon_detail_title_again)
        binding.subtitleCouponEmpty.text = context?.getString(R.string.gamification_coupon_detail_subtitle_again)
        binding.viewGamificationCouponEmpty.visibility = View.VISIBLE
    }
}
