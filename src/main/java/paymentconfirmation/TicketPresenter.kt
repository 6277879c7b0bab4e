/*
 * Drives a purchase-ticket screen: it fetches a ticket, draws it into a PDF and hands the view a
 * shareable URI. It also drives the refund and devolution checks and the saved-favorite state of
 * the purchase. init stores the ticket id, purchase, type and context, then fetches the ticket
 * either directly or after finding the purchase on the server. The ticket arrives in showTicket,
 * which converts each ticket into TicketPDF entries and regenerates the PDF, and then requests the
 * app config that devolution checks later read from AppSession. initTicketProcessor must run
 * before any ticket fetch, and init before any PDF generation, because both set lateinit fields.
 */
package paymentconfirmation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.barcode.AppUtils
import app.barcode.DateUtils
import app.base.BaseView
import app.session2.InitialConfigCallback
import app.purchase.FinancingStatus
import app.repository3.ConfigAppRepository
import app.customer.CustomerRepository
import app.session.AppSession
import app.ticket.TicketCallback
import app.ticket.TicketFetcher
import analytics2.AnalyticsTracker
import analytics3.FuelDetailEventType
import analytics3.ShopScreen
import analytics3.UserPurchaseEvent
import com.google.gson.Gson
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.CPayTransactionData
import com.vellarix.crfmobile.model.Ticket
import com.vellarix.crfmobile.model.TicketLine
import com.vellarix.crfmobile.model.TicketPDF
import com.vellarix.crfmobile.model.TicketResponse
import com.vellarix.crfmobile.model.config.InitialAppConfig
import favorites.AddFavoritePurchaseUseCase
import favorites.FavoritePurchasesLoader
import favorites.GetSavedFavoritePurchasesUseCase
import refund.RefundCall
import refund.RefundProcessor
import java.io.File
import java.io.FileOutputStream
import java.text.Format
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger2 as DebugLogger
import presenter.BasePresenter
import purchases.PurchaseItem
import purchases.PurchaseType

/**
 * Receives ticket results as TicketCallback.TicketView, refund results as
 * RefundProcessor.Callback, and configuration results as InitialConfigCallback.ConfigListener.
 */
class TicketPresenter(
    private val getPurchasesByDatesUseCase: FavoritePurchasesLoader,
    private val getSavedFavoritePurchasesUseCase: GetSavedFavoritePurchasesUseCase,
    private val setFavoritePurchaseUseCase: AddFavoritePurchaseUseCase,
    private val customerRepository : CustomerRepository,
    private val ticketCall : TicketFetcher,
    private val refundCall : RefundCall,
    private val configAppRepository: ConfigAppRepository
) : BasePresenter<TicketPresenter.View>(), TicketCallback.TicketView, RefundProcessor.Callback, InitialConfigCallback.ConfigListener {
    /**
     * Assigned only by initTicketProcessor; sendTicket passes it to the fetcher, so reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketProcessor: TicketCallback
    /**
     * Always points at the single ticket.pdf in the app's external files directory, so each
     * generation overwrites the previous file.
     */
    private var pdfFile : File? = null
    /**
     * True only after the last generatePdf wrote the document; any exception during generation
     * resets it to false.
     */
    var pdfSaved = false
        private set

    private var ticketResponse : TicketResponse? = null


    private var ticketId : String? = null
    /**
     * Set as a side effect of checkFuelStationTicket for refueling tickets; buildRefundData reads
     * it to choose the FUELSTATION or HIPER origin, so a devolution check must run before a refund
     * for the origin to reflect the ticket.
     */
    private var fuelStation = false

    private lateinit var context: Context

    /**
     * Flipped only by toggleDetails; updateDetailsButton reads it to pick which button label to
     * show.
     */
    private var showingDetails = false

    /**
     * Shows the refund state that matches the purchase's financing type; other types, or a null
     * purchase, show nothing. It then reloads the favorite selection.
     */
    private fun showPurchaseStatus() {
        when (purchase?.financingType) {
            FinancingStatus.AVAILABLE -> {
                view?.showAvailableRefund()
            }
            FinancingStatus.FINANCED -> {
                view?.showFinancedRefund()
            }
            else -> {}
        }
        loadSelectedPurchases()
    }

    private fun requestAppConfig() {
        configAppRepository.fetchConfig(this)
    }

    /**
     * Keeps the invariant that a purchase is highlighted exactly when its id is in the saved
     * favorites list. getPurchaseAction and togglePurchase rely on the two staying in step.
     */
    private fun updatePurchaseSelection(purchase: PurchaseItem, purchases: List<String?>) {
        if (isPurchaseSelected(purchase, purchases)) {
            purchase.isHighlighted = true
            view?.showSelected()
            // The click analytics event is sent only when the purchase turns out to be selected,
            // not when it is deselected.
            AnalyticsTracker.sendButtonClickEvent("finance", "button/ticket")
        } else {
            purchase.isHighlighted = false
            view?.showDeselected()
        }
    }

    private fun isPurchaseSelected(purchase: PurchaseItem, purchases: List<String?>): Boolean {
        return purchases.contains(purchase.purchaseId)
    }

    /**
     * Refueling tickets are only accepted when the code at positions 12-14 is in the 700-799 range.
     */
    private fun checkFuelStationTicket(mallType: String?, ticketId: String?): Boolean {
        if (mallType == null || ticketId == null) {
            return false
        }
        if (mallType ==  "REFUELING" ) {
            // Characters 12 to 14 of the ticket id are read as an integer. An id shorter than 15
            // characters, or with non-digits there, is treated as out of range. Example: an id
            // whose characters 12-14 are "745" gives 745, which is in range.
            val iDIT = (if (ticketId.length >= 15) ticketId.substring(12, 15).toIntOrNull() else null) ?: -1
            fuelStation = iDIT >= 700 && iDIT <= 799
            return fuelStation
        }
        // Mall types other than REFUELING pass the check without touching fuelStation.
        return true
    }

    /**
     * Both conditions must hold: the AppSession config enables devolution, and the ticket passes
     * the fuel-station check. The type comes from init or the server-loaded purchase first, and
     * falls back to the ticket response's mallType. With no type at all, the result is false.
     */
    private fun isDevolutionAvailable(): Boolean {
        val type = purchaseType ?: ticketResponse?.mallType
        return AppSession.getInstance().getAppConfig()?.activateDevolution == true
                && type?.let { checkFuelStationTicket(it, ticketId) } == true
    }

    /**
     * Null or empty lists add nothing. Each ticket in the list triggers a full PDF regeneration
     * through addTicketPdf.
     */
    private fun addTickets(tickets: List<Ticket>?, prominent: Boolean) {
        if (tickets != null && tickets.isNotEmpty()) {
            for (ticket in tickets) {
                addTicketPdf(ticket)
            }
        }
    }

    /**
     * Accumulates one entry per ticket across showTicket calls. It is replaced by a new list in
     * init so that a new ticket does not reuse earlier pages.
     */
    private var pdfTickets = ArrayList<TicketPDF>()
    private var selectedPurchaseIds: MutableList<String?> = ArrayList()
    private var purchase: PurchaseItem? = null

    private var purchaseType: String? = null
    private var qrInfo: String? = null
    /**
     * Becomes true after the first successful favorite change and is never reset inside this
     * class.
     */
    var purchaseSubmitted: Boolean = false
        private set

    /**
     * When showPdf is true, a successful write sends the URI to showPdf; otherwise it goes to
     * showPdfError. A failed write only hides the loading indicator.
     */
    fun generatePdf(showPdf : Boolean = false) {
        try {

            // Builds the path from the app-specific external files directory, so no storage
            // permission is needed; mkdirs is a no-op when the directory already exists.
            val pdfDir = context.getExternalFilesDir(null).toString() + File.separator + "storeapp/pdfs"
            File(pdfDir).mkdirs();
            pdfFile = File(pdfDir, "ticket.pdf")

            // Deletes the old file first so a shorter document never leaves trailing bytes from
            // the previous one.
            if (pdfFile!!.exists()) {
                pdfFile!!.delete();
            }
            DebugLogger.info("FILE: " + pdfFile!!.absolutePath)

            val output = FileOutputStream(pdfFile)
            DebugLogger.info("FILEoutput created: ")
            // writePdf closes the stream itself on both success and failure.
            pdfSaved = writePdf(output)
            if (pdfSaved) {
                pdfFile?.let { file ->
                    val ticketUri = FileProvider.getUriForFile(
                        context,
                        context.applicationContext.packageName + ".provider", file)
                    // The authority must match a FileProvider declared in the manifest whose paths
                    // cover this directory. Otherwise getUriForFile throws
                    // IllegalArgumentException, which the catch below turns into pdfSaved = false.
                    if (showPdf) {
                        view?.showPdf(ticketUri)
                    } else {
                        view?.showPdfError(ticketUri)
                    }
                }
            } else {
                view?.hideLoading();
            }
        } catch (ex: Exception) {
            // Any exception, including one thrown when opening the stream or building the URI,
            // ends here with loading hidden and pdfSaved false.
            view?.hideLoading();
            DebugLogger.info("FILE exception: ${ex.message}")
            pdfSaved = false
        }
    }

    /**
     * Draws every entry of pdfTickets in order onto 350x1000 pages and writes the whole document
     * to out. It returns true only if writing completed; the document and stream are closed on
     * both paths.
     */
    private fun writePdf(out: FileOutputStream): Boolean {
        val pageWidth = 350
        val pageHeight = 1000
        val margin = 20f
        val lineHeight = 18f
        // Vertical cursor for the next baseline. It starts at 30 on the first page and at margin +
        // 10 = 30 on each later page.
        var startY = 30f
        var pageNumber = 1

        val document = PdfDocument()
        var pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
        var page = document.startPage(pageInfo)
        var canvas = page.canvas

        val textPaint = Paint().apply {
            textSize = 12f
            typeface = Typeface.MONOSPACE
            isAntiAlias = true
        }

        val imagePaint = Paint().apply { isAntiAlias = true }
        // 350 - 2 * 20 = 310, the width available to barcode images; it is a Float because margin
        // is one.
        val printableWidth = pageWidth - 2 * margin

        // --- función helper para nueva página si se excede el alto ---
        fun startNewPageIfNeeded(requiredHeight: Float) {
            // A page breaks when the next block would pass 960, 40 below the page height. Example:
            // with startY at 950 and an 18-point line, 968 > 960 starts a new page.
            if (startY + requiredHeight > pageHeight - 40f) {
                document.finishPage(page)
                pageNumber++
                pageInfo = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, pageNumber).create()
                page = document.startPage(pageInfo)
                canvas = page.canvas
                startY = margin + 10
            }
        }

        try {
            // Every ticket is followed by its barcode image, its barcode text and a separator, all
            // continuing on the same page flow.
            for (pdf in pdfTickets) {
                // Once set to 1, this flag left-aligns every following line of the ticket. It is
                // set by any line longer than 42 characters and cleared for every line after one
                // containing PAGADO.
                var procesandoLinea = 0
                var linePaidFound = false

                // --- Texto ---
                for (lineData in pdf.lines) {
                    textPaint.color = lineData.color
                    if (lineData.line.length > 42) procesandoLinea = 1
                    // linePaidFound is read before the current line is checked, so the PAGADO line
                    // itself keeps the previous alignment and only later lines are reset.
                    if (linePaidFound) procesandoLinea = 0
                    if (lineData.line.contains("PAGADO")) linePaidFound = true

                    // Indented lines stay left-aligned even in the centered region, so leading
                    // spaces keep their meaning in the monospace layout.
                    val isIndented = lineData.line.startsWith(" ") || lineData.line.startsWith("\t")
                    textPaint.textAlign =
                        if (procesandoLinea != 0 || isIndented) Paint.Align.LEFT else Paint.Align.CENTER
                    val x = if (textPaint.textAlign == Paint.Align.CENTER)
                        pageWidth / 2f
                    else
                        margin

                    // A blank line advances the cursor by a third of the line height, 6 points,
                    // without drawing anything.
                    if (lineData.line.isBlank()) {
                        startNewPageIfNeeded(lineHeight / 3)
                        startY += lineHeight / 3
                        continue
                    }

                    startNewPageIfNeeded(lineHeight)
                    canvas.drawText(lineData.line, x, startY, textPaint)
                    startY += lineHeight
                }

                // --- Imagen de código de barras ---
                pdf.barCodeImage?.let {
                    val originalWidth = it.width
                    val originalHeight = it.height
                    // Images wider than the printable width are scaled down proportionally;
                    // narrower ones keep their size. Example: a 620x100 bitmap gives a ratio of
                    // 0.5 and a height of 50.
                    val scaledHeight = if (originalWidth > printableWidth) {
                        val ratio = printableWidth / originalWidth
                        (originalHeight * ratio).toInt()
                    } else originalHeight

                    // Reserves room for the 10-point gap above the image and the 15-point gap
                    // below it, so the image is never split across pages.
                    startNewPageIfNeeded(scaledHeight + 10f + 15f)
                    startY += 10f
                    val imageStartY = startY

                    // The destination rect spans exactly the printable width, matching the scaled
                    // height computed above, so the aspect ratio is preserved.
                    if (originalWidth > printableWidth) {
                        // Escala proporcional si la imagen es más ancha que la página
                        val rect = RectF(margin, startY, pageWidth - margin, startY + scaledHeight)
                        canvas.drawBitmap(it, null, rect, imagePaint)
                        startY += scaledHeight + 15f
                    } else {
                        // Centers the bitmap within the margins. Example: a 200-wide image gives
                        // 20 + (310 - 200) / 2 = 75.
                        val centeredX = margin + (printableWidth - originalWidth) / 2f
                        canvas.drawBitmap(it, centeredX, imageStartY, imagePaint)
                        startY += originalHeight + 15f
                    }
                }

                // --- Código de barras (texto) ---
                pdf.barCode?.let { code ->
                    startNewPageIfNeeded(lineHeight + 2f)
                    textPaint.color = Color.BLACK
                    textPaint.textAlign = Paint.Align.CENTER
                    canvas.drawText(code, pageWidth / 2f, startY, textPaint)
                    startY += lineHeight + 2f
                }

                // --- Separador ---
                startNewPageIfNeeded(40f)
                // Alignment and color are reset here because the last ticket line may have left
                // them left-aligned or red.
                textPaint.textAlign = Paint.Align.CENTER
                textPaint.color = Color.BLACK
                canvas.drawText("=======================", pageWidth / 2f, startY, textPaint)
                startY += 40f
            }

            // Finaliza y escribe el documento
            document.finishPage(page)
            // finishPage above is required before writeTo, because PdfDocument rejects writing
            // while a page is still open.
            document.writeTo(out)
            document.close()
            out.close()
            return true
        } catch (e: Exception) {
            DebugLogger.error("Error guardando PDF nativo: ${e.message}")
            // Reached for drawing or I/O failures. The stream is closed here too, so generatePdf
            // never has to close it.
            document.close()
            out.close()
            return false
        }
    }

    /**
     * Converts one ticket into a TicketPDF with its barcode, barcode image and formatted lines. It
     * appends the result to pdfTickets and regenerates the PDF with every ticket collected so far.
     */
    private fun addTicketPdf(ticket: Ticket) {
        val ticketPDF = TicketPDF()
        ticketPDF.barCode = ticket.barcode
        ticketPDF.barCodeImage = AppUtils.generateBarcode(
            MainApplication.requireInstance.appContext,
            ticket.barcode
        )
        // Mirrors the alignment state in writePdf, but with a threshold of 41 characters. The flag
        // is passed into the line formatting, and refund lines are colored red.
        var processLine = 0
        var linePaid = false
        // Requires ticket.lines to be non-null; a null list throws NullPointerException before
        // anything is added to pdfTickets.
        for (ticketLine in ticket.lines!!) {
            val formattedLine = Ticket.getFormattedLine(ticketLine)
            val line = TicketLine()

            if (formattedLine.text.length > 41) {
                processLine = 1
            }
            if (linePaid) {
                processLine = 0
            }
            if (formattedLine.text.contains("PAGADO")) {
                linePaid = true
            }

            line.line = formattedLine.getFormattedTextWithoutRefundMask(processLine != 0)
            line.color = if (formattedLine.isRefund) Color.RED else Color.BLACK
            ticketPDF.lines.add(line)
        }
        pdfTickets.add(ticketPDF)

        // Called per ticket, so a response with a ticket and two refunds writes the file three
        // times; only the last write holds every ticket.
        generatePdf(true)
    }

    /**
     * Fills the refund request from the customer repository and the device. The flow is always
     * REFUND, and the origin depends on the fuelStation flag.
     */
    private fun buildRefundData(idTicket: String): CPayTransactionData {
        val refundData = CPayTransactionData()

        refundData.clientId = customerRepository.accountId.toString()
        refundData.idIcarus = customerRepository.profileId.toString()
        refundData.clubCard = customerRepository.fidelityCardNumber.toString()

        refundData.deviceId = AppUtils.getDeviceUuid()
        refundData.flow = "REFUND"
        refundData.origin = if (fuelStation) {
            CPayTransactionData.TRANSACTION_ORIGIN.FUELSTATION.toString()
        } else {
            CPayTransactionData.TRANSACTION_ORIGIN.HIPER.toString()
        }
        refundData.idTicketRefund = idTicket
        return refundData
    }

    /**
     * Loading is shown before the id check, so when ticketId is null the indicator stays visible
     * and no request is sent.
     */
    private fun requestRefund() {
        view?.showLoading()
        ticketId?.let {
            refundCall.sendRefund(buildRefundData(it), RefundProcessor(this))
        }
    }

    /**
     * The action describes the change to make: an id already saved as a favorite is deleted, and
     * any other id is added or updated.
     */
    private fun getPurchaseAction(purchase: PurchaseItem): String {
        return if (selectedPurchaseIds.contains(purchase.purchaseId))
            "DELETE" else "UPDATE"
    }

    /**
     * Looks up the current purchase among those of the previous and the current month.
     */
    private fun loadPurchaseFromServer(): Job {
        // Queries from the start of the previous month to the end of the current month. A success
        // selects the purchase whose id equals ticketId, then fetches the ticket and shows the
        // purchase status. A failure only fetches the ticket.
        return launch {
            val endMonth = DateUtils.currentMonth()
            // In January (month 0), the range reaches back into the previous year's December.
            val startMonth = if (endMonth > 0) endMonth - 1 else 11
            val startYear = if (endMonth > 0) DateUtils.currentYear() else DateUtils.currentYear() - 1
            val startDateIso = DateUtils.startOfMonthIso(
                startMonth,
                startYear,
                false
            )
            val endDateIso = DateUtils.endOfMonthIso(
                endMonth,
                DateUtils.currentYear(),
                false
            )
            val result = getPurchasesByDatesUseCase.getFavoritePurchases(startDateIso, endDateIso)
            if (result.isSuccess) {
                val purchases = result.getOrThrow()
                // When no purchase matches, purchase and purchaseType become null, so
                // showPurchaseStatus shows nothing and skips the favorites load.
                purchase = purchases.firstOrNull { it.purchaseId == ticketId }
                purchaseType = purchase?.purchaseType?.name
                sendTicket()
                showPurchaseStatus()
            }
            if (result.isFailure) {
                sendTicket()
            }
        }
    }

    /**
     * Reparses a zone-less ISO timestamp and reformats it with a literal Z suffix. An unparseable
     * value yields an empty string.
     */
    private fun formatPurchaseDate(purchase: String?) = try {
        val formatter: Format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.FRANCE)
        formatter.format(dateFormat.parse(purchase) ?: "").toString()
    } catch (ex: ParseException) {
        Log.d("TicketPresenter", "Exception in getPurchaseDate: ${ex.message}")
        ""
    }

    /**
     * The when has no else branch, so a new PurchaseType value will not compile until a mapping is
     * added here.
     */
    private fun mapOrigin(purchase: PurchaseItem): String {
        return when (purchase.purchaseType) {
            PurchaseType.ONLINE_ORDER -> "ONLINE"
            PurchaseType.REFUELING -> "FUELSTATION"
            PurchaseType.HYPERMARKET -> "HIPER"
        }
    }

    private fun isShowingDetails(): Boolean {
        return showingDetails
    }

    /**
     * Does nothing without a purchase. On success it replaces the whole selected id list before
     * recomputing the highlight; on failure the previous list and highlight are kept.
     */
    private fun loadSelectedPurchases() {
        purchase?.let { purchase ->
            launch {
                val result = getSavedFavoritePurchasesUseCase.loadFavoritePurchaseIds()
                if (result.isSuccess) {
                    val purchases = result.getOrThrow()
                    selectedPurchaseIds = purchases.toMutableList()
                    updatePurchaseSelection(purchase, purchases)
                }
            }
        }
    }

    /**
     * A fetch is issued only when both ticketId and the account id exist; otherwise nothing is
     * requested and showTicket never runs.
     */
    private fun sendTicket() {
        if (ticketId != null) {
            val accountId = customerRepository.accountId
            if (accountId != null) {
                ticketCall.fetchTicket(accountId, ticketId!!, ticketProcessor)
            }
        }
    }

    /**
     * Flips the highlight and the saved id list together so they stay consistent for the next
     * getPurchaseAction call.
     */
    private fun togglePurchase(purchase: PurchaseItem) {
        if (purchase.isHighlighted) {
            purchase.isHighlighted = false
            selectedPurchaseIds.remove(purchase.purchaseId)
            view?.showDeselected()
        } else {
            purchase.isHighlighted = true
            selectedPurchaseIds.add(purchase.purchaseId)
            view?.showSelected()
        }
    }

    //////////////////////////////////////////
    //////// Implementation of methods ///////
    //////////////////////////////////////////

    override fun showTicket(ticketResponse: TicketResponse?) {
        // Responses arriving after the view becomes inactive are dropped; with no view attached,
        // processing continues.
        if (view != null && !view?.isActive()!!) return
        this.ticketResponse = ticketResponse


        ticketResponse?.let { response ->
            response.ticket?.let { addTickets(listOf(it), true) }
        }
        // The main ticket is added first, then rectifications, refunds and remote recharges, which
        // fixes their order in the PDF.
        addTickets(ticketResponse!!.rectifications, true)
        addTickets(ticketResponse.refunds, true)
        addTickets(ticketResponse.remoteRecharges, true)

        // The config is requested after the PDF work. Until onConfigLoaded stores it,
        // isDevolutionAvailable reads whatever config AppSession already holds.
        requestAppConfig()
    }

    override fun showFailure(failureType: FailureType) {
        view?.showFailure(failureType)
    }

    /**
     * There are three paths: a missing non-online purchase is looked up on the server first; an
     * online order shows its own view and only loads favorites without fetching a ticket;
     * otherwise the ticket is fetched and the status shown directly.
     */
    fun init(ticketId: String?, purchase: PurchaseItem?,
             purchaseType: String?, context: Context) {
        this.ticketId = ticketId
        this.purchase = purchase
        this.purchaseType = purchaseType
        this.context = context
        pdfTickets = ArrayList<TicketPDF>()
        view?.showLoading()

        if (purchase == null && this.purchaseType != "ONLINE_ORDER") {
            loadPurchaseFromServer()
        } else {
            if (this.purchaseType == "ONLINE_ORDER") {
                view?.showOnlineOrder()
                loadSelectedPurchases()
            } else {
                sendTicket()
                showPurchaseStatus()
            }
        }
    }

    /**
     * Once a refund has produced QR data, later clicks show that QR again instead of sending a new
     * refund request.
     */
    fun onRefundClick() {
        if (qrInfo != null) {
            view?.showQrCode(qrInfo)
        } else {
            requestRefund()
        }
    }

    fun onDevolutionCheck() {
        if (isDevolutionAvailable()) {
            view?.showDevolutionFlow()
        } else {
            view?.showDevolutionUnavailable()
        }
    }

    ////////////////////////////////////
    /////////// Actions ///////////////
    ///////////////////////////////////

    fun toggleDetails() {
        if (showingDetails) {
            showingDetails = false
            view?.hideDetails()
        } else {
            showingDetails = true
            view?.showDetails()
        }
    }

    override fun showMessage(message: String) {
        view?.showMessage(message)
    }

    /**
     * Caching the QR here is what switches onRefundClick to its QR-display branch.
     */
    override fun onQrInfo(info: String?) {
        qrInfo = info
        view?.showQrCode(info)
    }

    override fun onTransactionId(transactionId: String?) {
    }

    override fun onConfigLoaded(response: InitialAppConfig?) {
        // Stores the config in the AppSession singleton, where isDevolutionAvailable reads the
        // activateDevolution flag.
        AppSession.getInstance().setAppConfig(response)
        view?.hideProgress()
    }

    override fun onConfigUnavailable() {
        DebugLogger.error("Error: Unable to get AppConfig")
        view?.hideProgress()
    }

    /**
     * For available financing, the purchase fields are passed with empty-string and zero defaults.
     * Financed purchases show the financed info, and every other status shows nothing.
     */
    fun updateButtons() {
        if (purchase?.financingType == FinancingStatus.AVAILABLE) {
            view?.showPurchaseDetails(purchase?.sfc ?: "",
                purchase?.purchaseId ?: "",
                purchase?.purchaseDate ?: "",
                purchase?.amount ?: 0f
            )
        } else {
            if (purchase?.financingType == FinancingStatus.FINANCED) {
                view?.showFinancedInfo()
            }
        }
    }

    fun updateDetailsButton() {
        if (isShowingDetails()) {
            view?.showHideButton()
        } else {
            view?.showShowButton()
        }
    }

    fun initTicketProcessor() {
        ticketProcessor = TicketCallback(this)
    }

    /**
     * The event depends on the purchase type: online orders report ticketId, or none when it is
     * null; refueling reports mall and purchase details; other types report the purchase id.
     */
    fun trackTicketScreen(activity: Activity) {
        purchase?.let { purchase ->
            DebugLogger.debug("----->" + Gson().toJson(this.purchase))
            when (purchase.purchaseType) {
                PurchaseType.ONLINE_ORDER -> AnalyticsTracker.sendUserPurchaseEvent(
                    activity,
                    UserPurchaseEvent.USER_TICKET,
                    ticketId ?: "none"
                )
                PurchaseType.REFUELING -> AnalyticsTracker.sendFuelDetailEvent(
                    activity,
                    FuelDetailEventType.REFUEL_TICKET,
                    purchase.mallName,
                    purchase.mallId,
                    purchase.purchaseId
                )
                else -> AnalyticsTracker.sendUserPurchaseEvent(
                    activity,
                    UserPurchaseEvent.USER_TICKET,
                    purchase.purchaseId
                )
            }
        }
    }

    fun trackCashConfirmation(activity: Activity) {
        // The shop screen event is sent only when both the screen origin and the screen section
        // are known.
        if (AnalyticsTracker.screenOrigin != null && AnalyticsTracker.screenSection != null) {
            AnalyticsTracker.sendShopScreenEvent(
                activity,
                ShopScreen.CASH_CONFIRMATION,
                AnalyticsTracker.screenOrigin!!,
                AnalyticsTracker.screenSection!!
            )
        }
    }

    fun trackRefund(activity: Activity) {
        AnalyticsTracker.sendUserPurchaseEvent(activity, UserPurchaseEvent.USER_REFUND, ticketId ?: "none")
    }

    /**
     * The action and the formatted fields are computed before the request. Only a successful
     * result sets purchaseSubmitted and toggles the local state, so a failure leaves the highlight
     * unchanged.
     */
    fun submitPurchaseChange() {
        purchase?.let { purchase ->
            AnalyticsTracker.sendLoyaltyFavoriteEvent()
            launch {
                val result = setFavoritePurchaseUseCase.addFavoritePurchase(
                    getPurchaseAction(purchase),
                    purchase.purchaseId,
                    mapOrigin(purchase),
                    formatPurchaseDate(purchase.purchaseDate),
                    purchase.mallName,
                    purchase.amount,
                    purchase.purchaseDetailUrl,
                    purchase.orderStateDetail.code
                )
                if (result.isSuccess) {
                    purchaseSubmitted = true
                    togglePurchase(purchase)
                }
            }
        }
    }

    /**
     * Lists the callbacks the presenter uses for PDF display, refund and devolution states,
     * favorite selection and the details toggle.
     */
    interface View : BaseView {
        fun showDevolutionFlow()

        fun showDevolutionUnavailable()

        fun showPdf(pdfFile: Uri)

        fun showPurchaseDetails(uSfc: String, purchaseId: String, purchaseDate: String, purchaseAmount: Float)

        fun showQrCode(qrInfo: String?)

        fun showFinancedInfo()

        fun showFinancedRefund()

        fun showAvailableRefund()

        fun showOnlineOrder()

        fun showDetails()

        fun hideDetails()

        fun hideProgress()

        fun showSelected()

        fun showShowButton()

        fun showHideButton()

        fun showDeselected()

        fun showPdfError(uri: Uri?)
    }
}
