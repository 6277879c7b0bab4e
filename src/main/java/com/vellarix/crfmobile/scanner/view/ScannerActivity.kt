package com.vellarix.crfmobile.scanner.view

import android.content.pm.PackageManager
import android.os.Bundle
import app.barcode.BarcodeScanMode
import app.binding2.BarcodeBinding
import com.vellarix.crfmobile.R
import extras.ExtraKey
import scanner.ScannerPresenter

/**
 * The barcode scanner screen: hosts a [ScannerFragment2] in the mode given by the SCANNER_TYPE
 * extra (PRODUCT when absent), with the mall of the SELECTED_MALL_ID (coupon) or
 * SELECTED_MALL_ATICA (price) extra. The camera permission's answer comes here and is passed on.
 */
class ScannerActivity : ScannerActivityBase() {

    private lateinit var binding: BarcodeBinding
    private lateinit var scannerFragment: ScannerFragment2

    fun getScannerBinding(): BarcodeBinding = binding

    fun getScannerPresenter(): ScannerPresenter? = scannerFragment.scannerPresenterIfReady

    /** The product page reports a cart change: the cart's count is read again. */
    fun updateShoppingCart() = runOnUiThread { presenter.reloadCartSummary() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BarcodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val mode = intent?.getSerializableExtra(ExtraKey.SCANNER_TYPE.value()) as? BarcodeScanMode ?: BarcodeScanMode.PRODUCT
        scannerFragment = ScannerFragment2.newInstance(mode)
        val mall = when (mode) {
            BarcodeScanMode.COUPON -> intent?.getStringExtra(ExtraKey.SELECTED_MALL_ID.value())
            BarcodeScanMode.PRICE -> intent?.getStringExtra(ExtraKey.SELECTED_MALL_ATICA.value())
            else -> null
        }
        mall?.let { scannerFragment.setMallId(it) }
        binding.toolbarCarBinding.toolbarTitle.setText(mode.toolbarTitle)
        getNavigator().addFragment(scannerFragment)
    }

    @Deprecated("Back goes to the scanner, which decides whether the screen closes")
    override fun onBackPressed() {
        scannerFragment.onBackPressed4()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1) return
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scannerFragment.restartScanning()
        } else {
            scannerFragment.showNoLocation()
        }
    }
}
