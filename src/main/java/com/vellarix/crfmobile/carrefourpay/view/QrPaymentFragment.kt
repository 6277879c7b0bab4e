/*
 * Shows a payment QR code at full screen brightness, with the applicable discounts and a
 * countdown, for the Carrefour Pay flow. `presenter` must be assigned before the view is created.
 * `setupToolbar` then links it to the host activity's presenter and calls `initView`, and the
 * presenter drives the screen back through the `QrDiscountView` methods (`showQrCode`,
 * `showDiscounts`, `showDiscountCode`, `stopScan`, `startScan`). The brightness saved when the
 * view is built is restored in `onDestroyView`. The toolbar title is switched to the QR title on
 * entry and to the club coupon title on exit.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import analytics2.AnalyticsTracker
import analytics3.FuelStationEventType
import analytics3.ShopScreen
import analytics6.AppsFlyerEvents
import analytics6.TrackingEvents
import app.barcode.AppUtils
import app.barcode.BarcodeGenerator2
import app.binding2.FragmentQrBinding
import app.checkout.payment2.FastPaymentPresenter
import app.ui.payment.QrDiscountView
import app.wallet.ui.DiscountListAdapter
import com.vellarix.crfmobile.R
import app.qrcode.BitmapRequest

class QrPaymentFragment : QrPaymentFragmentBase(), QrDiscountView {

    lateinit var binding: FragmentQrBinding
    private var discountsAdapter: DiscountListAdapter? = null
    /**
     * Holds the value returned by `setScreenBrightness` when the screen is forced to 255, so
     * `onDestroyView` can pass it back and undo the change.
     */
    private var statusBarColor = 0

    lateinit var presenter: FastPaymentPresenter

    // Drops the last row and column of the bitmap and tints it with the main colour
    private fun tintBitmap(sourceBitmap: Bitmap): Bitmap {

        val resultBitmap = Bitmap.createBitmap(
            sourceBitmap,
            0,
            0,
            sourceBitmap.width - 1,
            sourceBitmap.height - 1
        )
        val paint = Paint()
        val canvas = Canvas(resultBitmap)
        // ADD blending sums each colour channel and caps it at the maximum. White pixels stay
        // white, and black pixels take on the main colour, so the QR code is drawn in that colour
        // on white.
        canvas.drawBitmap(resultBitmap, 0f, 0f, paint)
        canvas.drawColor(ContextCompat.getColor(requireContext(), R.color.carrefourMain), PorterDuff.Mode.ADD)

        return resultBitmap
    }

    private fun setupToolbar(){
        if (activity!=null && activity is CarrefourPayActivity) {
            (activity as CarrefourPayActivity).setToolbarTitle(getString(R.string.qr_tittle_toolbar))
            val userId : String? = AnalyticsTracker.userId
            val campaignSource : String? = AnalyticsTracker.campaignSource
            if (userId != null && campaignSource != null) {
                // The refuel flow reports a fuel station event, and every other flow reports a
                // store cash-code event. Both need a user id and a campaign source.
                if ((activity as CarrefourPayActivity).isRefuelFlow()) {
                    AnalyticsTracker.sendFuelStationEvent(requireActivity(), FuelStationEventType.REFUEL_QR, userId, campaignSource)
                }
                else {
                    AnalyticsTracker.sendStoreEvent(requireActivity(), ShopScreen.CASH_CODE, userId, campaignSource)
                }
            }
        }
        statusBarColor = AppUtils.setScreenBrightness(255, activity)

        presenter.apply {
            // The activity presenter must be assigned before `initView`, because initialising the
            // view can call back into this fragment.
            mActivityPresenter = (activity as CarrefourPayActivity).activityPresenter()
            initView(this@QrPaymentFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQrBinding.inflate(layoutInflater)
        setupToolbar()

        return binding.root
    }

    private fun applyBottomInsets(
        fragment: QrPaymentFragment,
        view: View,
        compat: WindowInsetsCompat
    ): WindowInsetsCompat {
        val insets = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Only the bottom padding of the lower panel changes, matching the navigation bar height.
        // The insets are returned unchanged, so they are not consumed here.
        fragment.binding.clBottom.setPadding(
            fragment.binding.clBottom.paddingLeft,
            fragment.binding.clBottom.paddingTop,
            fragment.binding.clBottom.paddingRight,
            insets.bottom
        )

        return compat
    }

    override fun onDestroyView() {

        super.onDestroyView()
        if (activity != null) {
            // Restores the brightness saved in `setupToolbar`, so leaving the QR screen does not
            // keep the display at full brightness.
            AppUtils.setScreenBrightness(statusBarColor, activity)
        }
        if (activity != null && activity is CarrefourPayActivity) {
            (activity as CarrefourPayActivity).setToolbarTitle(getString(R.string.club_coupon_button))
        }
    }

    override fun showDiscounts(discounts: List<String>) {
        // The cast means the presenter has to pass an `ArrayList`.
        discountsAdapter = DiscountListAdapter(
            requireContext(),
            R.layout.discounts_list_item,
            discounts as ArrayList<String>
        )

        binding.qrDiscountsGrid.adapter = discountsAdapter
    }

    override fun showQrCode(qr: String?) {
        // The QR code is rendered as a square, 200 dp converted to pixels on each side. For
        // example, at a display density factor of 3, each side is 600 px before `tintBitmap` trims
        // one pixel from each side.
        val width = AppUtils.dpToPx(200, resources.displayMetrics)
        val qrBitmap = BitmapRequest.forText(qr)
            .withSize(width, width).toBitmap()
        BarcodeGenerator2.releaseImageResources()
        val qrCode = binding.qrGeneratedQr
        qrCode.setImageBitmap(tintBitmap(qrBitmap!!))
        hideLoading()
        // The countdown starts only after the code is on screen and the loading indicator is
        // hidden.
        presenter.startTimer()
    }

    override fun isScanning(): Boolean {
        // Reports scanning as active for every flow except refuel.
        return (activity as CarrefourPayActivity).isRefuelFlow().not()
    }

    override fun stopScan() {
        binding.apply {
            infoIcon.visibility = View.VISIBLE
            infoFuelLine.visibility = View.VISIBLE
            qrTitle.visibility = View.VISIBLE
        }
    }

    override fun showEmptyDiscounts() {
        binding.qrTitle.visibility = View.VISIBLE
    }

    override fun startScan() {
        // Finishes the host activity. The `isAdded` check keeps `requireActivity` from throwing
        // when the fragment is no longer attached.
        if(isAdded) requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
        // Screen capture is blocked again on every resume, and the generate-code tracking event is
        // logged each time the screen comes back.
        preventScreenCapture()
        context?.let {
            AppsFlyerEvents.logEvent2(
                it,
                TrackingEvents.generateCodeEvent
            )
        }
    }

    override fun showDiscountCode(text: String) {
        binding.qrCountdownTime.text = text
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            return@setOnApplyWindowInsetsListener applyBottomInsets(this, v, insets)
        }
    }
}
