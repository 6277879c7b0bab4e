/*
 * View contract for showing discounts or their empty state, QR and discount codes, and scan
 * control.
 */
package app.ui.payment

import app.base.BaseView

interface QrDiscountView : BaseView {
    fun showDiscounts(discounts: List<String>)

    fun showEmptyDiscounts()

    fun showQrCode(qr: String?)

    fun showDiscountCode(text: String)

    fun startScan()

    fun stopScan()

    fun isScanning(): Boolean
}
