package com.vellarix.crfmobile.my_account.view

import android.content.Intent
import android.os.Bundle
import app.binding2.ActivityContainerBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.pdf.PDFViewerFragment
import com.vellarix.crfmobile.custom.webview.GenericWebViewFragment
import com.vellarix.crfmobile.model.toParcel
import com.vellarix.crfmobile.ticket.view.TicketActivity
import extras.ExtraKey
import purchases.PurchaseItem
import purchases.PurchaseType

/**
 * The customer's purchases (also the host of the privacy policy page it shows): the months of the
 * last five years, with the tickets of the month the customer opens (PurchasesListFragment).
 */
class UserPurchasesActivity : UserPurchasesActivityBase() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.user_purchases_title))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, PurchasesListFragment.create())
                .commit()
        }
    }

    /**
     * An online order opens its detail page, which the purchase carries, in the app's browser here (the
     * page's bridge hands its PDF to [openPdf]); a till or fuel ticket opens the ticket screen, as My
     * account's purchases do.
     */
    fun openPurchase(purchase: PurchaseItem) {
        if (purchase.purchaseType == PurchaseType.ONLINE_ORDER) {
            if (purchase.purchaseDetailUrl.isEmpty()) return
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, GenericWebViewFragment.newInstance(purchase.purchaseDetailUrl, ""))
                .addToBackStack(null)
                .commit()
            return
        }
        val intent = Intent(this, TicketActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(ExtraKey.TICKET_ID.value(), purchase.purchaseId)
        intent.putExtra(ExtraKey.PURCHASE.value(), purchase.toParcel())
        intent.putExtra(ExtraKey.PURCHASE_TYPE.value(), purchase.purchaseType.name)
        startActivity(intent)
    }

    /** A ticket's page hands over its PDF, which opens over the page (back returns to it). */
    fun openPdf(url: String) {
        val fragment = PDFViewerFragment()
        fragment.arguments = Bundle().apply { putString("urlToLoad", url) }
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, fragment)
            .addToBackStack(null)
            .commit()
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** A page shown in the screen that has its own close button hides the toolbar's actions. */
    fun setButtonClose(buttonClose: Boolean) {
        binding.toolbarContent.visibility = if (buttonClose) android.view.View.GONE else android.view.View.VISIBLE
    }
}
