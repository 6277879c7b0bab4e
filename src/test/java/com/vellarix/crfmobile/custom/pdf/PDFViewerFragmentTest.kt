/*
 * Follows an online order from My account, through the purchases list, to its ticket page in the
 * app's WebView, and then on to the PDF viewer. The purchase's detail URL and the PDF are both
 * served by the launched app's backend, whose base URL is read from a system property. The page's
 * "Android" JavaScript interface is called as the page's script would call it, and this opens
 * PDFViewerFragment. The test then checks that the viewer's title bar is laid out and that the
 * fetched PDF is saved to the downloads folder.
 */
package com.vellarix.crfmobile.custom.pdf

import android.os.Environment
import android.os.Looper
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.binding2.PurchaseOrderListBinding
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.my_account.view.UserPurchasesActivity
import com.vellarix.crfmobile.my_account_data.view.MyAccountDataActivityTest.Companion.openAccount
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.AppLaunch
import testsupport.Finger
import testsupport.assertTitleInBar
import testsupport.AppLaunch.Companion.waitFor

/**
 * An online order's PDF as the customer opens it: My account -> purchases -> the order, whose page loads in
 * the app's browser; the page hands its PDF over the bridge, and the PDF viewer shows the served file.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PDFViewerFragmentTest {

    private val launch = AppLaunch()

    @After
    fun tearDown() {
        launch.close()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTicketsPageHandsItsPdfToTheViewer() {
        // The purchase URL is built on the backend's base URL, so opening the ticket reaches the
        // answers written here.
        val base = System.getProperty(BackendStandIn.PROPERTY)!!
        launch.answer("GET/md-customerLoyalty-v1/purchases", """{"purchases":[{"purchaseType":"ONLINE_ORDER","purchaseDate":"2026-12-02T10:00:00",
            "purchaseId":"T1","mallName":"Solmar Centro","amount":23.4,"purchaseDetailUrl":"${base}tickets/T1"}],"offsets":{}}""")
        launch.answer("GET/tickets/T1.pdf", "%PDF-1.4 ticket T1")
        val account = openAccount(launch)

        // Tapping "all purchases" only starts an intent, and the next line builds the activity
        // from it.
        Finger.tap(account.binding.textAllPurchases)
        val started = shadowOf(account.requireActivity()).nextStartedActivity
        val purchases = Robolectric.buildActivity(UserPurchasesActivity::class.java, started).setup().get()
        val months = purchases.findViewById<RecyclerView>(R.id.userOrders)
        val ticket = waitFor {
            // The wait lasts until the list holds more than one item and position 1 has view type
            // 2, the row whose inner list holds the ticket.
            months.takeIf { it.adapter!!.itemCount > 1 && it.adapter!!.getItemViewType(1) == 2 }
                ?.also { Finger.onScreen(it) }?.findViewHolderForAdapterPosition(1)?.itemView
                ?.let { PurchaseOrderListBinding.bind(it).purchaseList }?.getChildAt(0)
        }
        // The amount 23.4 is expected to be shown with a decimal comma.
        Finger.seen(ticket, "23,4")
        Finger.tap(ticket)

        // The wait lasts until the WebView has loaded a URL.
        val page = waitFor { purchases.findViewById<WebView>(R.id.custom_ecommerce_webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        assertEquals("${base}tickets/T1", shadowOf(page).lastLoadedUrl)
        // The ticket's page hands its PDF to the app, as its script does.
        val bridge = shadowOf(page).getJavascriptInterface("Android")
        // setAccessible allows showPdf to be called by reflection whatever its visibility.
        bridge.javaClass.getDeclaredMethod("showPdf", String::class.java).apply { isAccessible = true }.invoke(bridge, "${base}tickets/T1.pdf")

        val pdf = waitFor { purchases.supportFragmentManager.findFragmentById(R.id.content_frame) as? PDFViewerFragment }.requireView()
        assertTitleInBar(pdf.findViewById(R.id.toolbar_title), pdf.findViewById(R.id.toolbar), pdf.findViewById(R.id.pdfView))
        // The wait lasts until the viewer has requested the PDF from the backend.
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /tickets/T1.pdf") } }
        val file = File(purchases.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "temp_document.pdf")
        // The file is polled until it has content, which must match the served body exactly.
        assertEquals("%PDF-1.4 ticket T1", waitFor { file.takeIf { it.length() > 0 }?.readText() })
    }
}
