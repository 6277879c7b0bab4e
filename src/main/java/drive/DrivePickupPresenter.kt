/*
 * Presenter for choosing between a drive store and home delivery: it loads the customer's
 * addresses, sale points and time slots, and passes the results to a View. Sale points and drive
 * time slots come from coroutine loaders run through launchWithView. Address checks and client
 * lookups go through DriveRepository and CustomerRepository with this presenter as the callback,
 * so the overridden listener methods receive the replies. The shared storeId, postalCode,
 * storeName and selected address decide what submitSelection checks and what onRalriVioSet saves.
 * Picking a store empties postalCode, and picking an address empties storeId.
 */
package drive

import app.account.ClientCallback
import analytics2.AnalyticsTracker
import app.base.BaseView
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Addresses
import com.vellarix.crfmobile.model.CheckDeliveryPostalCodeResponse
import com.vellarix.crfmobile.model.InfoPrice
import com.vellarix.crfmobile.model.SetRalriVioResponse
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.drive.DayTimeSlots
import com.vellarix.crfmobile.model.drive.GetDeliveryTimeSlotsResponse
import com.vellarix.crfmobile.model.drive.RalriVioAux
import com.vellarix.crfmobile.model.drive.TimeSlot
import com.vellarix.crfmobile.model.drive.mapDeliveryTimeSlots
import com.vellarix.crfmobile.model.drive.toDrivePostalCode
import app.delivery.PostalCodeCallback
import app.delivery.SetRalriVioCallback
import app.delivery.TimeSlotsCallback
import store.loader.PostalStoreLoader
import store.loader.StoreIdLoader
import org.apache.commons.lang3.text.WordUtils
import app.prefs2.PreferenceStore
import presenter.BasePresenter
import app.customer.CustomerRepository
import app.repository3.DriveRepository
import app.schedule.DriveSlotsResponse
import app.schedule.TimeSlotDrive
import app.session.AppSession
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DrivePickupPresenter(
    private val getDriveSalePointsByPostalCodeUseCase: PostalStoreLoader,
    private val getDriveTimeSlotsUseCase: StoreIdLoader
) : BasePresenter<DrivePickupPresenter.View>(),
    ClientCallback.ClientListener,
    PostalCodeCallback.Listener,
    TimeSlotsCallback.Listener,
    SetRalriVioCallback.Listener {

    /**
     * Must be assigned before any address, store or submit call, since the lateinit field throws
     * UninitializedPropertyAccessException until then.
     */
    lateinit var driveRepository: DriveRepository

    lateinit var customerRepository: CustomerRepository

    /**
     * Set only by selectAddress; the listener callbacks and applySelectedAddressPostalCode read
     * it, so they fail if no address was selected first.
     */
    private lateinit var addressSelected: Addresses

    /**
     * storeId and postalCode are read by submitSelection, so selectRalriVio or
     * applySelectedAddressPostalCode must have assigned both before it is called.
     */
    lateinit var storeId: String

    lateinit var storeName: String

    lateinit var postalCode: String

    /**
     * Set by selectFulfillmentType and compared with "delivery" in onClient, so it must be set
     * before the client reply arrives.
     */
    lateinit var type: String

    private var addresses = listOf<Addresses>()

    var salePoints = listOf<RalriVioAux>()

    /**
     * Lets onClient pick the first address on the first reply and the last address on later
     * replies.
     */
    private var firstLoad = true

    /**
     * Captured once when the presenter is built; formatDateToIso stamps parsed dates with this
     * year or the next.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Flattens the padded map's slots, regroups them by their ISO date string, and builds one
     * DayTimeSlots entry per date, with labels and an available flag taken from status "1". The
     * ISO yyyy-MM-dd keys sort in date order.
     */
    private fun buildDayTimeSlots(driveSlotsResponse: DriveSlotsResponse): List<DayTimeSlots> {
        val timeSlots = driveSlotsResponse.timeSlots
        val paddedTimeSlotMap = padTimeSlotsByDate(
            driveSlotsResponse.timeSlotDates,
            timeSlots.toMutableMap()
        )
        val hourSlots = mutableListOf<TimeSlotDrive>()
        val daySlots: MutableList<DayTimeSlots> = mutableListOf()
        // Sorting the keys gives a fixed order for the slots added to hourSlots, which later
        // becomes the order of each day's hours.
        val temp = paddedTimeSlotMap.toSortedMap(DateKeyComparator())
        for (entry in temp) {
            for (slot in entry.value) {
                hourSlots.add(slot)
            }
        }
        val items: Map<String, List<TimeSlotDrive>> =
            hourSlots.groupBy { it.date }.toSortedMap()
        for (item in items) {
            val calendar1 = Calendar.getInstance()
            // Puts the day at local midnight, which is the date stored and the source of the day
            // and month labels.
            calendar1.timeInMillis = parseDateToMillis(item.key)
            val hours = mutableListOf<TimeSlot>()
            for (slot in item.value) {
                hours.add(
                    TimeSlot(
                        available = slot.status == "1",
                        timeStart = slot.startHour,
                        timeEnd = slot.endHour
                    )
                )
                // An entry is appended for every slot, and each one shares the same hours list, so
                // repeats of the same day are collapsed by distinct() below.
                daySlots.add(
                    DayTimeSlots(
                        date = calendar1.timeInMillis,
                        day = SimpleDateFormat("EEE").format(calendar1.time)
                            .replaceFirstChar { it.titlecase() }.replace(".", ""),
                        numberDay = calendar1.get(Calendar.DAY_OF_MONTH).toString(),
                        month = SimpleDateFormat("MMM").format(calendar1.time)
                            .replaceFirstChar { it.titlecase() }.replace(".", ""),
                        timeSlots = hours
                    )
                )
            }
        }
        // At most 12 days
        return try {
            // subList throws when fewer than 12 distinct days exist, for example 5, and the catch
            // then returns all 5.
            daySlots.distinct().subList(0, 12)
        } catch (e: Exception) {
            daySlots.distinct()
        }
    }

    /**
     * Emptying storeId makes submitSelection take the postal-code branch for the selected address.
     */
    private fun applySelectedAddressPostalCode() {
        storeId = ""
        postalCode = addressSelected.postalCode
    }

    /**
     * Parses Spanish full weekday and month names, such as "lunes 05 enero", which carry no year.
     */
    private val displayDateFormat = SimpleDateFormat("EEEE dd MMMM", Locale("es", "ES"))

    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("es", "ES"))

    /**
     * Returns the yyyy-MM-dd form of a year-less display date by setting the year explicitly.
     */
    private fun formatDateToIso(date: String): String {
        val parsedDate = displayDateFormat.parse(date)
        val calendar = Calendar.getInstance()
        // The parsed date has no year: an earlier day of month seen in December is taken as next year
        if (parsedDate.date < calendar.time.date && calendar.time.month == 11) {
            calendar.time = parsedDate
            calendar.set(Calendar.YEAR, currentYear + 1)
        } else {
            calendar.time = parsedDate
            calendar.set(Calendar.YEAR, currentYear)
        }
        return isoDateFormat.format(calendar.time)
    }

    /**
     * Fills a missing latitude or longitude with "0.0" before the store lookup by address; nothing
     * is filled when normalizationInfo is null.
     */
    private fun ensureCoordinatesAndCheckPostalCode() {
        if (addressSelected.normalizationInfo?.latitude.isNullOrEmpty()) {
            addressSelected.normalizationInfo?.latitude = "0.0"
        }
        if (addressSelected.normalizationInfo?.longitude.isNullOrEmpty()) {
            addressSelected.normalizationInfo?.longitude = "0.0"
        }
        driveRepository.findStoresByAddress(addressSelected, this)
    }

    /**
     * Shows only price lists that are non-empty, reading them from the session's app config.
     */
    fun publishPrices() {
        val config = AppSession.getInstance().getAppConfig()
        val prices = config?.infoPrices
        if (prices?.delivery.isNullOrEmpty().not()) {
            prices?.delivery?.let { view?.showDeliveryPrices(it) }
        }
        if (prices?.drive.isNullOrEmpty().not()) {
            prices?.drive?.let { view?.showDrivePrices(it) }
        }
    }

    fun clearRalriVioSelection() {
        for (ralriVio in salePoints) {
            ralriVio.selected = false
        }
        view?.refreshSalePoints(salePoints)
    }

    /**
     * Makes every hour-range entry the same length by adding status "0" (unavailable) slots for
     * the dates it lacks. For example, with a longest list of 3 and an entry dated d1 and d2, a
     * slot for d3 is added. Entries that are already the longest stay as they are.
     */
    fun padTimeSlotsByDate(
        timeSlotDates: List<String>,
        map: MutableMap<String, List<TimeSlotDrive>>
    ): Map<String, List<TimeSlotDrive>> {

        // An empty map gives zero, so a response with no time slot entries pads nothing.
        val maxLength = map.values.maxOfOrNull { it.size } ?: 0

        // The incoming dates use the Spanish display form, and they are converted here to the ISO
        // form that the slot dates use.
        val newDates = timeSlotDates.map { formatDateToIso(it) }

        map.forEach { (key, value) ->
            val list = value.toMutableList() // Mutable copy
            if (list.size < maxLength) {
                val existingDates = list.map { it.date }.toSet()
                val missingDates = newDates.filter { it !in existingDates }
                missingDates.forEach { date ->
                    list.add(
                        TimeSlotDrive(
                            date = date,
                            endHour = key.split("-")[1],
                            startHour = key.split("-")[0],
                            status = "0"
                        )
                    )
                }
                map[key] = list
            }
        }
        return map
    }

    /**
     * A chosen store takes priority over a postal code. If both are empty, loading is shown but no
     * request is sent.
     */
    fun submitSelection() {
        view?.showLoading()
        if (storeId.isNotEmpty()) {
            AnalyticsTracker.sendSelectServiceEvent("drive", storeId)
            driveRepository.checkStoreAvailability(
                storeId = storeId,
                postalCode = null,
                callback = this
            )
        } else if (postalCode.isNotEmpty()) {
            AnalyticsTracker.sendServiceTypeEvent("domicilio")
            driveRepository.checkStoreAvailability(
                storeId = null,
                postalCode = postalCode,
                callback = this
            )
        }
    }

    /**
     * Shows loading and requests the client; onClient handles the reply and hides loading.
     */
    fun unsubscribeFromCustomer() {
        view?.showLoading()
        customerRepository.mMyAccountManager.getClient(this)
    }

    fun selectRalriVio(ralriVioAux: RalriVioAux) {
        // Picking a store clears postalCode, so onRalriVioSet later saves the drive store rather
        // than an address.
        postalCode = ""
        storeName = ralriVioAux.name
        storeId = ralriVioAux.storeId
        // Only the first selected address is cleared, and the list is shown again so it no longer
        // appears selected.
        addresses.find { it.selected }?.selected = false
        view?.showAddresses(addresses = addresses)
    }

    fun selectFulfillmentType(type: String) {
        this.type = type
        if (type == "drive") {
            view?.showDriveMode()
        } else {
            view?.showDeliveryMode()
        }
    }

    /**
     * Returns the local-midnight millis of a yyyy-MM-dd string in the default time zone.
     */
    fun parseDateToMillis(dateString: String): Long {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date = formatter.parse(dateString)
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.timeInMillis
    }

    fun loadSalePoints(postalCode: String, sortByDistance: String = "distance") = launchWithView {
        // toInt drops leading zeros, so "08001" is sent as 8001.
        val result = getDriveSalePointsByPostalCodeUseCase.loadStores(postalCode.toInt(), sortByDistance)
        if (result.isSuccess) {
            val response = result.getOrThrow().toDrivePostalCode()
            // A successful reply with no sale points and a failed request both end in
            // showNoSalePoints.
            if (response?.salePoints != null && response.salePoints.isNotEmpty()) {
                salePoints = response.salePoints
                view?.showSalePoints(salePoints)
            } else {
                view?.showNoSalePoints()
            }
        }
        result.exceptionOrNull()?.let {
            view?.showNoSalePoints()
        }
    }

    /**
     * Reuses an address's cached time slots when it has them. Otherwise it starts a store lookup
     * by postal code and leaves the continue state to the callbacks.
     */
    fun selectAddress(address: Addresses) {
        addressSelected = address
        if (address.daysTimeSlots.isNullOrEmpty()) {
            driveRepository.findStoresByPostalCode(address.postalCode, this)
        } else {
            addressSelected.loading = false
            view?.showAddressUpdate(addressSelected)
            applySelectedAddressPostalCode()
            view?.setContinueEnabled(true)
        }
    }

    override fun onRalriVioSet(response: SetRalriVioResponse?) {
        view?.hideLoading()
        customerRepository.selectedFoodRalriVio = (
            response?.cookie?.split("|")?.get(0)
        )
        // postalCode is non-empty only on the delivery path, since selectRalriVio empties it.
        if (postalCode.isNotEmpty()) {
            // Saves the address label with words capitalised, so "CALLE" "MAYOR" "28001" becomes
            // "Calle Mayor 28001".
            PreferenceStore.setAddressSelect(
                "${
                    WordUtils.capitalize(addressSelected.streetType.lowercase(Locale.ROOT))
                } ${
                    WordUtils.capitalize(addressSelected.streetName.lowercase(Locale.ROOT))
                } ${addressSelected.postalCode}"
            )
            view?.showStoreSelected(
                null,
                address = addressSelected
            )
        } else {
            PreferenceStore.setDriveSelect(storeName)
            view?.showStoreSelected(
                storeName,
                null
            )
        }
    }

    /**
     * Ends the address's loading state and disables continue; the message text is not used.
     */
    override fun showMessage(message: String) {
        addressSelected.loading = false
        view?.showAddressUpdate(addressSelected)
        view?.setContinueEnabled(false)
        view?.hideLoading()
    }

    override fun onFailure(failureType: FailureType?) {
        view?.hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        // This failure resets only the address state and leaves the loading indicator up, while
        // any other failure hides it.
        if (failureType == FailureType.DRIVE_POSTAL_CODE_NOT_AVAILABLE) {
            addressSelected.loading = false
            view?.showAddressUpdate(addressSelected)
            view?.setContinueEnabled(false)
        } else {
            view?.hideLoading()
        }
    }

    /**
     * Builds the store's days and marks a slot visible while its index is below half the largest
     * day's slot count. For example, a largest count of 9 gives 9 / 2 = 4, so indices 0–3 are
     * visible on every day.
     */
    fun loadTimeSlotsFor(ralriVioAux: RalriVioAux) = launchWithView {
        val timeSlotsResult = getDriveTimeSlotsUseCase.loadStore(ralriVioAux.storeId)
        if (timeSlotsResult.isSuccess) {

            val dayTimeSlots = buildDayTimeSlots(
                timeSlotsResult.getOrThrow()
            )
            // Zero when no days come back.
            val maxAuth = dayTimeSlots.map { it.timeSlots.size }.maxOrNull() ?: 0
            dayTimeSlots.map {
                it.timeSlots.forEachIndexed { index, i ->
                    i.visible = index < maxAuth / 2
                }
            }
            ralriVioAux.daysTimeSlots = dayTimeSlots
            view?.showRalriVioTimeSlots(ralriVioAux)
        }
        timeSlotsResult.exceptionOrNull()
    }

    /**
     * A reply with no deliveryTimeSlot is treated like a message: continue is disabled and loading
     * ends.
     */
    override fun onTimeSlotsLoaded(response: GetDeliveryTimeSlotsResponse?) {
        if (response?.deliveryTimeSlot == null) {
            showMessage("")
            return
        }
        applySelectedAddressPostalCode()
        val dayTimeSlotsPair = response.mapDeliveryTimeSlots()
        dayTimeSlotsPair?.first?.let {
            it.map {
                it.timeSlots
            }
        }?.forEach { timeSlots ->
            val maxAuth = timeSlots.size / 2
            timeSlots.forEachIndexed { index, i ->
                i.visible = index < maxAuth
            }
        }
        dayTimeSlotsPair?.second?.let {
            it.map {
                it.timeSlots
            }
        }?.forEach { timeSlots ->
            val maxAuth = timeSlots.size / 2
            timeSlots.forEachIndexed { index, i ->
                i.visible = index < maxAuth
            }
        }
        if (dayTimeSlotsPair != null) {
            // The pair's first list holds the regular days and its second the extended days.
            // Continue is enabled only when the first list is non-empty.
            addressSelected.daysTimeSlots = dayTimeSlotsPair.first
            addressSelected.extendedDaysTimeSlots = dayTimeSlotsPair.second
            view?.showAddressUpdate(addressSelected)
        }
        view?.setContinueEnabled(enable = addressSelected.daysTimeSlots.isNullOrEmpty().not())
        addressSelected.loading = false
        view?.showAddressUpdate(addressSelected)
    }

    override fun onClient(client: Client?) {
        // A missing client, missing customer or empty address list all lead to showNoAddresses.
        if (client == null || client.customer == null || client.customer?.addresses.isNullOrEmpty()) {
            view?.showNoAddresses()
        } else {
            addresses = client.customer.addresses
            view?.showCustomerAddresses(addresses = addresses)
            addresses.forEach {
                it.selected = false
            }
            // Only delivery mode selects an address automatically: the first address on the first
            // reply, the last one on later replies.
            if (type == "delivery") {
                if (firstLoad) {
                    addresses[0].selected = true
                    addresses[0].loading = true
                    firstLoad = false
                    selectAddress(addresses[0])
                } else {
                    addresses[addresses.lastIndex].selected = true
                    selectAddress(addresses[addresses.lastIndex])
                }
            }
        }
        view?.hideLoading()
    }

    override fun onPostalCodeChecked(response: CheckDeliveryPostalCodeResponse?) {
        // A null reply does nothing; a non-null reply goes on to the lookup by address.
        if (response != null) {
            ensureCoordinatesAndCheckPostalCode()
        }
    }

    /**
     * The presenter calls these through the nullable view, so the calls are skipped while no view
     * is attached.
     */
    interface View : BaseView {

        fun showAddresses(addresses: List<Addresses>)

        fun showCustomerAddresses(addresses: List<Addresses>)

        fun setContinueEnabled(enable: Boolean)

        fun showRalriVioTimeSlots(ralriVioAux: RalriVioAux)

        fun showDeliveryMode()

        fun showNoAddresses()

        fun showDriveMode()

        fun showDrivePrices(infoPrices: List<InfoPrice>)

        fun showStoreSelected(storeName: String?, address: Addresses?)

        fun showDeliveryPrices(infoPrices: List<InfoPrice>)

        fun showAddressUpdate(address: Addresses)

        fun showSalePoints(salePointsResponse: List<RalriVioAux>)

        fun showNoSalePoints()

        fun refreshSalePoints(drivePoints: List<RalriVioAux>)
    }
}
