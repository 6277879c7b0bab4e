/*
 * Shows the customer's club card code as a QR while the backend is in contingency, with its
 * discounts, a countdown, and the screen at full brightness. FidelityCardPresenter drives the
 * screen through the QrDiscountView callbacks once attachView is called: it hands over discounts,
 * the code and countdown texts. The countdown only starts after the QR bitmap is built. When the
 * countdown ends the screen closes, and onDestroy sets the brightness back.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.os.Bundle
import android.view.View
import app.barcode.AppUtils
import app.barcode.BarcodeGenerator2
import app.binding2.QrContingencyErrorBinding
import app.checkout.payment2.FidelityCardPresenter
import app.location.LocationManager2
import app.qrcode.BitmapRequest
import app.ui.payment.QrDiscountView
import app.wallet.ui.DiscountListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * The QR to pay with while the backend is in contingency: the customer's club card code, built on
 * the device (FidelityCardPresenter), the discounts it carries and its ten-minute countdown; the
 * screen closes when the countdown ends.
 */
class QRContingencyErrorActivity : QRContingencyErrorActivityBase(), QrDiscountView {

    /**
     * Must be assigned before onCreate reaches attachView, or the lateinit access throws.
     */
    lateinit var locationManager: LocationManager2
    lateinit var fidelityCardPresenter: FidelityCardPresenter
    lateinit var binding: QrContingencyErrorBinding

    private var brightness = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = QrContingencyErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarTitle.text = getString(R.string.qr_tittle_toolbar)
        binding.toolbarBack.setOnClickListener { finish() }
        // The value setScreenBrightness answers is kept so onDestroy can pass it back.
        brightness = AppUtils.setScreenBrightness(255, this)
        // Comes after the binding is inflated, since the presenter's callbacks write into binding
        // views.
        fidelityCardPresenter.attachView(this)
    }

    override fun onDestroy() {
        AppUtils.setScreenBrightness(brightness, this)
        super.onDestroy()
    }

    /**
     * Lets the presenter skip callbacks once the activity is finishing or destroyed.
     */
    override fun isActive(): Boolean = !isFinishing && !isDestroyed

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showFailure(failureType: FailureType) {
        binding.qrTitle.visibility = View.VISIBLE
        binding.qrTitle.text = getString(R.string.generic_error)
    }

    override fun showDiscounts(discounts: List<String>) {
        binding.qrDiscountsGrid.adapter = DiscountListAdapter(this, R.layout.discounts_list_item, ArrayList(discounts))
    }

    override fun showEmptyDiscounts() {
        binding.qrTitle.visibility = View.VISIBLE
    }

    override fun showQrCode(qr: String?) {
        // The QR is a square 200dp wide in pixels; at density 3 that is 600 by 600.
        val width = AppUtils.dpToPx(200, resources.displayMetrics)
        val bitmap = BitmapRequest.forText(qr).withSize(width, width).toBitmap()
        // Runs whether or not a bitmap was made.
        BarcodeGenerator2.releaseImageResources()
        if (bitmap == null) {
            // With no bitmap the timer is never started, so the screen does not close by itself.
            showFailure(FailureType.OTHER_ERROR)
            return
        }
        binding.qrGeneratedQr.setImageBitmap(bitmap)
        fidelityCardPresenter.startTimer()
    }

    override fun showDiscountCode(text: String) {
        binding.qrCountdownTime.text = text
    }

    /** The countdown ended: the code is no longer valid. */
    override fun startScan() {
        finish()
    }

    override fun stopScan() {
        binding.infoMessage.visibility = View.VISIBLE
    }

    /**
     * Always true, whatever the countdown's state.
     */
    override fun isScanning(): Boolean = true
}
