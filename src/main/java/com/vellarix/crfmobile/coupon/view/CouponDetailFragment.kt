/*
 * Shows the detail of one coupon passed in the fragment arguments, inside whichever activity hosts
 * it. onCreateView reads the coupon, picks the origin from the host activity type, then calls
 * bindCoupon, which needs both. bindCoupon draws a barcode for a MultiCoupon, fills the card list
 * through CouponCardAdapter, works out the title and logs a detail event. The adapter calls back
 * through onImageClick, which opens a zoom screen and logs a zoom event using the title that
 * bindCoupon stored.
 */
package com.vellarix.crfmobile.coupon.view

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment2
import app.barcode.BarcodeGenerator2
import app.binding2.FragmentCouponDetailBinding
import app.coupon.CouponAdapter
import app.coupon.CouponCardAdapter
import com.google.zxing.WriterException
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.carrefourpay.view.CarrefourPayActivity
import com.vellarix.crfmobile.model.Coupon
import com.vellarix.crfmobile.model.MultiCoupon
import com.vellarix.crfmobile.refuel.view.RefuelActivity
import com.vellarix.crfmobile.utils.activities.ZoomableImageActivity
import analytics2.AnalyticsTracker
import analytics3.CouponScreen
import logging.Logger2

/**
 * Detalle de un cupón
 *
 */
class CouponDetailFragment() : BaseFragment2(), CouponAdapter.Listener {

    companion object {
        @JvmStatic
        fun newInstance(coupon: Coupon, showSwitch: Boolean): CouponDetailFragment {
            // The keys "coupon" and "showSwitch" are the ones onCreateView reads back, and the
            // coupon must be Serializable to go into the Bundle.
            val bundle = Bundle().apply {
                putSerializable("coupon", coupon)
                putBoolean("showSwitch", showSwitch)
            }
            return CouponDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    lateinit var binding: FragmentCouponDetailBinding
    private var couponAdapter: CouponCardAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null

    private var coupon: Coupon? = null

    private var origin: CouponListFragment.ComingFrom? = null
    private var title: String = ""
    private var qrBitmap: Bitmap? = null

    /**
     * The image is sent as a one-item list under "IMAGES_TO_SHOW". The zoom event is sent only
     * when the host is a CouponListActivity that has a presenter. It uses the selected mall, the
     * stored title with every "%" removed, and the coupon code, or an empty string when the code
     * is null.
     */
    private fun openZoomedImage(image: String) {
        val hostContext = requireContext()
        val intent: Intent = Intent(hostContext, ZoomableImageActivity::class.java).apply {
            putStringArrayListExtra("IMAGES_TO_SHOW", arrayListOf(image))
            putExtra("SHOW_COUPON_ICON", true)
        }

        startActivity(intent)

        (activity as? CouponListActivity)?.let { couponListActivity ->
            couponListActivity.getCouponPresenter()?.let { logic ->
                AnalyticsTracker.sendCouponEvent(couponListActivity,
                    CouponScreen.COUPON_ZOOM, logic.getSelectedMall(),
                    title.replace("%", ""), coupon?.couponCode.orEmpty()
                )
            }
        }
    }

    private fun onImageTapped(image: String) {
        openZoomedImage(image)
    }

    private fun bindCoupon() {
        val coupon = coupon ?: run {
            // A missing coupon argument stops binding here, so nothing else is set up and no event
            // is sent.
            showFailure(FailureType.OTHER_ERROR)
            return
        }

        if (coupon is MultiCoupon) {
            binding.qr.visibility = View.VISIBLE
            binding.ean.visibility = View.VISIBLE
            try {
                // If encoding throws, the image view is hidden, but the code text is still shown.
                qrBitmap = BarcodeGenerator2.code128BitmapWriter(coupon.couponCode, 115)
            } catch (e: WriterException) {
                binding.qr.visibility = View.GONE
            }
            // Called whether or not the encoding succeeded.
            BarcodeGenerator2.releaseImageResources()
            binding.ean.text = coupon.couponCode

            binding.qr.setImageBitmap(qrBitmap)
        }
        else {
            binding.qr.visibility = View.GONE
            binding.ean.visibility = View.GONE
        }

        // A broken-down coupon also shows the footer with its legal text and the dotted separator.
        if (coupon.isBrokenDownMultiCoupon) {
            binding.feet.visibility = View.VISIBLE
            binding.qr.setImageBitmap(qrBitmap)
            val legal = coupon.brokenDownMultiCouponLegal
            binding.dottedLine.visibility = View.VISIBLE
            binding.feetText.text = legal
        }

        layoutManager = LinearLayoutManager(context)
        binding.couponsList.layoutManager = layoutManager
        binding.couponsList.isNestedScrollingEnabled = false


        // The adapter is built only when both a context and an origin exist. Otherwise it stays
        // null, and the list gets no adapter and no image listener.
        couponAdapter = context?.let { ctx ->
            origin?.let { couponFrom ->
                CouponCardAdapter(coupon, ctx, couponFrom, true)
            }
        }
        couponAdapter?.setImageClickListener(this)
        binding.couponsList.adapter = couponAdapter

        if (coupon is MultiCoupon) {
            title = getString(R.string.coupon_multi_detail_title)
        } else {
            try {
                // If the texts list is null, or its first text is null, the title becomes an empty
                // string. An empty list throws IndexOutOfBoundsException, which falls back to the
                // generic detail title.
                title = coupon.couponTexts?.get(0)?.text ?: ""
            } catch (e: NullPointerException) {
                Logger2.log(e.localizedMessage)
                title = getString(R.string.coupon_detail_title)
            } catch (e: IndexOutOfBoundsException) {
                Logger2.log(e.localizedMessage)
                title = getString(R.string.coupon_detail_title)
            }
        }
        // Se loguea la pantalla de cupón detalle
        (activity as? CouponListActivity)?.let { couponListActivity ->
            couponListActivity.getCouponPresenter()?.let { logic ->
                val mall = logic.getActiveMall()
                val scope = coupon.couponScope

                // The active mall is preferred and the selected mall is the fallback. The coupon
                // scope is required in both cases, so a null scope sends no event.
                if (mall != null && scope != null) {
                    AnalyticsTracker.sendCouponEvent(requireActivity(), CouponScreen.COUPON_DETAIL, mall,
                        title.replace("%", ""), scope)
                } else {
                    val selectedMall = logic.getSelectedMall()
                    if (null != selectedMall && null != scope) {
                        AnalyticsTracker.sendCouponEvent(requireActivity(), CouponScreen.COUPON_DETAIL,
                            selectedMall, title.replace("%", ""), scope)
                    }
                }
            }
        }
    }

    override fun onSelectionChanged() {}

    override fun onCouponClick(
        couponsList: List<Coupon>,
        index: Int,
        showSwitch: Boolean,
        from: CouponListFragment.ComingFrom
    ) {
        // No se usa en este fragment
    }

    override fun onImageClick(image: String) {
        onImageTapped(image)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCouponDetailBinding.inflate(layoutInflater, container, false)

        // A missing argument yields null here, which bindCoupon reports as a failure.
        coupon = requireArguments().getSerializable("coupon") as Coupon?

        val hostActivity = activity
        // This must run before bindCoupon, because the card adapter needs the origin. For example,
        // a RefuelActivity host gives FUELSTATION, and any host not listed gives CLUB.
        origin = when (hostActivity) {
            is CarrefourPayActivity -> CouponListFragment.ComingFrom.CPAY
            is RefuelActivity -> CouponListFragment.ComingFrom.FUELSTATION
            else -> CouponListFragment.ComingFrom.CLUB
        }

        bindCoupon()

        return binding.root
    }


}
