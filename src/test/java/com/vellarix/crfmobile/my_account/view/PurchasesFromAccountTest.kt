package com.vellarix.crfmobile.my_account.view

import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.DateUtils
import app.session.AppSession
import app.binding2.ActivityTicketBinding
import app.binding2.PurchaseMonthBinding
import app.binding2.PurchaseItemBinding
import app.binding2.PurchaseOrderListBinding
import app.binding2.TransactionItemBinding
import com.evverel.sfc.feature.HostActivity
import com.evverel.sfc.feature.login.PassLoginFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.ticket.view.TicketActivity
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import testsupport.AppLaunch
import testsupport.AppLaunch.Companion.texts
import testsupport.Finger

/**
 * The purchases as My account's "all purchases" opens them: this month's tickets, an older month
 * asked for when opened, and a ticket opened in the app's ticket screen (the ticket asked for, its
 * refund's QR).
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h731dp")
class PurchasesFromAccountTest {

    private val launch = AppLaunch().signedIn().withClient()
    private val controllers = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        ShadowChoreographer.setPaused(false)
        controllers.reversed().forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
        launch.close()
    }

    private fun <T> waitFor(probe: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            probe()?.let { return it }
            Thread.sleep(100)
        }
        return probe() ?: throw AssertionError("Nothing came in 30 s; sent: " + launch.backend.log)
    }

    /** The list laid out in its window and scrolled on screen, as a user sees it. */
    private fun RecyclerView.settle() {
        Finger.onScreen(this)
    }

    /** Home on My account (the navigator's CUENTA), with this month's tickets served ([first]: more of the first one's fields). */
    private fun openAccount(first: String = ""): Pair<HomeActivity, MyAccountFragment> {
        launch.answer("GET/md-customerLoyalty-v1/purchases", """{"purchases":[
            {"purchaseType":"HYPERMARKET","purchaseDate":"2026-12-02T10:00:00","purchaseId":"0101202612020745001","mallName":"Solmar Centro","amount":23.4,"orderStateDetail":{"code":"D","description":"Delivered"}$first},
            {"purchaseType":"REFUELING","purchaseDate":"2026-12-01T09:00:00","purchaseId":"T2","mallName":"Solmar Gas Norte","amount":40.0,"orderStateDetail":{"code":"D","description":"Delivered"}}],
           "offsets":{}}""")
        val next = launch.launch().putExtra("notification_position", 4)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).also { controllers += it }.setup().get()
        val account = waitFor { home.navHostFragment.childFragmentManager.primaryNavigationFragment as? MyAccountFragment }
        return home to account
    }

    /** My account's "all purchases", and this month's tickets ([first]: more of the first one's fields). */
    private fun openPurchases(first: String = ""): Pair<UserPurchasesActivity, RecyclerView> {
        val (home, account) = openAccount(first)
        // The row opens the purchases once the account knows its client (a guest's is blocked).
        assertEquals("All purchases", account.binding.textAllPurchases.text.toString())
        val intent = waitFor { Finger.tap(account.binding.textAllPurchases); shadowOf(home).nextStartedActivity }
        assertEquals(UserPurchasesActivity::class.java.name, intent.component!!.className)
        val purchases = Robolectric.buildActivity(UserPurchasesActivity::class.java, intent).also { controllers += it }.setup().get()
        val months = purchases.findViewById<RecyclerView>(R.id.userOrders)
        waitFor { months.adapter?.takeIf { it.itemCount > 1 && it.getItemViewType(1) == 2 } }
        months.settle()
        return purchases to months
    }

    @Test
    fun myAccountsPurchasesTabDrawsThisMonthsTickets() {
        val (_, account) = openAccount()
        val list = waitFor { account.binding.recyclerPurchases.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.settle()
        val names = (0 until list.childCount).map { PurchaseItemBinding.bind(list.getChildAt(it)).textName.text.toString() }
        assertEquals(listOf("Solmar Centro", "Solmar Gas Norte"), names)
        for (name in names) Finger.seen(list, name)
    }

    @Test
    fun thisMonthsTicketsAreListedAndAnOlderMonthIsAskedForWhenOpened() {
        val (purchases, months) = openPurchases()
        // The page opened without an empty toast (the preferences' empty message shows nothing).
        assertFalse(ShadowToast.showedToast(""))
        // The page's frame reaches the screen's bottom.
        val frame = purchases.findViewById<View>(R.id.content_frame)
        assertEquals(purchases.window.decorView.height, IntArray(2).also { frame.getLocationOnScreen(it) }[1] + frame.height)
        // The bar's title stands above the page, whose switch says what it keeps.
        val title = Finger.seen(months, "My purchases")
        assertTrue(IntArray(2).also { title.getLocationOnScreen(it) }[1] + title.height <=
            IntArray(2).also { Finger.seen(months, "Highlighted purchases only").getLocationOnScreen(it) }[1])
        val month = PurchaseOrderListBinding.bind(months.getChildAt(1))
        assertEquals(DateUtils.monthName(DateUtils.currentMonth()), month.textMonth.text.toString())
        Finger.onScreen(month.textMonth)
        month.purchaseList.settle()
        assertEquals(2, month.purchaseList.childCount)

        // The month before this one (in January, December under last year's header).
        val earlier = if (DateUtils.currentMonth() > 0) DateUtils.currentMonth() - 1 else 11
        val year = if (DateUtils.currentMonth() > 0) DateUtils.currentYear() else DateUtils.currentYear() - 1
        // Its row, reached by scrolling the list as a finger does.
        val row = (0 until months.adapter!!.itemCount).firstNotNullOf { position ->
            months.scrollToPosition(position)
            months.settle()
            months.findViewHolderForAdapterPosition(position)?.itemView?.takeIf {
                months.getChildViewHolder(it).itemViewType == 1 &&
                    PurchaseMonthBinding.bind(it).textMonth.text.toString() == DateUtils.monthName(earlier)
            }
        }
        // That month had no purchases: its heading, then the words saying so.
        launch.answer("GET/md-customerLoyalty-v1/purchases", """{"purchases":[],"offsets":{}}""")
        Finger.tap(row)
        val from = URLEncoder.encode(DateUtils.startOfMonthIso(earlier, year, false), "UTF-8")
        waitFor { launch.backend.log.firstOrNull { it.startsWith("GET /md-customerLoyalty-v1/purchases") && "dateFrom=$from" in it } }
        val none = months.context.getString(R.string.user_orders_no_orders, DateUtils.monthName(earlier), "$year")
        fun top(text: String) = IntArray(2).also { Finger.seen(months, text).getLocationOnScreen(it) }[1]
        assertTrue(waitFor { runCatching { top(none) }.getOrNull() } > top(DateUtils.monthName(earlier)))
    }

    @Test
    fun highlightedOnlyWithNoneHighlightedSaysSo() {
        val (_, months) = openPurchases()
        Finger.tap(Finger.seen(months, "Highlighted purchases only"))
        Finger.seen(months, "You have no highlighted purchases")
        Finger.seen(months, "Highlight this purchase")
    }

    @Test
    fun aFinanceablePurchasesFinancingOpensTheFinancialSectionsPassLogin() {
        val (purchases, months) = openPurchases(""","fundable":1,"u_sfc":"U-1"""")
        val month = PurchaseOrderListBinding.bind(months.getChildAt(1))
        month.purchaseList.settle()
        Finger.tap(TransactionItemBinding.bind(month.purchaseList.getChildAt(0)).textFinancing)

        // Its link, as Android resolves it: the financial section's host, on its pass login, which greets the client.
        val link = shadowOf(purchases).nextStartedActivity
        assertEquals(HostActivity::class.java.name, launch.app.packageManager.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.name)
        // The form's loading indicator runs endlessly: from here frames come with the clock only.
        ShadowChoreographer.setPaused(true)
        val host = Robolectric.buildActivity(HostActivity::class.java, link).also { controllers += it }.setup().get()
        val login = waitFor { host.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull() as? PassLoginFragment }
        waitFor { AppLaunch.composeRoot(login.requireView())?.also { it.measureAndLayoutForTest() }?.semanticsOwner?.unmergedRootSemanticsNode?.texts()?.takeIf { t -> t.any { "Ana" in it } } }
    }

    @Test
    fun anOnlineOrderOpensItsDetailPage() {
        // The first purchase an online order, which opens its detail page in the app.
        val (purchases, months) = openPurchases(""","purchaseType":"ONLINE_ORDER","purchaseDetailUrl":"https://shop.example/orders/0101"""")
        val month = PurchaseOrderListBinding.bind(months.getChildAt(1))
        month.purchaseList.settle()
        Finger.tap(month.purchaseList.getChildAt(0))
        val web = waitFor { purchases.findViewById<android.webkit.WebView>(R.id.custom_ecommerce_webview) }
        assertEquals("https://shop.example/orders/0101", waitFor { shadowOf(web).lastLoadedUrl })
        // The page fills the screen's width and the page's frame under the screen's bar.
        val frame = purchases.findViewById<View>(R.id.content_frame)
        val top = IntArray(2).also { frame.getLocationOnScreen(it) }[1]
        assertEquals(Rect(0, top, purchases.window.decorView.width, top + frame.height), testsupport.webPageRect(web))
    }

    @Test
    fun aTicketOpensTheTicketScreenWhichAsksForItAndShowsItsRefundQr() {
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/getTicketDetail", """{"mallType":"HYPERMARKET",
            "ticket":{"barcode":"0101202612020745001","lines":["SOLMAR CENTRO","LECHE ENTERA 1L        1,20","PAN DE MOLDE          2,10","TOTAL                 3,30","PAGADO"]}}""")
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome", """{"activateDevolution":true}""")
        launch.answer("POST/md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction", """{"qrtext":"REFUND-QR-1","idTrx":"TRX-9"}""")
        val (purchases, months) = openPurchases()
        val month = PurchaseOrderListBinding.bind(months.getChildAt(1))
        month.purchaseList.settle()
        Finger.tap(month.purchaseList.getChildAt(0))

        val intent = shadowOf(purchases).nextStartedActivity
        assertEquals(TicketActivity::class.java.name, intent.component!!.className)
        val ticket = Robolectric.buildActivity(TicketActivity::class.java, intent).also { controllers += it }.setup().get()
        val binding = ActivityTicketBinding.bind(ticket.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        val request = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /md-customerLoyalty-v1/AlsavikHUB/getTicketDetail") } }
        assertTrue(request, request.contains("-> 200") && request.contains("\"ticketId\":\"0101202612020745001\""))
        // Its lines and barcode go into the ticket's PDF (android.graphics.pdf.PdfDocument, which has
        // no native side under Robolectric); the app config that tells whether refunds are on follows.
        waitFor { AppSession.getInstance().getAppConfig()?.takeIf { it.activateDevolution } }

        // The refund: the till's transaction with the REFUND flow for this ticket, then its QR.
        Finger.tap(binding.buttonRefund)
        val refund = waitFor { launch.backend.log.firstOrNull { it.startsWith("POST /md-transactionMalls-v1/transactionMalls/C4Pay/setTransaction") } }
        assertTrue(refund, refund.contains("-> 200") && refund.contains("\"flow\":\"REFUND\"") &&
            refund.contains("\"idTicketRefund\":\"0101202612020745001\""))
        waitFor { binding.refundLayout.takeIf { it.visibility == View.VISIBLE } }
        assertNotNull(binding.imageQR.drawable)
    }

    @Test
    fun aFuelTicketWithoutAStationCodeSaysItCannotBeRefunded() {
        launch.answer("POST/md-customerLoyalty-v1/AlsavikHUB/getTicketDetail", """{"mallType":"REFUELING",
            "ticket":{"barcode":"T2","lines":["SOLMAR GAS NORTE","GASOLEO A            40,00","TOTAL                40,00","PAGADO"]}}""")
        launch.answer("GET/md-profileClientApp-v1/anonymous/loadHome", """{"activateDevolution":true}""")
        val (purchases, months) = openPurchases()
        val month = PurchaseOrderListBinding.bind(months.getChildAt(1))
        month.purchaseList.settle()
        Finger.tap(month.purchaseList.getChildAt(1))

        val intent = shadowOf(purchases).nextStartedActivity
        val ticket = Robolectric.buildActivity(TicketActivity::class.java, intent).also { controllers += it }.setup().get()
        val binding = ActivityTicketBinding.bind(ticket.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        waitFor { AppSession.getInstance().getAppConfig()?.takeIf { it.activateDevolution } }

        // The fuel ticket's id (T2) holds no station code: its refund is refused in words.
        Finger.tap(binding.buttonRefund)
        assertEquals("This ticket cannot be refunded", ShadowToast.getTextOfLatestToast())
    }
}
