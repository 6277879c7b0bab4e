/*
 * Drives a screen that lists a user's purchases by month, either all purchases or only the
 * favorite ones. On start it fetches the favorite purchases, buckets them by year and month into
 * the favoriteItems entries, then loads the current month's purchases and hands each fetched batch
 * to the view. Fetches run in coroutines started with launch and report back through the view,
 * which may be null. Toggling a favorite needs selectPurchase to be called first, because it
 * reuses the stored purchase and position. Consent preferences come from the repository through
 * the onPreferencesLoaded callback.
 */
package account

import android.util.Log
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.PurchasesItem
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import consent2.PreferencesCallback
import favorites.FavoritePurchasesLoader
import favorites.SyncFavoritePurchasesUseCase
import kotlinx.coroutines.launch
import logging.Logger2 as AppLogger
import presenter.BasePresenter
import purchases.PurchaseItem
import app.customer.CustomerRepository
import app.repository3.PreferencesRepository
import app.base.BaseView
import app.barcode.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class UserPurchasesPresenter(
    private val getPurchasesByDatesUseCase: FavoritePurchasesLoader,
    private val getFavoritePurchasesUseCase: SyncFavoritePurchasesUseCase,
    private val customerRepository: CustomerRepository,
    private val preferencesRepository: PreferencesRepository,
) : BasePresenter<UserPurchasesPresenter.PurchasesView>(), PreferencesCallback.PreferencesView {

    /**
     * Every method except showPurchaseList and showPurchaseGroups has an empty default body, so a
     * view only has to implement those two.
     */
    interface PurchasesView : BaseView {
        fun showPurchaseItems(purchasesItemList: List<PurchasesItem>, shouldRestoreRecycler: Boolean) {}
        fun showPurchaseList(purchases: List<PurchaseItem>)
        fun showPurchaseGroups(purchases: List<PurchaseItem>, firstTime: Boolean, onlyFavoritePurchases: Boolean)
        fun showPreferences(response: PreferencesResponse) {}
        fun showBlockingPolicy(url: String, buttonClose: Boolean) {}
        fun showEmptyState() {}
        fun showLoading7() {}
        fun hideEmptyState() {}
    }

    /**
     * Holds purchases across successive loads; only reloadPurchases and clearPurchases reset it to
     * empty.
     */
    private var purchases: MutableList<PurchaseItem> = mutableListOf()
    private var selectedPurchase: PurchaseItem? = null
    private var favoritePurchases: List<PurchaseItem> = ArrayList()
    private var onlyFavorites: Boolean = false
    private var items: List<PurchasesItem> = emptyList()
    private var favoriteItems: List<PurchasesItem> = emptyList()
    private var firstTime = true
    /**
     * -1 means no purchase has been selected, and onFavoriteToggled does nothing in that state.
     */
    private var selectedPosition = -1

    /**
     * Both calls run one after the other in the same coroutine, so favoritePurchases is already
     * set when the month's purchases arrive and appendPurchases checks hasFavorites. If the
     * favorites call fails, the month still loads with the favorites list unchanged.
     */
    fun loadPreferencesAndPurchases() {
        launch {
            getFavoritePurchasesUseCase()
                .onSuccess { purchases ->
                    updateFavoritePurchases(purchases)
                }
            loadCurrentMonth()
        }
    }

    /**
     * Switches which list the view shows; the second showPurchaseItems argument is true only for
     * the full list. Favorites mode with no favorites shows the empty state instead.
     */
    fun setOnlyFavorites(isFavorite: Boolean) {
        this.onlyFavorites = isFavorite
        if (!hasFavorites() && isFavorite) {
            view?.showEmptyState()
        } else {
            view?.hideEmptyState()
            if (isFavorite) {
                view?.showPurchaseItems(favoriteItems, false)
            } else {
                view?.showPurchaseItems(items, true)
            }
        }
    }

    /**
     * Buckets the purchases into the favoriteItems entries and also stores them as the current
     * favorites.
     */
    private fun updateFavoritePurchases(favoritePurchases: List<PurchaseItem>) {
        groupFavoritePurchases(favoritePurchases.toMutableList(), favoriteItems)
    }

    private fun loadCurrentMonth() {
        val learningStartIso = DateUtils.startOfMonthIso(DateUtils.currentMonth(), DateUtils.currentYear(), false)
        val endIso = DateUtils.endOfMonthIso(DateUtils.currentMonth(), DateUtils.currentYear(), false)

        loadPurchases(learningStartIso, endIso, false)
    }

    private fun hasFavorites(): Boolean {
        return favoritePurchases.isNotEmpty()
    }

    /**
     * The mode flag is stored before the fetch starts, so appendPurchases reads the mode from this
     * call.
     */
    fun loadPurchases(
        from: String,
        to: String,
        onlyFavoritePurchases: Boolean = false
    ) {
        onlyFavorites = onlyFavoritePurchases
        loadPurchasesByDates(from, to)
    }

    private fun loadPurchasesByDates(learningStartIso: String, endIso: String) {
        launch {
            getPurchasesByDatesUseCase.getFavoritePurchases(learningStartIso, endIso)
                .onSuccess { purchasesByDate ->
                    appendPurchases(purchasesByDate)
                }.onFailure {
                    // On failure the view still gets the purchases gathered by earlier successful
                    // loads, which may be an empty list.
                    showPurchases()
                }
        }
    }

    private fun showPurchases() {
        view?.showPurchaseList(purchases)
    }

    /**
     * The view receives only the batch just fetched, copied with toList, while the field keeps the
     * running total. firstTime is true only for the first batch delivered after construction.
     */
    private fun appendPurchases(purchases: List<PurchaseItem>) {
        if (this.purchases.isNotEmpty()) {
            this.purchases.addAll(purchases as ArrayList<PurchaseItem>)
        } else {
            this.purchases = purchases as ArrayList<PurchaseItem>
        }
        if (onlyFavorites) {
            if (!hasFavorites()) {
                view?.showEmptyState()
            }
        } else {
            view?.hideEmptyState()
        }
        view?.showPurchaseGroups(purchases.toList(), firstTime, onlyFavorites)
        firstTime = false
    }

    private fun showFavoritesOrEmpty() {
        if (!hasFavorites()) {
            view?.showEmptyState()
        } else {
            view?.showPurchaseItems(favoriteItems, false)
        }
    }

    private fun parsePurchaseDate(dateString: String): Date? {
        var date: Date? = null
        try {
            // The Z is matched as literal text, so the formatter's time zone is set to UTC
            // explicitly; a string that does not match yields null and is skipped by the caller.
            date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(dateString)
        } catch (e: ParseException) {
            // The parse failure is only logged at debug level, and the method returns null.
            Log.d("UserPurchasesPresenter", "Exception in getPurchaseDate: ${e.message}")
        }
        return date
    }

    /**
     * Builds a map from year to month to the purchases in that month, skipping any purchase whose
     * date fails to parse. It then rewrites the purchases and display fields of each entry in the
     * given list from that map.
     */
    private fun groupFavoritePurchases(
        favoritePurchases: List<PurchaseItem>,
        favoritePurchasesItemList: List<PurchasesItem>
    ) {
        this.favoritePurchases = favoritePurchases
        val favoritePurchasesDates = hashMapOf<Int, HashMap<Int, MutableList<PurchaseItem>>>()

        for (favoritePurchase in favoritePurchases) {
            val date = parsePurchaseDate(favoritePurchase.purchaseDate)
            date?.let {
                val (year, month) = getYearMonth(date)
                addToDateMap(favoritePurchase, favoritePurchasesDates, year, month)
            }
        }
        assignPurchasesToItems(favoritePurchasesDates, favoritePurchasesItemList)
    }

    private fun addToDateMap(
        purchase: PurchaseItem,
        dateMap: HashMap<Int, HashMap<Int, MutableList<PurchaseItem>>>,
        year: Int,
        month: Int
    ): HashMap<Int, HashMap<Int, MutableList<PurchaseItem>>> {
        // Creates the year map and the month list on first use and writes them back, so later
        // purchases in the same month land in the same list.
        val yearMap = dateMap[year] ?: HashMap()
        val monthList = yearMap[month] ?: ArrayList()
        monthList.add(purchase)
        yearMap[month] = monthList
        dateMap[year] = yearMap
        return dateMap
    }

    /**
     * Calendar.MONTH is zero-based, so January is 0; this matches the 0 to 11 month values built
     * in createPurchaseItems. A UTC time late on the last day of a month may fall into the next
     * month in Paris time.
     */
    private fun getYearMonth(date: Date): Pair<Int, Int> {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        calendar.time = date
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        return Pair(year, month)
    }

    private fun assignPurchasesToItems(
        favoritePurchasesDates: HashMap<Int, HashMap<Int, MutableList<PurchaseItem>>>,
        favoritePurchasesItemList: List<PurchasesItem>
    ) {
        // Each entry's purchases are reset first, so a regroup replaces earlier results instead of
        // adding to them. Year headers carry no month, so the lookup finds their purchases only if
        // the header's year and month fields happen to match a bucket.
        favoritePurchasesItemList.forEach { favoritePurchasesItem ->
            favoritePurchasesItem.purchases = ArrayList()
            favoritePurchasesDates[favoritePurchasesItem.year]?.get(favoritePurchasesItem.month)
                ?.forEach { favoritePurchase ->
                    val purchases = favoritePurchasesItem.purchases.toMutableList()
                    val purchaseIdList = purchases.map { it.purchaseId }
                    // Skips a purchase id that is already in the entry. The first one added turns
                    // the entry into type 2, so on later regroups it takes the type 2 path in
                    // updateItemUiType.
                    if (!purchaseIdList.contains(favoritePurchase.purchaseId)) {
                        purchases.add(favoritePurchase)
                        favoritePurchasesItem.type = 2
                        favoritePurchasesItem.isShow = true
                        if (purchases.size > 1) {
                            purchases.sortWith(PurchaseDateComparator())
                        }
                        favoritePurchasesItem.purchases = purchases
                    }
                }
            updateItemUiType(favoritePurchasesDates, favoritePurchasesItem)
        }
    }

    // Newest purchase first
    class PurchaseDateComparator : Comparator<PurchaseItem> {
        /**
         * Compares the raw date strings in reverse order; with the fixed-width pattern parsed
         * above, text order matches time order.
         */
        override fun compare(o1: PurchaseItem, o2: PurchaseItem): Int {
            return compareValues(o2.purchaseDate, o1.purchaseDate)
        }
    }

    // Items without favorite purchases are hidden through uiType 3
    private fun updateItemUiType(
        favoritePurchasesDates: HashMap<Int, HashMap<Int, MutableList<PurchaseItem>>>,
        favoritePurchasesItem: PurchasesItem
    ) {
        // The keys are the years that have at least one favorite with a date that parses.
        val keyList = favoritePurchasesDates.keys.toList()
        when (favoritePurchasesItem.type) {
            0 -> {
                // A year header's name is its year as digits, built in createPurchaseItems, so
                // toInt gives the year to look up.
                if (keyList.contains(favoritePurchasesItem.name.toInt())) {
                    favoritePurchasesItem.uiType = favoritePurchasesItem.type
                    favoritePurchasesItem.isShow = true
                } else {
                    favoritePurchasesItem.purchases = ArrayList()
                    favoritePurchasesItem.isShow = false
                    favoritePurchasesItem.uiType = 3
                }
            }
            1 -> {
                if (keyList.contains(favoritePurchasesItem.year)) {
                    // Reached only for a month entry that got no new purchase in the loop above.
                    // It stays visible only when its year and month both have a bucket.
                    if (keyList.contains(favoritePurchasesItem.year)
                        && favoritePurchasesDates[favoritePurchasesItem.year]!!.containsKey(favoritePurchasesItem.month)
                    ) {
                        favoritePurchasesItem.uiType = favoritePurchasesItem.type
                    } else {
                        favoritePurchasesItem.purchases = ArrayList()
                        favoritePurchasesItem.isShow = false
                        favoritePurchasesItem.uiType = 3
                    }
                } else {
                    favoritePurchasesItem.purchases = ArrayList()
                    favoritePurchasesItem.isShow = false
                    favoritePurchasesItem.uiType = 3
                }
            }
            // A type 2 entry stays visible only if at least one of its purchases has isHighlighted
            // set. Otherwise it is emptied and hidden with uiType 3.
            2 -> {
                var onlyNotHighlighted = false
                if (favoritePurchasesItem.purchases.isNotEmpty()) {
                    for (purchase in favoritePurchasesItem.purchases) {
                        if (purchase.isHighlighted) {
                            onlyNotHighlighted = true
                            break
                        }
                    }
                }

                if (onlyNotHighlighted) {
                    favoritePurchasesItem.uiType = favoritePurchasesItem.type
                } else {
                    favoritePurchasesItem.purchases = ArrayList()
                    favoritePurchasesItem.isShow = false
                    favoritePurchasesItem.uiType = 3
                }
            }
        }
    }

    override fun showMessage(message: String) {
        super<BasePresenter>.showMessage(message)
    }

    override fun showFailure(failureType: FailureType) {
        super<BasePresenter>.showFailure(failureType)
    }

    /**
     * Empties the gathered purchases so the next load starts from nothing. Preferences are fetched
     * only when the flag is true; no purchases are loaded here.
     */
    fun reloadPurchases(shouldShowPreferences: Boolean) {
        purchases = ArrayList()
        if (shouldShowPreferences) {
            loadPreferences()
        }
    }

    fun checkPreferences() {
        loadPreferences()
    }

    private fun loadPreferences() {
        // A missing account id is passed on as an empty string. The presenter passes itself as the
        // callback, so the result comes back through onPreferencesLoaded.
        val accountId = customerRepository.accountId.orEmpty()
        preferencesRepository.showPreferences(
            accountId,
            "TICKETS",
            this
        )
    }

    override fun onPreferencesLoaded(response: PreferencesResponse?) {
        if (response != null) {
            handleConsentPreferences(response)
        }
    }

    private fun handleConsentPreferences(response: PreferencesResponse) {
        // When a screen policy is to be shown, the blocker is shown only if both blocker and url
        // are set. A null url returns from the method before anything is shown.
        if (response.screenPolicies?.showScreen == true) {
            response.screenPolicies?.blocker?.let {
                view?.showBlockingPolicy(
                    response.screenPolicies?.url ?: return, it
                )
            }
        } else {
            if (!response.listnewpreferences.isNullOrEmpty()) {
                if (hasDeclinedPreferences(response)) view?.showPreferences(response)
            }
        }
    }

    /**
     * Flattens the nested preference lists and reports true if any entry has the value false; a
     * null entry or null list counts as empty.
     */
    private fun hasDeclinedPreferences(response: PreferencesResponse): Boolean {
        val declinedPreferences =
            response.listnewpreferences?.filter { it.listnewpreferences != null }
                ?.flatMap { consent ->
                consent.listnewpreferences?.filter { it.value == false } ?: listOf()
            } ?: listOf()
        return declinedPreferences.isNotEmpty()
    }

    // Year headers followed by their months, going back from the current month
    fun createPurchaseItems(): List<PurchasesItem> {
        var year = DateUtils.currentYear()
        val month = DateUtils.currentMonth()
        var i: Int = month
        var item: PurchasesItem
        val purchaseItems = mutableListOf<PurchasesItem>()
        item = PurchasesItem()
        item.name = year.toString()
        item.type = 0
        item.uiType = 0
        item.isShow = true

        purchaseItems.add(item)
        // Adds 61 month entries going backward, plus a year header each time the month index goes
        // below 0. For example, with a current month of 2, months 2, 1 and 0 come first, then a
        // header for the previous year and month 11. Wraps then follow every 12 months, giving six
        // headers and 67 entries in all.
        for (x in 0 until 61) {
            val name = DateUtils.monthName(i)
            item = PurchasesItem()
            item.name = name
            item.type = 1
            item.uiType = 1
            item.month = i
            item.year = year
            purchaseItems.add(item)
            AppLogger.log(name!!)
            AppLogger.log(year.toString())
            i--
            if (i < 0) {
                year--
                item = PurchasesItem()
                item.name = year.toString()
                item.type = 0
                item.uiType = 0
                item.isShow = true
                purchaseItems.add(item)
                i = 11
            }
        }
        // Both lists are built from the same entries through copy(). Favorites grouping works on
        // favoriteItems, while the full view and updateFavoriteState work on items.
        items = purchaseItems.map { it.copy() }
        favoriteItems = purchaseItems.map { it.copy() }
        return items
    }

    /**
     * Must be called before onFavoriteToggled, which reuses this purchase and position.
     */
    fun selectPurchase(purchase: PurchaseItem, position: Int) {
        this.selectedPurchase = purchase
        this.selectedPosition = position
    }

    fun onFavoriteToggled(favoritePurchaseStateChange: Boolean) {
        if (favoritePurchaseStateChange && selectedPosition != -1) {
            loadFavoriteIds()
        }
    }

    private fun loadFavoriteIds() {
        launch {
            // Fetches the favorites again so the highlight reflects the stored favorite state, not
            // just the toggle.
            getFavoritePurchasesUseCase()
                .onSuccess { favoritePurchases ->
                    this@UserPurchasesPresenter.favoritePurchases = favoritePurchases
                    applyFavoriteIds(favoritePurchases.map { it.purchaseId })
                }
        }
    }

    private fun applyFavoriteIds(ids: List<String>) {
        // Nothing happens if no purchase has been selected.
        val purchase = selectedPurchase ?: return
        val isFavorite = containsPurchaseId(purchase, ids)
        updateFavoriteState(purchase, selectedPosition, isFavorite)
        regroupFavorites()
    }

    private fun containsPurchaseId(purchase: PurchaseItem, ids: List<String>): Boolean {
        return ids.contains(purchase.purchaseId)
    }

    private fun updateFavoriteState(
        purchase: PurchaseItem,
        position: Int,
        isFavorite: Boolean
    ) {
        // In the full list the stored position picks the entry, and the purchase is found by
        // equality. In favorites mode the position refers to another list, so every entry is
        // searched by purchaseId instead.
        if (!onlyFavorites) {
            val purchasePosition = items[position].purchases.indexOf(purchase)
            items[position].purchases[purchasePosition].isHighlighted = isFavorite
        } else {
            items.map { item ->
                item.purchases.firstOrNull { it.purchaseId == purchase.purchaseId }?.isHighlighted = isFavorite
            }
        }
        purchase.isHighlighted = isFavorite

        // The view always gets items here, even in favorites mode; the favorites view is refreshed
        // later in regroupFavorites.
        view?.showPurchaseItems(items, false)
    }

    /**
     * Both branches regroup so favoriteItems stays current; only favorites mode also refreshes the
     * view, because only then is that list on screen.
     */
    private fun regroupFavorites() {
        if (onlyFavorites) {
            groupFavoritePurchases(favoritePurchases, favoriteItems)
            showFavoritesOrEmpty()
        } else {
            groupFavoritePurchases(favoritePurchases, favoriteItems)
        }
    }

    fun clearPurchases() {
        purchases = ArrayList()
    }
}
