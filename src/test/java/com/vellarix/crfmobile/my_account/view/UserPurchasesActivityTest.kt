package com.vellarix.crfmobile.my_account.view

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.barcode.DateUtils
import app.binding2.PurchaseOrderListBinding
import app.binding2.TransactionItemBinding
import backend.BackendStandIn
import com.vellarix.crfmobile.R
import java.io.File
import java.net.URLEncoder
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The customer's purchases: the screen lists the months going back from this one and shows this
 * month's tickets as the backend gives them for this month's dates.
 */
@RunWith(AndroidJUnit4::class)
class UserPurchasesActivityTest {

    private val dir = Files.createTempDirectory("backend").toFile()
    private val backend = BackendStandIn(dir)

    @After
    fun stopBackend() = backend.shutdown()

    private fun RecyclerView.settle() {
        measure(0, 0)
        layout(0, 0, 1080, 6000)
    }

    @Test
    fun thisMonthsTicketsFromTheBackendAreListedUnderTheCurrentMonth() {
        File(dir, "GET/md-customerLoyalty-v1/purchases.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"purchases":[
                {"purchaseType":"HYPERMARKET","purchaseDate":"2026-12-02T10:00:00","purchaseId":"T1","mallName":"Solmar Centro","amount":23.4,"orderStateDetail":{"code":"D","description":"Delivered"}},
                {"purchaseType":"REFUELING","purchaseDate":"2026-12-01T09:00:00","purchaseId":"T2","mallName":"Solmar Gas Norte","amount":40.0}],
               "offsets":{}}""")
        backend.start()

        val activity = Robolectric.buildActivity(UserPurchasesActivity::class.java).setup().get()
        val months = activity.findViewById<RecyclerView>(R.id.userOrders)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (backend.log.any { it.startsWith("GET /md-customerLoyalty-v1/purchases") }) {
                shadowOf(Looper.getMainLooper()).idle()
                if (months.adapter?.getItemViewType(1) == 2) break
            }
            Thread.sleep(100)
        }
        months.settle()

        // The list starts with this year's header, then this month, which now holds its tickets.
        assertEquals(2, months.adapter!!.getItemViewType(1))
        val month = PurchaseOrderListBinding.bind(months.getChildAt(1))
        assertEquals(DateUtils.monthName(DateUtils.currentMonth()), month.textMonth.text.toString())
        month.purchaseList.settle()
        val names = (0 until month.purchaseList.childCount).map {
            TransactionItemBinding.bind(month.purchaseList.getChildAt(it)).textName.text.toString()
        }
        assertEquals(listOf("Solmar Centro", "Solmar Gas Norte"), names)

        val from = URLEncoder.encode(DateUtils.startOfMonthIso(DateUtils.currentMonth(), DateUtils.currentYear(), false), "UTF-8")
        val request = backend.log.single { it.startsWith("GET /md-customerLoyalty-v1/purchases") }
        assertTrue(request, request.contains("dateFrom=$from") && request.endsWith("-> 200"))
    }
}
