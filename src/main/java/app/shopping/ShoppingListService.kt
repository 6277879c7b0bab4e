/*
 * Builds shopping-list requests on the ecommerce Retrofit service and enqueues them
 * asynchronously, handing the raw String response to the caller's Retrofit Callback. Most requests
 * are scoped by the value that getCurrentUserId reads from GetSyncUserIdUseCase on every call. All
 * methods except saveProductToFavoriteLists log the request before sending; the two list-fetching
 * methods first derive a start and end date from an optional year.
 */
package app.shopping

import com.vellarix.crfmobile.ecommerce.model.CreateListRequest
import com.vellarix.crfmobile.ecommerce.model.ProductModelView
import app.barcode.DateUtils
import network.RetrofitService
import logging.Logger2
import session5.GetSyncUserIdUseCase
import retrofit2.Callback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class ShoppingListService(private val getSyncUserIdUseCase: GetSyncUserIdUseCase) {

    /**
     * The value comes from getSessionToken and serves as the client id in paths and bodies; when
     * the lookup yields null it falls back to an empty string instead of failing.
     */
    private fun getCurrentUserId(): String {
        return getSyncUserIdUseCase.getSessionToken().getOrNull().orEmpty()
    }

    fun createShoppingList2(name: String, type: Int, site: String, callback: Callback<String>?) {
        // Type codes map 0 to ECOMMERCE, 1 to APP, and any other value, such as 2 or -1, to ALL.
        val typeName = when (type) {
            0 -> "ECOMMERCE"
            1 -> "APP"
            else -> "ALL"
        }
        // getCurrentUserId is read here and again when building the call, two separate lookups of
        // the same source.
        val body = HashMap<String, String>()
        body["clientId"] = getCurrentUserId()
        body["typeList"] = typeName
        body["name"] = name
        body["site"] = site

        val apiCall = RetrofitService.ecommerceService.createShoppingList(getCurrentUserId(), body, false)
        Logger2.log(apiCall.request().toString())
        Logger2.log("Request body: $body")
        // With a null callback the call is still built and logged but never sent.
        callback?.let { apiCall.enqueue(it) }
    }

    fun deleteProductFromList2(
        listId: String,
        productSkuId: String,
        callback: Callback<String>
    ) {
        val deleteProductApiCall = RetrofitService.ecommerceService.deleteProductFromList(getCurrentUserId(), listId, productSkuId)
        Logger2.log(deleteProductApiCall.request().toString())
        deleteProductApiCall.enqueue(callback)
    }

    fun deleteList2(listId: String, callback: Callback<String>) {
        val deleteListApiCall = RetrofitService.ecommerceService.deleteList(getCurrentUserId(), listId)
        Logger2.log(deleteListApiCall.request().toString())
        deleteListApiCall.enqueue(callback)
    }

    fun getNonFoodLists2(year: String, callback: Callback<String>) {
        val startDateString: String
        val endDateString: String
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // A non-empty year must parse as an integer; for example "abc" makes toInt throw
        // NumberFormatException before any request is built. An empty year instead selects the
        // current month from its first day up to today.
        if (year.isNotEmpty()) {
            startDateString = DateUtils.formatSpanishDate(DateUtils.startOfYearIso(year.toInt()), "yyyy-MM-dd")
            endDateString = DateUtils.formatSpanishDate(DateUtils.endOfYearIso(year.toInt()), "yyyy-MM-dd")
        } else {
            val startDateCalendar = Calendar.getInstance()
            // Only the day is reset, so the start keeps today's month and year; the time of day
            // does not matter because the pattern prints only the date.
            startDateCalendar[Calendar.DATE] = 1
            startDateString = format.format(startDateCalendar.time)
            val endDateCalendar = Calendar.getInstance()
            endDateString = format.format(endDateCalendar.time)
        }
        val nonFoodLists = RetrofitService.ecommerceService.getNonFoodLists(getCurrentUserId(), startDateString, endDateString, "nonFood")
        Logger2.log(nonFoodLists.request().toString())
        nonFoodLists.enqueue(callback)
    }

    fun getShoppingLists2(year: String, callback: Callback<String>) {
        val startDateString: String
        val endDateString: String
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        if (year.isNotEmpty()) {
            startDateString = DateUtils.formatSpanishDate(DateUtils.startOfYearIso(year.toInt()), "yyyy-MM-dd")
            endDateString = DateUtils.formatSpanishDate(DateUtils.endOfYearIso(year.toInt()), "yyyy-MM-dd")
        } else {
            val startDateCalendar = Calendar.getInstance()
            // DAY_OF_MONTH and DATE are the same Calendar field, so this range matches the one
            // built in getNonFoodLists2.
            startDateCalendar[Calendar.DAY_OF_MONTH] = 1
            startDateString = format.format(startDateCalendar.time)
            val endDateCalendar = Calendar.getInstance()
            endDateString = format.format(endDateCalendar.time)
        }
        val shoppingLists = RetrofitService.ecommerceService.getShoppingLists(getCurrentUserId(), startDateString, endDateString)
        Logger2.log(shoppingLists.request().toString())
        shoppingLists.enqueue(callback)
    }

    fun saveProductToFavoriteLists(
        onlySelectedLists: List<String>,
        product: @JvmSuppressWildcards  List<ProductModelView>,
        callback: Callback<String>
    ) {
        // Unlike the other requests, this one carries no user id and is not logged; the selected
        // list ids and the products travel together in one CreateListRequest.
        val params = CreateListRequest(onlySelectedLists, product)
        val api = RetrofitService.ecommerceService
        api.saveProductOnFavoriteLists(params).enqueue(callback)
    }
}
