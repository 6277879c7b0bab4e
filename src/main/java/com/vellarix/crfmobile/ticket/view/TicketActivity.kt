package com.vellarix.crfmobile.ticket.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.barcode.BarcodeGenerator2
import app.binding2.ActivityTicketBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.PurchaseParcel
import com.vellarix.crfmobile.model.toModel
import extras.ExtraKey
import paymentconfirmation.TicketPresenter

/**
 * The ticket of a purchase (opened from the purchases and by the ticket notifications, with
 * ExtraKey.TICKET_ID, PURCHASE and PURCHASE_TYPE): [TicketPresenter] fetches it and draws its lines
 * and barcode into a PDF, shown here and shared from the share button; the refund button asks for
 * the refund's QR, which the till reads.
 */
class TicketActivity : BaseTicketActivity(), TicketPresenter.View {

    @JvmField
    var E: TicketPresenter? = null

    private lateinit var binding: ActivityTicketBinding

    private var ticketUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { finish() }
        binding.imgClose.setOnClickListener { finish() }
        binding.c4BtnBack.setOnClickListener { closeRefund() }
        binding.buttonRefund.setText(R.string.ticket_refund)
        binding.buttonShare.setText(R.string.ticket_share)
        binding.buttonFinancing.setText(R.string.ticket_financing)
        binding.c4BtnBack.setText(R.string.ticket_back)
        binding.buttonFinancing.visibility = View.GONE
        binding.refundLayout.visibility = View.GONE
        binding.ticketRefund.visibility = View.GONE
        val presenter = E ?: return
        presenter.attachView(this, lifecycle)
        binding.buttonRefund.setOnClickListener { presenter.onDevolutionCheck() }
        binding.buttonShare.setOnClickListener { shareTicket() }
        binding.buttonFinancing.setOnClickListener { presenter.updateButtons() }
        binding.ticketHighlight.setOnClickListener { presenter.submitPurchaseChange() }
        binding.showTicketLayout.setOnClickListener {
            presenter.toggleDetails()
            presenter.updateDetailsButton()
        }
        presenter.initTicketProcessor()
        val purchase = intent.getParcelableExtra<PurchaseParcel>(ExtraKey.PURCHASE.value())?.toModel()
        presenter.init(intent.getStringExtra(ExtraKey.TICKET_ID.value()), purchase,
            intent.getStringExtra(ExtraKey.PURCHASE_TYPE.value()), this)
        presenter.trackTicketScreen(this)
    }

    private fun shareTicket() {
        val uri = ticketUri ?: return
        val send = Intent(Intent.ACTION_SEND).setType("application/pdf")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(send, getString(R.string.ticket_share)))
    }

    private fun closeRefund() {
        binding.refundLayout.visibility = View.GONE
        binding.ticketRefund.visibility = View.GONE
        binding.ticketScrollview.visibility = View.VISIBLE
    }

    override fun showPdf(pdfFile: Uri) {
        hideLoading()
        ticketUri = pdfFile
        binding.pdfView.fromUri(pdfFile).load()
    }

    /** The presenter reports a written PDF here when it was not asked to show it: it is kept for sharing. */
    override fun showPdfError(uri: Uri?) {
        hideLoading()
        ticketUri = uri
    }

    override fun showDevolutionFlow() {
        E?.trackRefund(this)
        E?.onRefundClick()
    }

    override fun showDevolutionUnavailable() {
        showMessage(getString(R.string.ticket_refund_unavailable))
    }

    /** The refund's QR, which the till reads to pay the ticket back. */
    override fun showQrCode(qrInfo: String?) {
        hideLoading()
        if (qrInfo.isNullOrEmpty()) return
        binding.imageQR.setImageBitmap(BarcodeGenerator2.qrCodeBitmap(qrInfo, 220))
        binding.ticketScrollview.visibility = View.GONE
        binding.ticketRefund.visibility = View.VISIBLE
        binding.refundLayout.visibility = View.VISIBLE
    }

    /** A purchase that can still be financed opens the PASS login with its details, as the purchases list does. */
    override fun showPurchaseDetails(uSfc: String, purchaseId: String, purchaseDate: String, purchaseAmount: Float) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("c4app://pass_login_fragment"))
        intent.putExtra("fromFinancing", true)
        intent.putExtra("uSfc", uSfc)
        intent.putExtra("purchaseId", purchaseId)
        intent.putExtra("purchaseDate", purchaseDate)
        intent.putExtra("purchaseAmount", purchaseAmount)
        intent.putExtra("FROM", "PASS_LOGIN")
        startActivity(intent)
    }

    override fun showFinancedInfo() {
        showMessage(getString(R.string.ticket_financed))
    }

    override fun showFinancedRefund() {
        binding.buttonFinancing.visibility = View.VISIBLE
    }

    override fun showAvailableRefund() {
        binding.buttonFinancing.visibility = View.VISIBLE
    }

    /** An online order has no till ticket to refund. */
    override fun showOnlineOrder() {
        binding.buttonRefund.visibility = View.GONE
    }

    override fun showDetails() {
        binding.pdfView.visibility = View.VISIBLE
    }

    override fun hideDetails() {
        binding.pdfView.visibility = View.GONE
    }

    override fun hideProgress() = hideLoading()

    override fun showSelected() {
        binding.ticketHighlight.setText(R.string.ticket_favorite_on)
    }

    override fun showDeselected() {
        binding.ticketHighlight.setText(R.string.ticket_favorite_off)
    }

    override fun showShowButton() {
        binding.ticketShowTicket.setText(R.string.ticket_show)
    }

    override fun showHideButton() {
        binding.ticketShowTicket.setText(R.string.ticket_hide)
    }
}
