/*
 * Manages delivery time-slot choice and the cart summary at checkout. setDriveAddress or
 * setAddressInfo stores an address and its province, then requests slots through setDeliveryPoint.
 * showTimeSlots receives the result, sets slot visibility and keeps the regular and extended day
 * lists that selectSlotDay and selectExtSlotDay later search. confirmTimeSlot sends the chosen
 * slot, and onRequestSuccess then looks up stores for the remembered province. loadCart fetches
 * the cart summary; a partial-content reply can renew the session token and fetch the slots again.
 */
package checkout.presenter

import app.auth.JwtCallback
import app.base.BaseView
import app.callbacks2.CheckoutTimeSlotsCallback
import app.callbacks2.ErrorMessageCallback
import app.callbacks2.StatusCallback
import app.coupon2.logMessage
import app.ecommerce3.CartCheckoutProcessor
import app.gigya.GigyaSessionManager
import app.repository3.CartRepository2
import app.repository3.CheckoutRepository
import app.repository3.DriveRepository
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.checkout.model.DriveAddress
import com.vellarix.crfmobile.model.checkout.AddressInfoCheckout
import com.vellarix.crfmobile.model.checkout.GetCartCheckoutResponse
import com.vellarix.crfmobile.model.checkout.GetCheckoutTimeSlotsResponse
import com.vellarix.crfmobile.model.checkout.mapDeliveryTimeSlots
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.TimeSlot
import presenter.BasePresenter2
import session5.SessionTokenStore

class DeliveryTimeSlotsPresenter(private val saveCacheSessionTokenUseCase: SessionTokenStore,
                                 private val checkoutRepository: CheckoutRepository,
                                 private val cartRepository: CartRepository2,
                                 private val gigyaHelper: GigyaSessionManager)
    : BasePresenter2<DeliveryTimeSlotsPresenter.DeliveryTimeSlotsView>(),
        CheckoutTimeSlotsCallback.TimeSlotsView, StatusCallback.StatusView, ErrorMessageCallback.ErrorMessageView,
        CartCheckoutProcessor.CartCheckoutCallback {

    /**
     * Must be assigned before onRequestSuccess runs with a province set.
     */
    lateinit var driveRepository: DriveRepository
    private var checkoutAddress: AddressInfoCheckout? = null
    private var driveAddress: DriveAddress? = null
    private var province: String? = null
    private var dayTimeSlots: List<DayTimeSlots> = emptyList()
    private var extDayTimeSlots: List<DayTimeSlots> = emptyList()
    /**
     * Readable from outside, but written only by selectSlotDay and selectExtSlotDay.
     */
    var selectedDaySlots: DayTimeSlots? = null
        private set
    private var selectedTimeSlot: TimeSlot? = null

    interface DeliveryTimeSlotsView : BaseView {
        fun showTimeSlots(dayTimeSlots: List<DayTimeSlots>?, extDayTimeSlots: List<DayTimeSlots>?)
        fun showCart(cart: GetCartCheckoutResponse)
        fun onEmpty()
    }

    /**
     * Requests a JWT only when the cached session token has expired, otherwise it hides loading.
     * On a new JWT it stores the token (a null token is stored as an empty string) and fetches the
     * slots again. On a JWT error it logs and hides loading.
     */
    private fun renewSession() = if (this.gigyaHelper.isSessionTokenExpired()) {
        this.gigyaHelper.requestJwt(callback = JwtCallback(object : JwtCallback.JwtView {
            override fun onJwtReceived(token: String?) {
                logMessage("Renew token success")
                this@DeliveryTimeSlotsPresenter.saveCacheSessionTokenUseCase.saveToken(token ?: "")
                this@DeliveryTimeSlotsPresenter.reloadTimeSlots()
            }

            override fun onJwtError(failureType: FailureType) {
                logMessage("getJwtError")
                this@DeliveryTimeSlotsPresenter.view.hideLoading()
            }
        }))
    } else {
        this.view.hideLoading()
    }

    /**
     * A drive address takes priority: its mall is sent and the checkout address is ignored. The
     * checkout address id is used only when no drive address is set, and with neither set no
     * request is made.
     */
    private fun fetchTimeSlots() {
        driveAddress?.let {
            this.checkoutRepository.setDeliveryPoint(it.mall, null, this)
        } ?: checkoutAddress?.let {
            this.checkoutRepository.setDeliveryPoint(null, it.id, this)
        }
    }

    private fun reloadTimeSlots() {
        fetchTimeSlots()
    }

    override fun showTimeSlots(response: GetCheckoutTimeSlotsResponse?) {
        var timeSlots = response?.mapDeliveryTimeSlots()
        // map is used only for its side effect on each day's slots; the returned list is
        // discarded.
        timeSlots?.first?.map { dayTimeSlot ->
            dayTimeSlot.timeSlots.let {
                //Show only the first half of the day's time slots
                val visibleSize = it.size
                for (i in it.indices) {
                    // A slot is visible when its index is at most size / 2; e.g. 5 slots give 5 /
                    // 2 = 2, so indices 0 to 2 show, and 4 slots also show indices 0 to 2.
                    it[i].visible = i <= visibleSize / 2
                }
            }
        }
        timeSlots?.second?.map { dayTimeSlot ->
            dayTimeSlot.timeSlots.let {
                val visibleSize = it.size
                for (i in it.indices) {
                    it[i].visible = i <= visibleSize / 2
                }
            }
        }
        // A null response keeps the previous lists and only hides loading.
        timeSlots?.let {
            this.dayTimeSlots = it.first
            this.extDayTimeSlots = it.second
            view.showTimeSlots(this.dayTimeSlots, this.extDayTimeSlots)
        }
        this.view.hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        this.view.hideLoading()
    }

    override fun showErrorMessage(errorMessage: String) {
        this.view.hideLoading()
        this.view.showMessage(errorMessage)
    }

    fun loadCart() {
        this.view.showLoading()
        this.cartRepository.fetchCartSummary(this)
    }

    override fun onDone() {
        this.view.hideLoading()
        this.view.onEmpty()
    }

    override fun onCartCheckoutLoaded(response: GetCartCheckoutResponse, sessionId: String) {
        this.view.hideLoading()
        this.view.showCart(response)
    }

    /**
     * Renews the session only if the cached token has expired; after renewal the time slots are
     * fetched again, not the cart.
     */
    override fun handlePartialContent() {
        renewSession()
    }

    override fun onCartCheckoutFailed(message: String?) {
        this.view.hideLoading()
        message?.let { this.view.showMessage(it) }
    }

    /**
     * Plain messages only end loading, while showErrorMessage and showRequestError also display
     * the text.
     */
    override fun showMessage(message: String) {
        this.view.hideLoading()
    }

    /**
     * first throws NoSuchElementException when no regular day's auxTimeSlots contains the slot, so
     * the slot must come from the list last shown.
     */
    fun selectSlotDay(timeSlot: TimeSlot) {
        this.dayTimeSlots.first { it.auxTimeSlots.contains(timeSlot) }.let {
            this.selectedDaySlots = it
        }
    }

    /**
     * Runs the same search over the extended days; both methods write the single selectedDaySlots
     * field.
     */
    fun selectExtSlotDay(timeSlot: TimeSlot) {
        this.extDayTimeSlots.first { it.auxTimeSlots.contains(timeSlot) }.let {
            this.selectedDaySlots = it
        }
    }

    /**
     * The slot is only stored here; nothing is sent until confirmTimeSlot.
     */
    fun setSelectedTimeSlot(timeSlot: TimeSlot?) {
        this.selectedTimeSlot = timeSlot
    }

    override fun showRequestError(message: String) {
        this.view.hideLoading()
        this.view.showMessage(message)
    }

    fun confirmTimeSlot() {
        this.view.showLoading()
        // A missing selection or slot id hides the loading indicator again, because no callback
        // arrives to hide it.
        this.selectedTimeSlot?.id?.also {
            this.checkoutRepository.setTimeSlot(it, this)
        } ?: this.view.hideLoading()
    }


    /**
     * A null address is ignored, which leaves the loading state and the previous address
     * unchanged.
     */
    fun setDriveAddress(driveAddress: DriveAddress?) {
        driveAddress?.let {
            this.view.showLoading()
            this.driveAddress = it
            this.province = it.province
            fetchTimeSlots()
        }
    }

    override fun onRequestSuccess() {
        this.view.hideLoading()
        // The province comes from whichever address setter ran last.
        this.province?.let {
            this.driveRepository.findStoresByArea(it, this)
        }
    }

    /**
     * Storing a checkout address does not clear an earlier drive address, and fetchTimeSlots still
     * prefers that drive address.
     */
    fun setAddressInfo(addressInfo: AddressInfoCheckout?) {
        addressInfo?.let {
            this.view.showLoading()
            this.checkoutAddress = it
            this.province = it.province
            fetchTimeSlots()
        }
    }
}
