/*
 * Starts the delivery-related network requests and hands each result back to the caller
 * asynchronously. Each public method builds a Retrofit Call from the cookie service on
 * RetrofitService.instance and passes it to enqueueLogged. enqueueLogged logs the request and
 * enqueues the call with the caller's Callback. No state is shared between calls.
 */
package app.delivery

import logging.Logger2
import app.customer.CustomerRepository
import com.vellarix.crfmobile.model.Addresses
import network.RetrofitService
import retrofit2.Call
import retrofit2.Callback

class DeliveryService(private val customerRepository: CustomerRepository) {

    /**
     * The window is fixed at 30 days and isDrive at false, so only the postal code changes between
     * checks.
     */
    fun checkPostalCode(postalCode: String, callback: Callback<String>) {
        enqueueLogged(
            RetrofitService.instance.carrefourCookieService.checkPostalCodeDelivery(
                daysToView = "30",
                postalCode = postalCode,
                isDrive = false
            ),
            callback
        )
    }

    fun loadTimeSlotsForAddress(address: Addresses, callback: Callback<String>) {
        enqueueLogged(
            RetrofitService.instance.carrefourCookieService.getDeliveryTimeSlots(
                "14",
                "address_id",
                address.id
            ),
            callback
        )
    }

    fun loadDrives(callback: Callback<String>) {
        enqueueLogged(RetrofitService.instance.carrefourCookieService.getDrives(), callback)
    }

    /**
     * daysToView has a default but comes before callback, so a caller that relies on the default
     * must pass callback by name.
     */
    fun loadTimeSlots(area: String, daysToView: String = "10", callback: Callback<String>) {
        enqueueLogged(
            RetrofitService.instance.carrefourCookieService.getTimeSlots(area, daysToView),
            callback
        )
    }

    fun setRalriVio(storeId: String?, postalCode: String?, callback: Callback<String>) {
        // A non-empty storeId wins: given storeId "12" and postalCode "28001", only the drive
        // request is sent. If both are null or empty, no request is made and callback is never
        // invoked.
        when {
            !storeId.isNullOrEmpty() -> enqueueLogged(
                RetrofitService.instance.carrefourCookieService.setDriveRalriVio(storeId),
                callback
            )

            !postalCode.isNullOrEmpty() -> enqueueLogged(
                RetrofitService.instance.carrefourCookieService.setDeliveryRalriVio(postalCode),
                callback
            )
        }
    }

    /**
     * The request is logged before it is enqueued, so the log holds what is about to be sent. The
     * callback then gets onResponse or onFailure later.
     */
    private fun enqueueLogged(call: Call<String>, callback: Callback<String>) {
        Logger2.debugLogger.log(call.request().toString())
        call.enqueue(callback)
    }
}
