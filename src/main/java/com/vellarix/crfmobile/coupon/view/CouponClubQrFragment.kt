/*
 * Shows a club QR screen inside CouponListActivity. onCreateView inflates the binding and runs
 * setupContent, which sets the toolbar, raises screen brightness, shows the located mall's name
 * and logo, renders the presenter's coupon code as a square QR bitmap and fills a grid with a
 * short summary. The value returned when brightness is raised is kept in savedBrightness and
 * passed back in onDestroyView, so the two calls pair with the view's lifecycle. onDestroyView
 * also clears the toolbar text.
 */
package com.vellarix.crfmobile.coupon.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.CouponScreen
import app.barcode.AppUtils
import app.barcode.BarcodeGenerator2
import app.barcode.ShopPinType
import app.base.BaseFragment2
import app.binding2.CouponsQrBinding
import app.wallet.ui.DiscountsGridAdapter
import com.vellarix.crfmobile.R
import app.qrcode.BitmapRequest

/**
 * Every activity cast in this class assumes the host is CouponListActivity; any other host makes
 * the cast throw ClassCastException.
 */
class CouponClubQrFragment : BaseFragment2() {lateinit var binding: CouponsQrBinding
    private var items: ArrayList<String>? = null
    private var adapter: DiscountsGridAdapter? = null
    private var savedBrightness = 0

    private fun setupContent() {
        (activity as CouponListActivity).setToolbarText(getString(R.string.coupon_club_qr_toolbar))


        // Save and set brightness to maximum before showing QR
        savedBrightness = AppUtils.setScreenBrightness(255, activity)

        // When the presenter is null, the mall block and the selected-coupon row below are both
        // skipped.
        val presenter = (activity as CouponListActivity).presenter
        presenter?.let {
            // The shop header and the analytics event only happen when a located mall exists.
            it.getLocatedMall()?.let { mall ->
                binding.couponsClubQrShopName.text = mall.name
                binding.couponsClubQrShopImage.setImageResource(ShopPinType.getLogo(mall.mallType))
                
                // Track coupon QR view using AnalyticsTracker with CouponScreen.COUPON_QR
                AnalyticsTracker.sendCouponEvent(
                    requireActivity(),
                    CouponScreen.COUPON_QR,
                    it.getLocatedMall(),
                    "", // Empty type for QR code screen
                    ""  // Empty code for QR code screen
                )
            }
        }

        // 175 dp is converted to pixels for the current display and used for both width and
        // height, so the QR is square.
        val normalSize = AppUtils.dpToPx(175, resources.displayMetrics)
        val bitmap: Bitmap = BitmapRequest.from(presenter?.buildCouponCode())
            .withSize(normalSize, normalSize)
            .bitmap()
        
        BarcodeGenerator2.releaseImageResources()
        binding.couponsClubQrImage.setImageBitmap(bitmap)

        items = ArrayList()
        items?.add(getString(R.string.fast_payment_club_title))
        // Example: with 2 selected codes and 5 available coupons, the second row is
        // qr_coupons_text formatted with 2 and 5; with none selected, only the title row is shown.
        if (presenter != null && presenter.getSelectedCouponCodes().isNotEmpty()) {
            items?.add(getString(R.string.qr_coupons_text, presenter.getSelectedCouponCodes().size, presenter.countAvailableCoupons()))
        }

        if (items != null) {
            activity?.let {
                adapter = DiscountsGridAdapter(it, R.layout.discounts_item, items!!)
            }
        }
        binding.couponsClubGrid.adapter = adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CouponsQrBinding.inflate(layoutInflater)

        setupContent()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
        items = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restore the original brightness when leaving the fragment
        AppUtils.setScreenBrightness(savedBrightness, activity)
        (activity as CouponListActivity).setToolbarText("")
    }
}
