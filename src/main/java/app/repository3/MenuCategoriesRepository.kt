/*
 * Serves e-commerce menu categories for the current ralriVio and caches a fetched menu for 60
 * minutes. Every category whose id the app config lists as hidden is pruned from the menu.
 * onConfigLoaded fills the hidden ids from ConfigAppRepository, and
 * FilteringMenuCategoriesCallback filters each reply, notifies, and only then records the menu,
 * its ralriVio and the time. Service and coupon requests run only when the customer has an account
 * id.
 */
package app.repository3

import app.customer.CustomerRepository

import app.barcode.DateUtils
import logging.Logger2 as DebugLogger
import app.network3.AnniversaryCallback
import app.network3.AnniversaryCallback.AnniversaryListener
import app.network3.ApiGeeRequester
import app.network3.MenuCategoriesCallback
import app.network3.MenuCategoriesCallback.MenuCategoriesListener
import app.network3.ObjectCallback
import app.network3.ObjectCallback.ObjectListener
import app.session2.InitialConfigCallback.ConfigListener
import com.vellarix.crfmobile.model.EcommerceCategory
import com.vellarix.crfmobile.model.MenuCategoriesResponse
import com.vellarix.crfmobile.model.config.InitialAppConfig
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject

class MenuCategoriesRepository : ConfigListener {
    //Dependencies injected
    @Inject
    lateinit var menuCategoriesCall: ApiGeeRequester
    @Inject
    lateinit var configAppRepository: ConfigAppRepository
    @Inject
    lateinit var customerRepository: CustomerRepository

    private var menuCategories: MenuCategoriesResponse? = null
    private var cachedRalriVio: String? = null
    private var lastUpdate: Date? = null
    private val cacheMinutes = 60
    private var hiddenCategoryIds: MutableList<String>? = null
    private var ralriVio = ""
    private var defaultRalriVio = ""

    /**
     * Walks the tree depth first and removes hidden entries in place through the iterator, and a
     * removed category takes its children with it. The bodegaSite entry is never removed, though
     * its children are still filtered. While hiddenCategoryIds is null, nothing is removed.
     */
    private fun removeHiddenCategories(childList: MutableList<EcommerceCategory>) {
        val iterator = childList.iterator()
        while (iterator.hasNext()) {
            val category = iterator.next()
            hiddenCategoryIds?.let {
                if (category.id != "bodegaSite" && hiddenCategoryIds!!.contains(category.id)) {
                    iterator.remove()
                } else if (category.childs != null) {
                    removeHiddenCategories(category.childs as MutableList<EcommerceCategory>)
                }
            }
        }
    }

    private fun filterHiddenCategories(responseData: MenuCategoriesResponse): MenuCategoriesResponse {
        val menu = responseData.menu
        // Mutates the response's own menu list, so the same object is returned already pruned.
        removeHiddenCategories(menu as MutableList<EcommerceCategory>)
        return responseData
    }

    private fun fetchMenuCategories(ralriVio: String, callback: MenuCategoriesListener) {
        DebugLogger.log("getDataFromTheServerRenew : categories from server")
        menuCategoriesCall.fetchRalriVio(ralriVio, FilteringMenuCategoriesCallback(callback))
    }

    public fun fetchServiceCategories(service: String, callback: AnniversaryListener) {
        customerRepository.accountId?.let {
            menuCategoriesCall.fetchService(it, service, AnniversaryCallback(callback))
        }
    }

    override fun onConfigLoaded(config: InitialAppConfig?) {
        // Rebuilt on every config load. An empty list, unlike null, stops loadHiddenCategoryIds
        // from asking for the config again, and only the keys of hideEcommerceCategories are kept.
        this.hiddenCategoryIds = ArrayList<String>()
        config?.let {
            if (config.hideEcommerceCategories != null) {
                for ((key) in config.hideEcommerceCategories!!) {
                    hiddenCategoryIds!!.add(key)
                }
            }
            if (ralriVio.length == 0) {
            }
        }
    }

    /**
     * When fetchConfig answers from the session, onConfigLoaded runs before the return and the
     * filled list comes back. Otherwise the result stays null until the config arrives. The call
     * also makes this repository ConfigAppRepository's current listener.
     */
    fun loadHiddenCategoryIds(): List<String>? {
        if (hiddenCategoryIds == null) {
            configAppRepository.fetchConfig(this)
        }
        return hiddenCategoryIds
    }

    override fun onConfigUnavailable() {
        if (ralriVio.length == 0) {
        }
    }

    fun getMenuCategories(callback: MenuCategoriesListener) {
        // An empty selection falls back to a fixed code.
        ralriVio = customerRepository.selectedFoodRalriVio.toString()
        if (ralriVio!!.length == 0) {
            ralriVio = "004320"
        }

        // The fetched menu is kept for 60 minutes for the sale point it was fetched for; changing
        // sale point fetches again.
        if (lastUpdate == null || cachedRalriVio != ralriVio || DateUtils.minutesSince(lastUpdate as Date) >= cacheMinutes) {
            fetchMenuCategories(ralriVio, callback)
        } else {
            DebugLogger.log("MenuCategoriesRepository : categories from memory")
            callback.onMenuCategories(menuCategories)
        }
    }

    fun clearCache() {
        DebugLogger.log("MenuCategoriesRepository : invalidate")
        menuCategories = null
        lastUpdate = null
    }

    fun fetchCouponCategories(service: String, coupon: String, callback: ObjectListener) {
        customerRepository.accountId?.let {
            menuCategoriesCall.applyAnniversaryCoupon(it, service, coupon, ObjectCallback(callback))
        }
    }

    private inner class FilteringMenuCategoriesCallback(listener: MenuCategoriesListener) : MenuCategoriesCallback(listener) {
        /**
         * Filtering runs before super.handleSuccess so the listener sees the pruned menu. A null
         * response is passed on but not cached, so the previous menu and stamp stay in place.
         */
        override fun handleSuccess(responseData: MenuCategoriesResponse?) {
            var responseData = responseData
            responseData?.let {
                responseData = filterHiddenCategories(it)
            }
            super.handleSuccess(responseData)
            if (responseData != null) {
                menuCategories = responseData
                cachedRalriVio = ralriVio
                lastUpdate = Date()
            }
        }
    }
}
