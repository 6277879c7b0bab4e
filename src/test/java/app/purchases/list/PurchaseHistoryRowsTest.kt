/*
 * Builds the adapter over three purchases, then creates and binds a holder for each position by
 * hand, as a RecyclerView would, and reads every row back through TransactionItemBinding. The
 * financing callback records purchase ids, so a tap on a row's financing tag can be checked
 * afterward.
 */
package app.purchases.list

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.binding2.TransactionItemBinding
import app.purchase.FinancingStatus
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.OrderStateDetail
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import purchases.PurchaseItem
import purchases.PurchaseType

/**
 * One page of the purchase history as PurchaseListAdapter shows it: each row names the purchase by
 * its kind (online order number, station or store), shows its state and marks favourites; the
 * financing tag of a purchase that can be financed hands that purchase on when tapped.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryRowsTest {

    /**
     * Every purchase shares the same date, state "Delivered" and amount; only the type, id, mall
     * name, favourite flag and financing status vary.
     */
    private fun purchase(type: PurchaseType, id: String, mall: String, favourite: Boolean, financing: FinancingStatus) =
        PurchaseItem(type, "2026-03-02T10:00:00", id, "N$id", "m1", mall, OrderStateDetail("D", "Delivered"),
            12.5f, "", favourite, financing, "")

    @Test
    fun rowsNameEachPurchaseByItsKindAndOfferFinancing() {
        val purchases = listOf(
            purchase(PurchaseType.ONLINE_ORDER, "123", "", false, FinancingStatus.NOT_AVAILABLE),
            purchase(PurchaseType.REFUELING, "124", "Solmar Gas Norte", true, FinancingStatus.AVAILABLE),
            purchase(PurchaseType.HYPERMARKET, "125", "", false, FinancingStatus.NOT_AVAILABLE)
        )
        val financed = ArrayList<String>()
        // The second callback receives the tapped purchase and keeps only its purchaseId; the
        // first does nothing.
        val adapter = PurchaseListAdapter(purchases, false, { _, _ -> }, { financed.add(it.purchaseId) })
        // Rows are inflated under an AppCompat light theme wrapped around the application context.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val rows = purchases.indices.map { position ->
            val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
            adapter.onBindViewHolder(holder, position)
            TransactionItemBinding.bind(holder.itemView)
        }
        val label = context.getString(R.string.user_orders_purchase_label)

        // The online order shows the label plus its id, "$label 123"; the refueling shows the
        // station name; the hypermarket with an empty mall shows the label alone.
        assertEquals(listOf("$label 123", "Solmar Gas Norte", label), rows.map { it.textName.text.toString() })
        // The timestamp 2026-03-02T10:00:00 is shown day first as 02/03/2026.
        assertEquals("Delivered" to "02/03/2026", rows[0].textStatus.text.toString() to rows[0].textDate.text.toString())
        // Only the favourite purchase shows the icon; the others are GONE, not INVISIBLE.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.imageFavorite.visibility })
        // Only the second row has FinancingStatus.AVAILABLE, and clicking its tag passes purchase
        // "124" on.
        rows[1].textFinancing.performClick()
        assertEquals(listOf("124"), financed)
    }
}
