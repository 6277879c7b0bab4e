/*
 * Drives the club dashboard screen by loading alsavik data for a mall and turning it into
 * saving-check, selnora, segmentation, gamification and progress-bar output on the attached
 * SelnoraView. Data arrives through listener callbacks, where the presenter passes itself as the
 * callback, and through coroutine launches for tooltips, app config, the progress bar and banners.
 * mAlsavik is the shared state: onAlsavikLoaded assigns it, and mCheck, mBalance, isGrayPeriod2
 * and the selnora getters need that to have happened first. A pending notification action is taken
 * in requestCardsPendingAction, which triggers a refresh, and is applied and cleared when the next
 * alsavik load reaches handlePendingAction. Most public getters just read a remote config key for
 * the view.
 */
package club.telsanor

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import analytics2.AnalyticsTracker
import app.config.ClubIAPromo
import app.config.VellaVoBarConfig
import app.session.AppSession
import banners.toBannerItem
import app.account.ClubCardListener
import app.account.AlsavikCallback
import app.account.ImagineryCallback
import app.mall2.MallListener
import app.home.SelnoraFlow
import club.VellaVoBarData
import session2.SessionTokenResolver
import loyalty.usecase.AlsavikUseCase
import app.selnora.view.SelnoraView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.club.view.BravoTroListActivity
import com.vellarix.crfmobile.model.Balance
import com.vellarix.crfmobile.model.Check
import com.vellarix.crfmobile.model.ClubCard
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.ImagineryResponse
import com.vellarix.crfmobile.model.RecycleNowData
import com.vellarix.crfmobile.model.client.Customer
import com.vellarix.crfmobile.model.malls.Mall
import com.vellarix.crfmobile.model.news.Notice
import com.vellarix.crfmobile.model.topbanner.TopBannerData
import com.vellarix.crfmobile.model.initEmisorSelnora
import app.update.FetchConfigWithFallbackUseCase
import app.currency.Currency
import customer.CustomerListener
import extras.ExtraKey
import app.usecases.GamificationTokenUseCase
import kotlinx.coroutines.launch
import app.location.LocationManager2
import logging.Logger2
import app.coupon2.logMessage
import app.convert.toAmount
import news.NewsApi
import news.NoticeCallback
import app.balance.formatAmount
import pets.MascotasButton
import app.prefs2.PreferenceStore
import presenter.BasePresenter
import app.progress.milestone.ProgressBarState
import app.progress.milestone.MarcelProgressMilestone as ProgressMilestone
import app.home.images.RecycleYaImages
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.customer.CustomerRepository
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository as FidelizationRepository
import app.repository3.ImagineryRepository
import analytics3.ClubScreen
import session5.SessionTokenProvider
import app.news.banner.GetTooltipUseCase
import app.barcode.AppUtils
import app.barcode.DateUtils
import app.barcode.JsonParser
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * Implements several repository listener interfaces so it can pass itself as the callback. Most
 * view calls go through getViewOrNull()?, so they are skipped while no view is attached.
 */
class ClubDashboardPresenter(
    private val selnoRaNotificationUseCase: SelnoraFlow,
    private val getCustomTooltipsUseCase: GetTooltipUseCase,
    private val getGamificationTokenUseCase: GamificationTokenUseCase,
    private val remoteConfig: RemoteConfig,
    private val getCacheSessionTokenUseCase: SessionTokenProvider,
    private val customerRepository: CustomerRepository,
    private val alsavikRepository: FidelizationRepository,
    private val locationManager: LocationManager2,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val imagineryRepository: ImagineryRepository,
    private val noticesCall: NewsApi,
    private val shouldShowClubIAUseCase: SessionTokenResolver,
    private val getAppConfigUseCase: FetchConfigWithFallbackUseCase,
    private val getVellaVoBarUseCase: AlsavikUseCase
): BasePresenter<SelnoraView>(), AlsavikCallback.AlsavikListener, CustomerListener,
    NoticeCallback.NoticeCallbackListener, MallListener, ClubCardListener,
    ImagineryCallback.ImagineryListener {

    /**
     * Reading this, or mCheck, mBalance, isGrayPeriod2, getGivenSelnora or
     * getGivenSelnoraToRedeem, before the first onAlsavikLoaded throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAlsavik: Alsavik
    // Read from the latest alsavik, so a later answer never shows an earlier check or balance.
    val mCheck: Check get() = mAlsavik.check!!
    /**
     * The !! throws NullPointerException when the balance is null. Inside onAlsavikLoaded that
     * exception is caught and turned into the generic error dialog.
     */
    val mBalance: Balance get() = mAlsavik.balance!!
    /**
     * Assigned in onNoticesLoaded before the imaginery fetch it starts, and read back in
     * onImagineryLoaded to pair the notice with the loaded views.
     */
    private lateinit var notice : Notice
    /**
     * Updated only when onAlsavikLoaded reaches a displayable branch. onGamificationClick uses it
     * to choose between the web view and fetching news.
     */
    private var canPlayGamification = false
    /**
     * Holds "partial_amount" or "total_amount" after a load and stays empty until the first
     * alsavik arrives. The view reads it through getAmountType.
     */
    private var amountType: String = ""

    // Configuración de la barra de progreso — actualizada por loadAppConfig
    private var currentState = VellaVoBarConfig()

    companion object {
        // Every date shown on the progress bar goes out in this day/month/year pattern, whichever
        // input form parseDate accepted.
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }

    /**
     * Nullable but starts as an empty list. onBravoTroLoaded refills it, and notifyDefaultCards
     * reads it.
     */
    private var bravoTro: MutableList<ClubCard>? = ArrayList()
    /**
     * Set by requestCardsPendingAction from the notification flow and matched against the
     * "SELNORA_ACCEPTED" and "SELNORA_GIVEN" cases in handlePendingAction.
     */
    private var pendingAction: String? = null
    /**
     * Filled by the lambda passed to consumePendingSelnora. handlePendingAction uses it to find
     * the received selnora with the same idSubcheck.
     */
    private var selectedSubcheckId: String? = null
    /**
     * Guards requestCardsPendingAction against overlapping refreshes. The handlePendingAction
     * path, the error branches and the catch block in onAlsavikLoaded each reset it to false.
     */
    private var requestInProgress: Boolean = false

    /**
     * Hides every selnora view first so nothing from an earlier load lingers, then shows at most
     * one given-selnora view plus the received-selnora summaries.
     */
    private fun showSelnoRaState(alsavik: Alsavik){
        getViewOrNull()?.hideSelnoraViews()

        // The kind of view depends on the alsavik data together with the SELNORA_ACTIVE remote
        // flag. Any result not in the four cases below shows no given-selnora view.
        val typeSelnoRa = alsavik.initEmisorSelnora(
            remoteConfig.getBoolean(RemoteConfigKey.SELNORA_ACTIVE.remoteName))

        when (typeSelnoRa){
            Alsavik.SelnoRaView.SEND ->{
                getViewOrNull()?.showSendSelnora()
            }
            Alsavik.SelnoRaView.RECOVER ->{
                // A missing amount falls back to 0 and a missing end date to "". The end date is
                // read from mAlsavik, which is the same object as alsavik when this runs from
                // onAlsavikLoaded.
                getViewOrNull()?.showExpiringDeposit(
                    alsavik.checkZum?.givenSelnora?.amountInCents ?: 0,
                    mAlsavik.check?.endRedemption ?: ""
                )
            }
            Alsavik.SelnoRaView.RECOVERFULL ->{
                getViewOrNull()?.showCredit(alsavik.checkZum?.givenSelnora?.amountInCents ?: 0,
                    mAlsavik.check?.endRedemption ?: "")
            }
            Alsavik.SelnoRaView.ACCEPTED ->{
                // When the check or its sharedPartial flag is missing, the transfer is reported as
                // partial (true).
                getViewOrNull()?.showTransferSent(
                    alsavik.checkZum?.givenSelnora?.amountInCents ?: 0,
                    alsavik.checkZum?.givenSelnora?.givenToUserName ?: "",
                    alsavik.check?.sharedPartial ?: true
                )
            }
            else ->{ //nothing

            }
        }

        // A null or empty received list skips both summaries below.
        val receivedChequezums = alsavik.checkZum?.receivedChequeZums

        if (!receivedChequezums.isNullOrEmpty()) {
            // "P" marks a pending received selnora; every other state counts as recovered.
            val pendingChequezums = receivedChequezums.filter { it.checkState == "P" }
            val recoveredChequezums = receivedChequezums.filter { it.checkState != "P" }

            if (pendingChequezums.isNotEmpty()) {
                getViewOrNull()?.showChequezums(pendingChequezums)
            }

            if (recoveredChequezums.isNotEmpty()) {
                // True only when no recovered selnora is in state "E".
                val nextExpires = recoveredChequezums.none { it.checkState == "E" }

                // The amount and giver come from the first recovered entry, but the count covers
                // all of them. For example, three recovered entries with the first at 500 cents
                // show 500, that giver and a count of 3.
                getViewOrNull()?.showSenderTransfer(
                    recoveredChequezums.first().amountInCents,
                    recoveredChequezums.first().givenByUserName ?: "",
                    recoveredChequezums.size,
                    nextExpires
                )
            }
        }
    }

    /**
     * True only in a color period whose check is marked available. A null check counts as not
     * available.
     */
    private fun isColorPeriodAvailable(): Boolean {
        return (mAlsavik.isColorPeriod() && mAlsavik.check?.isAvailable == true)
    }

    private fun isInProgress2(): Boolean {
        return mAlsavik.isInProgress()
    }

    /**
     * Because && stops at the first false, mCheck is read only after existCheck() has passed.
     */
    private fun isSpentState(): Boolean {
        return (mAlsavik.isColorPeriod() && mAlsavik.existBalance()
                && mAlsavik.existCheck() && mCheck.isSpent)
    }

    /**
     * Clears the pending state whatever the action was, even when it matched no case or the
     * selnora was not found.
     */
    private fun handlePendingAction(alsavik: Alsavik) {
        // With no pending action, or an unknown one, neither case matches and only the reset below
        // runs.
        when (pendingAction) {
            "SELNORA_ACCEPTED" -> {
                // Passes the given selnora as is, even when it is null.
                getViewOrNull()?.showAcceptedSelnora(alsavik.checkZum?.givenSelnora)
            }
            "SELNORA_GIVEN" -> {
                // Yields null when no received selnora has the stored idSubcheck, or when the list
                // is missing.
                getViewOrNull()?.showSelnora(
                    alsavik.checkZum?.receivedChequeZums
                        ?.firstOrNull { it.idSubcheck == selectedSubcheckId }
                )
            }

        }

        // Lets the next requestCardsPendingAction call start a new refresh.
        requestInProgress = false

        pendingAction = null
        selectedSubcheckId = null
    }

    /**
     * First tries a date-time with a zone offset, then one without an offset. Input that fits
     * neither form, or any other parse failure, gives "".
     */
    private fun parseDate(date: String): String {
        return runCatching {
            OffsetDateTime.parse(date).format(DATE_FORMATTER)
        }.recoverCatching {
            LocalDateTime.parse(date).format(DATE_FORMATTER)
        }.getOrDefault("")
    }

    private fun buildUpdatedAtText(updatedAt: String?): String {
        // Null or blank input skips parsing. An unparsable date also ends as an empty string, so
        // the label is left out entirely instead of showing "Gasto actualizado el " with nothing
        // after it.
        val formattedDate = updatedAt?.takeIf { it.isNotBlank() }?.let(::parseDate)
        return if (formattedDate.isNullOrBlank()) "" else "Gasto actualizado el $formattedDate"
    }

    /**
     * Error state used when the progress-bar call fails. It keeps the configured image and title
     * so the bar still has its header.
     */
    private fun defaultUiState(): ProgressBarState = ProgressBarState.Error(
        imageProgressBar = currentState.imageProgressBar,
        titleProgressBar = currentState.titleProgressBar
    )

    /**
     * Construye el estado de la barra a partir del modelo [VellaVoBarData].
     * Retorna [ProgressBarState.Hidden] si displayProgressBar es false.
     */
    private fun buildState(data: VellaVoBarData?): ProgressBarState {
        // Only non-null data with displayProgressBar false hides the bar. Null data still builds a
        // Progress state: current and minimum 0, target 40, empty unit, no milestones and no
        // updated text.
        if (data != null && !data.displayProgressBar) return ProgressBarState.Hidden

        val imageProgressBar = currentState.imageProgressBar
        val titleProgressBar = currentState.titleProgressBar

        // currentValue as a Float, or 0 when the data or the value is null.
        val minValueFloat = data?.currentValue.toFloatOrZero()
        // Stays null rather than 0 when missing, so the view can tell an absent percentage apart
        // from zero.
        val currentPercentage = data?.currentPercentage?.toFloat()
        val minBoundaryValue = data?.minValue.toFloatOrZero()
        val maxBoundaryValue = data?.maxValue?.toFloat() ?: 40f
        val progressUnit = data?.unit ?: ""
        // Each range becomes a milestone at its `to` value, with an empty label, its endPercent
        // and its order. A null ranges list gives no milestones.
        val milestones = data?.ranges.orEmpty().map { range ->
            ProgressMilestone(range.to.toFloat(), "", range.endPercent.toFloat(), range.order)
        }
        val updatedText = buildUpdatedAtText(data?.updatedAt)

        return ProgressBarState.Progress(
            imageProgressBar = imageProgressBar,
            titleProgressBar = titleProgressBar,
            currentAmount = minValueFloat,
            currentPercentage = currentPercentage,
            minValue = minBoundaryValue,
            targetAmount = maxBoundaryValue,
            unit = progressUnit,
            milestones = milestones,
            updatedText = updatedText
        )
    }

    /**
     * Collapses a null receiver to 0f so missing numeric fields never reach the view as null.
     */
    private fun Double?.toFloatOrZero(): Float = this?.toFloat() ?: 0f

    /**
     * Does nothing until the session reports its first launch as done.
     */
    private fun loadClubInfo(type: Int) {
        if (!AppSession.getInstance().isFirstLaunchDone) return

        launchWithView { val view = this
            val params = GetTooltipUseCase.TooltipParams("6.0.0", "CLUB")

            // On success, notifications are turned off in AppSession before the tooltip is shown.
            // A failure is passed to the view's onError2.
            getCustomTooltipsUseCase.fetchTooltip(params).fold(
                onSuccess = { tooltip ->

                    AppSession.getInstance().setNotificationsEnabled(false)
                    getViewOrNull()?.showTagging(tooltip)
                },
                onFailure = { appError -> view.onError2(appError) }
            )
        }
    }

    /**
     * The presenter is the callback, and the result arrives in onRecycleNowSaved.
     */
    fun recycleNow(accept: Boolean) {
        customerRepository.recycleNow(
            RecycleNowData(accept, customerRepository.accountId),
            this
        )
    }

    override fun onSuccess() {}
    override fun onFailure(failureType: FailureType?) {}

    override fun onRecycleNowSaved() {
        // A missing customer or flag counts as true, and then an empty token is sent. Otherwise
        // the cached session token is sent, or "" when none is cached.
        val showScreenReciclaYa = customerRepository.customer?.showScreenReciclaYa ?: true
        if (showScreenReciclaYa) {
            getViewOrNull()?.showToken("")
        } else {
            getViewOrNull()?.showToken(getCacheSessionTokenUseCase.getSessionToken() ?: "")
        }
    }

    /**
     * The loading indicator stays up until showError, showSegmentation, onError or onMessage hides
     * it.
     */
    fun onViewAttached(view: SelnoraView, lifecycle: Lifecycle) {
        attachView(view, lifecycle)
        view.showLoading()
    }

    /**
     * Shows the Club IA button only once observeVisibility has reported access. It runs both after
     * that check and after app config loads, so the order in which they finish does not matter.
     */
    private fun refreshIfVisible() {
        if (isScreenVisible) {
            getViewOrNull()?.showClubIAButton()
        }
    }

    /**
     * Also filled from app config in loadAppConfig. The view reads it back through getPendingCard.
     */
    fun setPendingCard(promo: ClubIAPromo?) {
        pendingCard = promo
    }

    fun requestCardsPendingAction() {
        // Only one pending request runs at a time; the flag is cleared by handlePendingAction
        // after the refreshed alsavik is loaded.
        if (requestInProgress) return

        // Consuming takes the pending selnora out of the flow. The lambda may also store the
        // subcheck id before the action is returned.
        pendingAction = selnoRaNotificationUseCase.consumePendingSelnora { id -> selectedSubcheckId = id }
        if (pendingAction == null) return

        // The refreshed data comes back through onAlsavikLoaded, which applies the action only
        // when it reaches a displayable branch.
        alsavikRepository.refresh()
        requestInProgress = true
    }

    fun observeVisibility() {
        // Stores the access result first, because refreshIfVisible reads isScreenVisible.
        shouldShowClubIAUseCase.checkClubiaAccess { visible ->
            isScreenVisible = visible
            refreshIfVisible()
        }
    }

    // BasePresenter and the listeners' FeedbackView both give these; the presenter's reach the view.
    override fun showMessage(message: String) = super<BasePresenter>.showMessage(message)
    override fun showFailure(failureType: FailureType) = super<BasePresenter>.showFailure(failureType)

    override fun onImagineryEmpty() {}

    /**
     * Hides the loading indicator before showing the text, so the message is not covered by the
     * spinner.
     */
    fun onMessage(message: String) {
        getViewOrNull()?.hideLoading()
        getViewOrNull()?.showMessage(message)
    }

    /**
     * Needs a non-null response with at least one view. It shows the notice stored by
     * onNoticesLoaded.
     */
    override fun onImagineryLoaded(imagineryResponse: ImagineryResponse?) {
        if (imagineryResponse != null && !imagineryResponse.views.isNullOrEmpty()) {
            getViewOrNull()?.showNotice(imagineryResponse, notice)
        }
    }

    /**
     * A null failure type only hides the loading indicator, without showing any failure.
     */
    override fun onError(failureType: FailureType?) {
        getViewOrNull()?.hideLoading()
        failureType?.let { getViewOrNull()?.showFailure(it) }
    }

    /**
     * Only the first notice is used. Without an Android notice id it is stored but nothing is
     * fetched or shown.
     */
    override fun onNoticesLoaded(newsList: Array<Notice>) {
        if (newsList.isNotEmpty()) {
            notice = newsList.first()
            notice.noticeIdAndroid?.let { noticeId ->
                imagineryRepository.markDirty()
                imagineryRepository.fetch(
                    screen = noticeId,
                    view = "ALL",
                    resolution = "XL",
                    version = "6.0.0",
                    callback = this@ClubDashboardPresenter
                )
            }
        }
    }

    /**
     * A null mall, or one without an id, asks for alsavik with an empty mall id.
     */
    override fun onMallSelected(mall: Mall?) {
        val mallId = mall?.mallId ?: ""
        alsavikRepository.fetchAlsavik(mallId, this)
    }

    /**
     * Stores the data, then, only while the view is active, picks exactly one display branch in
     * the order written, because the first matching condition wins. It then adds segmentation,
     * gamification buttons, the pending action and the selnora state.
     */
    override fun onAlsavikLoaded(alsavik: Alsavik) {
        logMessage("getAlsavikSuccess--->$alsavik")
        mAlsavik = alsavik

        // A null check or flag gives "total_amount".
        amountType = if (mAlsavik.check?.sharedPartial == true) "partial_amount" else "total_amount"

        // When the view is missing or inactive, only mAlsavik and amountType change, and the
        // pending state is left as it is.
        if (getViewOrNull()?.isActive() == true) {
            getViewOrNull()?.showAlsavik(mAlsavik)
            try {
                when {
                    // isGrayPeriod2 reads mAlsavik, which was assigned just above, so this is
                    // safe only after the assignment at the top of this method.
                    isInProgress2() || (isGrayPeriod2() && mAlsavik.existBalance()) -> {
                        getViewOrNull()?.showSavingCheckInPreparation()
                    }
                    // A balance in a color period with no usable check shows the centred balance
                    // variant, which calls loadClubInfo(0) instead of 1.
                    mAlsavik.isColorPeriod() && mAlsavik.existBalance()
                            && (mAlsavik.check == null || mCheck.noExist()) -> {
                        showBalanceNoCheck()
                    }
                    // Example: amountInCents 1250 becomes 12.5f before being formatted as euros.
                    isSpentState() && mCheck.sharedCheck != true -> {
                        getViewOrNull()?.showSpentAmount(
                            (mCheck.amountInCents/100.0f).toAmount(Currency.EURO, false).toString()
                        )
                        showBalance()
                    }
                    // Un cheque compartido parcialmente se muestra como un cheque disponible
                    (isColorPeriodAvailable() && mAlsavik.existCheck()
                            && mAlsavik.existBalance())
                            || (mAlsavik.existCheck() && alsavik.check!!
                        .sharedCheck == true
                            && alsavik.check!!.sharedPartial == true) -> {
                        // The end date is reformatted from dd/MM/yyyy to dd-MM-yyyy. The amount is
                        // converted from cents the same way as the spent amount.
                        getViewOrNull()?.showExpiry(
                            DateUtils.reformatDateString(
                                mCheck.endRedemption, "dd/MM/yyyy",
                                "dd-MM-yyyy"
                            ),
                            (mCheck.amountInCents/100.0f).toAmount(Currency.EURO, false).toString()
                        )

                        showBalance()
                    }
                    // This branch and the next split on the given selnora state "E"; a missing
                    // selnora makes the state null, which is not "E", so it lands here.
                    mAlsavik.existCheck() && alsavik.check!!
                        .sharedCheck == true
                            && alsavik.checkZum?.givenSelnora?.checkState != "E" -> {

                        getViewOrNull()?.let { view ->
                            val amount2 = (alsavik.checkZum?.givenSelnora?.amountInCents)?.div((100.00))
                            val amount = formatAmount(amount2.toString()) + " €"

                            view.showSentAmount(amount)
                        }

                        showBalance()
                    }
                    mAlsavik.existCheck() && alsavik.check!!
                        .sharedCheck == true
                            && alsavik.checkZum?.givenSelnora?.checkState == "E" -> {

                        getViewOrNull()?.let { view ->
                            val amount2 = (alsavik.checkZum?.givenSelnora?.amountInCents)?.div((100.00))
                            val amount = formatAmount(amount2.toString()) + " €"

                            view.showGivenAmount(amount)
                        }

                        showBalance()
                    }
                    // Check and balance both exist, but none of the earlier states matched. This
                    // returns before segmentation and handlePendingAction run.
                    mAlsavik.existCheck() && mAlsavik.existBalance() -> {
                        showError(R.string.dialog_generic_error_alert_text)
                        requestInProgress = false
                        return
                    }
                    else -> {
                        getViewOrNull()?.showSavingCheckError()

                        // With no check and no balance, the data is refreshed and content stays
                        // hidden; returning here also skips handlePendingAction, so pendingAction
                        // remains set while requestInProgress is cleared.
                        alsavikRepository.refresh()
                        showSegmentation()
                        requestInProgress = false
                        return
                    }
                }

                // Reached only by the displayable branches. It shows the segmentation header and
                // makes the club content visible.
                showSegmentation()

                // A missing gamification block counts as not playable.
                canPlayGamification = alsavik.gamification?.canPlayGamification ?: false

                // The challenges button needs both the backend flag and the CHAGENLLES remote
                // switch.
                if (alsavik.gamification?.showButtonChallenges == true
                    && remoteConfig.getBoolean(RemoteConfigKey.CHAGENLLES.remoteName)) {

                    getViewOrNull()?.showChallenges()
                }

                // The points chart button needs the CARD_POINT remote switch before the backend
                // flag is checked.
                if (remoteConfig.getBoolean(RemoteConfigKey.CARD_POINT.remoteName)) {

                    if (alsavik.gamification?.showButtonPointsChart == true) {

                        getViewOrNull()?.showPelsaBex()
                    }
                }

                // The button text is the PELREVAN_BUTTON_CLUB_TEXT remote string, shown inside
                // launchWithView.
                if (remoteConfig.getBoolean(RemoteConfigKey.PELREVAN.remoteName)) {
                    launchWithView { val view = this
                        view.showPelrevan(remoteConfig.getString(RemoteConfigKey.PELREVAN_BUTTON_CLUB_TEXT.remoteName))
                    }

                }

                // Runs before showSelnoRaState and clears pendingAction and selectedSubcheckId,
                // so a later load does not repeat the action.
                handlePendingAction(alsavik)
                showSelnoRaState(alsavik)

            }catch (ex: java.lang.Exception){
                // An exception without a message is logged as an empty string.
                Logger2.DebugLogger.log(ex.message.orEmpty())
                // Clears the flag so a later requestCardsPendingAction is not blocked by a load
                // that failed.
                requestInProgress = false
                showError(R.string.dialog_generic_error_alert_text)
            }
        }
    }

    /**
     * Hides the club content and shows the given message with no icon. The loading indicator is
     * hidden last.
     */
    private fun showError(resError: Int) {
        getViewOrNull()?.setClubVisible(false)
        getViewOrNull()?.showSelnoraError(resError, null)
        getViewOrNull()?.hideLoading()
    }

    /**
     * A failed config fetch changes nothing here. The bar then keeps its earlier config, and
     * neither loadProgressBar nor refreshIfVisible runs.
     */
    fun loadAppConfig() {
        launch {
            getAppConfigUseCase.execute(Unit).onSuccess { config ->
                setPendingCard(config.clubIAConfig.info)
                // Must be set before loadProgressBar, because buildState, defaultUiState and
                // renderState all read image, title or URL from it.
                currentState = config.vellaVoBarConfig
                loadProgressBar()
                refreshIfVisible()
            }
        }
    }

    private fun loadProgressBar() {
        launch {
            // A missing customer or blank profile id ends the launch without rendering anything.
            val profileId = getCustomerRepository().customer?.profileId.orEmpty()
            if (profileId.isBlank()) return@launch

            getVellaVoBarUseCase.executeSuspend(
                AlsavikUseCase.Params(clubId = profileId)
            ).onSuccess { data ->
                renderState(buildState(data))
            }.onFailure {
                // Any failure renders the Error state built from the current config.
                renderState(defaultUiState())
            }
        }
    }

    /**
     * Sends the state together with the configured destination URL and title to the view.
     */
    private fun renderState(state: ProgressBarState) {
        getViewOrNull()?.openWebPage(
            state,
            currentState.destinationUrl,
            currentState.titleProgressBar
        )
    }

    /**
     * Written only by the observeVisibility callback. It starts false, so no button appears before
     * the check answers.
     */
    private var isScreenVisible       = false
    private var pendingCard: ClubIAPromo? = null

    /**
     * Gold and diamond segments get their own title and icon. The blue, silver and normal segments
     * share the club title, while other segments or a missing customer get no header.
     */
    private fun showSegmentation() {
        when (customerRepository.customer?.clientSegmentation) {

            Customer.SpecialClientSegmentationsType.ORO -> {
                getViewOrNull()?.showSelnoraError(
                    R.string.club_telsanor_special_advantages_title,
                    R.drawable.ic_gold_new
                )
                getViewOrNull()?.setAdvantagesVisible(true)
            }
            Customer.SpecialClientSegmentationsType.DIAMANTE -> {
                getViewOrNull()?.showSelnoraError(
                    R.string.club_telsanor_diamond_advantages_title,
                    R.drawable.ic_diamond_new
                )
                getViewOrNull()?.setAdvantagesVisible(true)
            }
            Customer.SpecialClientSegmentationsType.AZUL,
            Customer.SpecialClientSegmentationsType.PLATA,
            Customer.SpecialClientSegmentationsType.NORMAL -> {
                getViewOrNull()?.showSelnoraError(
                    R.string.club_telsanor_club_advantages_title,
                    R.drawable.ic_logo_club_coming_blue
                )
                getViewOrNull()?.setAdvantagesVisible(true)
            }
            else -> { /* RESTO / NUEVO → nada */ }
        }

        // Runs for every segmentation, so retry, club content and the savings cards become visible
        // and loading ends even without a header.
        getViewOrNull()?.showRetry()
        getViewOrNull()?.setClubVisible(true)
        getViewOrNull()?.setCardsSavingVisible(true)
        getViewOrNull()?.hideLoading()
    }

    /**
     * The amount comes from balanceInCents divided by 100. The date is read as "dd/MM/yyyy
     * HH:mm:ss" and shown as dd-MM-yyyy.
     */
    private fun showBalance() {
        getViewOrNull()?.let { view ->
           val amount = (mBalance.balanceInCents/100.0f).toAmount(Currency.EURO, false).toString()
            val date = DateUtils.reformatDateString(
                mBalance.balanceDate, "dd/MM/yyyy HH:mm:ss", "dd-MM-yyyy"
            )
            view.showNextSavingCheck(amount, date)
        }
        loadClubInfo(1)
    }

    private fun showBalanceNoCheck() {
        getViewOrNull()?.let { view ->
            val amount = (mBalance.balanceInCents / 100.0f).toAmount(Currency.EURO, false).toString()
            val date = DateUtils.reformatDateString(
                mBalance.balanceDate, "dd/MM/yyyy HH:mm:ss", "dd-MM-yyyy"
            )
            // Same formatting as showBalance, but it uses the centred view and passes 0 to
            // loadClubInfo.
            view.showNextSavingCheckCentre(amount, date)
        }
        loadClubInfo(0)
    }

    /**
     * A playable game refreshes alsavik and opens the web view with an empty bundle. Otherwise it
     * fetches club news.
     */
    fun onGamificationClick() {
        if (canPlayGamification) {
            alsavikRepository.refresh()
            getViewOrNull()?.openWebView(Bundle())
        } else {
            fetchNews()
        }
    }

    /**
     * Null cards in the list are skipped, and a null list leaves bravoTro empty.
     */
    override fun onBravoTroLoaded(clubCardList: List<ClubCard?>?) {
        bravoTro?.clear()
        clubCardList?.forEach { card ->
            if (card != null) {
                // The list is cleared before each load, so it holds only the latest cards.
                bravoTro?.add(card)
            }
        }
        notifyDefaultCards(bravoTro)
    }

    /**
     * Calls showClubCard once for each card marked default, so several default cards give several
     * calls.
     */
    private fun notifyDefaultCards(clubCardList: List<ClubCard>?) {
        clubCardList?.takeIf { it.isNotEmpty() }?.forEach { card ->
            if (card.defaultCard) {
                getViewOrNull()?.showClubCard(card)
            }
        }
    }

    /**
     * Reads the TOP_BANNER remote value as a TopBannerData object. The next two getters do the
     * same for their own types.
     */
    fun getTopBanner() = remoteConfig.getObject(RemoteConfigKey.TOP_BANNER.remoteName, TopBannerData::class.java)

    fun getMascotasButton() = remoteConfig.getObject(RemoteConfigKey.MASCOTAS_BUTTON.remoteName, MascotasButton::class.java)

    fun getRecycleImages() = remoteConfig.getObject(RemoteConfigKey.RECYCLE_IMAGES.remoteName, RecycleYaImages::class.java)

    fun getRecycleNowUrl() = remoteConfig.getString(RemoteConfigKey.RECYCLE_NOW_URL.remoteName)

    fun getClubAccountHeaderImages() = remoteConfig.getString(RemoteConfigKey.CLUB_ACCOUNT_HEADER_IMAGES.remoteName)

    fun getAmountType() = amountType
    fun getClubCardImage() = remoteConfig.getString(RemoteConfigKey.CLUB_CARD_IMAGE.remoteName)
    fun getPartnersButtonText() = remoteConfig.getString(RemoteConfigKey.PARTNERS_BUTTON_TEXT.remoteName)
    fun getPartnersButtonIcon() = remoteConfig.getString(RemoteConfigKey.PARTNERS_BUTTON_ICON.remoteName)
    fun getPlayWinText() = remoteConfig.getString(RemoteConfigKey.PLAY_WIN_TEXT.remoteName)
    fun getPlayWinIcon() = remoteConfig.getString(RemoteConfigKey.PLAY_WIN_ICON.remoteName)
    fun isPartnersActive() = remoteConfig.getBoolean(RemoteConfigKey.PARTNERS_ACTIVE.remoteName)
    fun isMascotasActive() = remoteConfig.getBoolean(RemoteConfigKey.MASCOTAS_ACTIVE.remoteName)
    /**
     * Reads mAlsavik, so it needs a prior onAlsavikLoaded like the other alsavik readers.
     */
    fun isGrayPeriod2() = mAlsavik.isGrayPeriod()
    fun isRecycleNowActive() = remoteConfig.getBoolean(RemoteConfigKey.RECYCLE_NOW.remoteName)
    /**
     * Null when no checkZum or no given selnora is present.
     */
    fun getGivenSelnora() = mAlsavik.checkZum?.givenSelnora
    /**
     * first throws when no received selnora is in state "E" or the list is null-free but empty;
     * a null list returns null.
     */
    fun getGivenSelnoraToRedeem() = mAlsavik.checkZum?.receivedChequeZums?.first { it.checkState == "E" }
    fun getChallengesAppText() = remoteConfig.getString(RemoteConfigKey.CHALLENGES_APP_TEXT.remoteName)
    fun getChallengesAppIcon() = remoteConfig.getString(RemoteConfigKey.CHALLENGES_APP_ICON.remoteName)
    fun isSubscriptionsActive() = remoteConfig.getBoolean(RemoteConfigKey.SUBSCRIPTIONS_CLUB.remoteName)
    /**
     * Extracts the "club_image" value from the JSON string, and an empty value opens nothing.
     */
    fun showClubBackground(clubMyAccountBackground: String) {
        val imagePath = JsonParser.getValueFromJson(clubMyAccountBackground,"club_image")
        if(imagePath.isNotEmpty())
            getViewOrNull()?.openUrl(imagePath)
    }
    fun getHealthPermissionsText() = remoteConfig.getString(RemoteConfigKey.PELREVAN_TEXTO_HEALTH_PERMISSIONS.remoteName)
    fun getDiscardPermissionsText() = remoteConfig.getString(RemoteConfigKey.PELREVAN_TEXTO_DISCARD_PERMISSIONS.remoteName)
    fun getBackgroundPermissionText() = remoteConfig.getString(RemoteConfigKey.BACKGROUND_PERMISSION_TEXT.remoteName)
    fun getPelrevanListUrl() = remoteConfig.getString(RemoteConfigKey.PELREVAN_LIST_URL.remoteName)
    fun getHealthPermissionsTitle() = remoteConfig.getString(RemoteConfigKey.PELREVAN_TITULO_HEALTH_PERMISSIONS.remoteName)
    fun getHealthPermissionImage() = remoteConfig.getString(RemoteConfigKey.PELREVAN_IMG_HEALTH_PERMISSIONS.remoteName)
    fun openClubScreen() {
        // Gold and diamond open the special-client list, and the five other listed segments open
        // advantages. Each branch tracks its own screen, while a missing customer or segmentation
        // does nothing.
        when (customerRepository.customer?.clientSegmentation) {
            Customer.SpecialClientSegmentationsType.ORO,
            Customer.SpecialClientSegmentationsType.DIAMANTE -> {
                openSpecialClient()
                AnalyticsTracker.track(
                    Activity(), ClubScreen.CLUB_CLIENT
                )
            }
            Customer.SpecialClientSegmentationsType.AZUL,
            Customer.SpecialClientSegmentationsType.PLATA,
            Customer.SpecialClientSegmentationsType.NORMAL,
            Customer.SpecialClientSegmentationsType.RESTO,
            Customer.SpecialClientSegmentationsType.NUEVO -> {
                openAdvantages()
                AnalyticsTracker.track(
                    Activity(), ClubScreen.ADVANTAGES
                )
            }
            else -> { /* noop */ }
        }
    }

    /**
     * The list type is passed under the SHOW_CARDS extra so BravoTroListActivity knows which list
     * to show.
     */
    private fun openAdvantages() {
        val bundle = Bundle()
        bundle.putSerializable(ExtraKey.SHOW_CARDS.value(), BravoTroListActivity.ListType.ADVANTAGES)
        getViewOrNull()?.openBravoTroList(bundle)
    }

    private fun openSpecialClient() {
        getViewOrNull()?.let { view ->
            val bundle = Bundle()
            bundle.putSerializable(ExtraKey.SHOW_CARDS.value(), BravoTroListActivity.ListType.SPECIAL_CLIENT)
            view.openBravoTroList(bundle)
        }
    }

    /**
     * Runs only when news is enabled in preferences, isLoggedIn is false and an account id exists.
     * Otherwise the gamification click has no effect.
     */
    private fun fetchNews() {
        if (PreferenceStore.instance.isNewsEnabled && !customerRepository.isLoggedIn) {
            customerRepository.accountId?.let {
                val deviceId = AppUtils.getDeviceUuid()
                // The callback is built on this presenter. A null response is turned into an
                // OTHER_ERROR failure instead of a success.
                noticesCall.fetchNewsClub(it, deviceId, true, object :
                    NoticeCallback(this) {
                    override fun handleSuccess(responseData: Array<Notice>?) {
                        if (responseData != null) {
                            super.handleSuccess(responseData)
                        } else {
                            super.handleFailure(FailureType.OTHER_ERROR)
                        }
                    }
                })
            }
        }
    }

    fun getCustomerRepository(): CustomerRepository = customerRepository

    fun getAlsavikRepository(): FidelizationRepository = alsavikRepository

    /**
     * With location on and a selected mall that has an id, alsavik is fetched for that mall. In
     * every other case the favourite shop is requested with the presenter as listener.
     */
    fun loadAlsavik() {
        if (locationManager.isLocationEnabled() && locationManager.getSelectedMall() != null) {
            val mallId = locationManager.getSelectedMall()?.mallId
            if (mallId != null) {
                alsavikRepository.fetchAlsavik(mallId, this)
                return
            }
            favouriteShopRepository.getFavouriteShop(this)
            return
        }
        favouriteShopRepository.getFavouriteShop(this)
    }

    fun isGamePlatformEnabled() = remoteConfig.getBoolean(RemoteConfigKey.GAME_PLATFORM.remoteName)

    /**
     * Returns "" when no session token is cached.
     */
    fun getSessionToken(): String {
        return getCacheSessionTokenUseCase.getSessionToken() ?: ""
    }

    fun getPendingCard() = pendingCard

    fun loadBanners() {
        launchWithView { val view = this
            // Banner items come from the token response's worlds, and entries that toBannerItem
            // cannot convert are dropped. No items shows the empty state, and a failure goes to
            // the view's onError2.
            getGamificationTokenUseCase.getToken("GAM20")
                .onSuccess { response ->
                    val items = response?.worlds.orEmpty()
                        .mapNotNull { it.toBannerItem() }

                    if (items.isNotEmpty()) getViewOrNull()?.showBanners(items)
                    else getViewOrNull()?.showEmptyState()
                }
                .onFailure { error ->
                    view.onError2(error)
                }
        }
    }

}
