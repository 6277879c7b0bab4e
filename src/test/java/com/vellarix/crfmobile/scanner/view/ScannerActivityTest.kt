package com.vellarix.crfmobile.scanner.view

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.BarcodeScanMode
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.barcode.view.ProductSuccessFragment
import app.mall.ui.MallListAdapter
import extras.ExtraKey
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.storeSearch
import testsupport.stores
import testsupport.AppLaunch.Companion.clickText
import testsupport.AppLaunch.Companion.composeRoot
import testsupport.AppLaunch.Companion.texts
import testsupport.AppLaunch.Companion.waitFor
import testsupport.Finger

/**
 * The price scanner, as the home's store page opens it (the client's favourite store chosen in the
 * store search, its "Price reader" shortcut): a code the camera decodes is looked up by EAN, and the
 * product's page shows its name and its price (sent in cents) in euros; a code the service does not
 * know leaves the camera on with the not-found message.
 */
@Config(qualifiers = "w411dp-h731dp")
@RunWith(AndroidJUnit4::class)
class ScannerActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val launch = AppLaunch().signedIn()
        .withClient(preferences = """{"favouriteMall":{"mallId":"M1","atica":"005","mallType":"HYPERMARKET","name":"Hiper Norte"}}""")

    @After
    fun tearDown() {
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The store page of the client's favourite store, chosen in the store search, its price reader
     * tapped, and the code the scanner's camera decoded.
     */
    private fun scan(code: String): ScannerFragment2 {
        for (path in listOf("GET/md-malls-v1/malls", "GET/md-malls-v1/anonymous/malls")) launch.answer(path, """{"_embedded":{"mallResources":[
            {"mallId":"M1","atica":"005","mallType":"HYPERMARKET","name":"Hiper Norte","address":"Calle Mayor 1","city":"Madrid","postalCode":"28001"}]}}""")
        val home = launch.home()
        val page = home.findViewById<View>(R.id.home_compose_content)
        clickText(page, "Find a store")
        val shops = storeSearch(home).stores
        waitFor { (shops.adapter as? MallListAdapter)?.takeIf { it.itemCount == 1 } }
        Finger.tap(waitFor { Finger.onScreen(shops); shops.findViewHolderForAdapterPosition(0)?.itemView })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The chosen store is the client's favourite: its page offers the price reader.
        waitFor {
            compose.waitForIdle()
            composeRoot(page)!!.measureAndLayoutForTest()
            composeRoot(page)!!.semanticsOwner.unmergedRootSemanticsNode.texts().takeIf { "Price reader" in it }
        }
        clickText(page, "Price reader")
        val intent = waitFor { shadowOf(home).nextStartedActivity }
        assertEquals(ScannerActivity::class.java.name, intent.component?.className)
        assertEquals(BarcodeScanMode.PRICE, intent.getSerializableExtra(ExtraKey.SCANNER_TYPE.value()))
        assertEquals("005", intent.getStringExtra(ExtraKey.SELECTED_MALL_ATICA.value()))
        val activity = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()
        val scanner = activity.supportFragmentManager.fragments.filterIsInstance<ScannerFragment2>().single()
        scanner.onBarcodeScanned(code)
        return scanner
    }

    @Test
    fun theStoresPriceReaderShowsAScannedProductWithItsPrice() {
        launch.answer("GET/md-transactionMalls-v1/transactionMalls/Mall/getProductByEAN",
            """{"longDescription":"Leche entera 1L","shortDescription":"Leche","price":"1234","eanProduct":"8410000000017"}""")

        val scanner = scan("8410000000017")
        val page = waitFor { scanner.requireActivity().supportFragmentManager.fragments.filterIsInstance<ProductSuccessFragment>().singleOrNull()?.view }
        assertEquals("Leche entera 1L", Finger.seen(page, "Leche entera 1L").text.toString())
        // French currency style; the space before the sign is a no-break space.
        assertEquals("12,34 € ", page.findViewById<TextView>(R.id.product_price).text.toString().replace('\u00a0', ' ').replace('\u202f', ' '))
        Finger.onScreen(page.findViewById<TextView>(R.id.product_price))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.product_info_container).visibility)
        assertEquals(1, launch.backend.log.count { it.startsWith("GET /md-transactionMalls-v1/transactionMalls/Mall/getProductByEAN?") && "eanCode=8410000000017" in it })
    }

    @Test
    fun aCodeTheServiceDoesNotKnowShowsTheNotFoundMessageOverTheCamera() {
        val scanner = scan("0000000000000")
        waitFor { scanner.binding.customErrorBarcodeLayout.takeIf { it.visibility == View.VISIBLE } }

        assertEquals(scanner.getString(R.string.barcode_notfound_coupon), scanner.binding.barcodeErrorBarcodeText.text.toString())
        Finger.seen(scanner.requireView(), scanner.getString(R.string.barcode_notfound_coupon))
        assertEquals(emptyList<ProductSuccessFragment>(),
            scanner.parentFragmentManager.fragments.filterIsInstance<ProductSuccessFragment>())
    }
}
