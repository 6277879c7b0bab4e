package com.vellarix.crfmobile.scanner.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.BarcodeScanMode
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.barcode.view.ProductSuccessFragment
import extras.ExtraKey
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The price scanner: a code the camera decodes is looked up by EAN for the shop, and the product's
 * page shows its name and its price (sent in cents) in euros; a code the service does not know
 * leaves the camera on with the not-found message.
 */
@RunWith(AndroidJUnit4::class)
class ScannerActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    /** Opens the price scanner for a shop and hands its scanner the code the camera decoded. */
    private fun scan(code: String, mode: BarcodeScanMode = BarcodeScanMode.PRICE): ScannerFragment2 {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ScannerActivity::class.java)
            .putExtra(ExtraKey.SCANNER_TYPE.value(), mode)
            .putExtra(ExtraKey.SELECTED_MALL_ATICA.value(), "005")
        val activity = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<ScannerFragment2>().single()
        scanner.onBarcodeScanned(code)
        return scanner
    }

    private fun productPage(scanner: ScannerFragment2): View {
        val activity = scanner.requireActivity()
        var product: ProductSuccessFragment? = null
        idleUntil {
            product = activity.supportFragmentManager.fragments.filterIsInstance<ProductSuccessFragment>().singleOrNull()
            product?.view != null
        }
        return product!!.requireView()
    }

    @Test
    fun aScannedCodeShowsTheProductWithItsPrice() {
        File(dir, "GET/md-transactionMalls-v1/transactionMalls/Mall/getProductByEAN.json").apply { parentFile!!.mkdirs() }
            .writeText("""{"longDescription":"Leche entera 1L","shortDescription":"Leche","price":"1234","eanProduct":"8410000000017"}""")
        backend.start()

        val page = productPage(scan("8410000000017"))
        assertEquals("Leche entera 1L", page.findViewById<TextView>(R.id.product_name).text.toString())
        // French currency style; the space before the sign is a no-break space.
        assertEquals("12,34 € ", page.findViewById<TextView>(R.id.product_price).text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.product_info_container).visibility)
        assertEquals(listOf("GET /md-transactionMalls-v1/transactionMalls/Mall/getProductByEAN?clientId=&eanCode=8410000000017 -> 200"),
            backend.log.filter { it.contains("getProductByEAN") })
    }

    @Test
    fun aCodeTheServiceDoesNotKnowShowsTheNotFoundMessageOverTheCamera() {
        backend.start()

        val scanner = scan("0000000000000")
        idleUntil { scanner.binding.customErrorBarcodeLayout.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, scanner.binding.customErrorBarcodeLayout.visibility)
        assertEquals(scanner.getString(R.string.barcode_notfound_coupon), scanner.binding.barcodeErrorBarcodeText.text.toString())
        assertEquals(emptyList<ProductSuccessFragment>(),
            scanner.parentFragmentManager.fragments.filterIsInstance<ProductSuccessFragment>())
    }
}
