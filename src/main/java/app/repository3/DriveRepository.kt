/*
 * Forwards each delivery lookup to the injected DeliveryService and wraps the caller's listener in
 * the matching callback adapter, so results come back asynchronously through that listener. The
 * repository keeps no state of its own. driveCall must be assigned before any method runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package app.repository3

import app.callbacks2.CheckoutTimeSlotsCallback
import app.delivery.DeliveryService
import app.delivery.DriveSalePointsCallback
import app.delivery.PostalCodeCallback
import app.delivery.SetRalriVioCallback
import app.delivery.TimeSlotsCallback
import com.vellarix.crfmobile.model.Addresses

class DriveRepository {
    lateinit var driveCall: DeliveryService

    fun findStoresByPostalCode(postalCode: String, callback: PostalCodeCallback.Listener) {
        driveCall.checkPostalCode(postalCode, PostalCodeCallback(callback))
    }
    /**
     * Despite the method name, this requests the time slots for the given area.
     */
    fun findStoresByArea(area: String, callback: CheckoutTimeSlotsCallback.TimeSlotsView) {
        driveCall.loadTimeSlots(area, callback = CheckoutTimeSlotsCallback(callback))
    }
    fun findStoresByAddress(address: Addresses, callback: TimeSlotsCallback.Listener) {
        driveCall.loadTimeSlotsForAddress(address, TimeSlotsCallback(callback))
    }
    fun fetchAllStores(callback: DriveSalePointsCallback.Listener) {
        driveCall.loadDrives(DriveSalePointsCallback(callback))
    }
    fun checkStoreAvailability(storeId:String?, postalCode:String?, callback:SetRalriVioCallback.Listener) {
        driveCall.setRalriVio(storeId, postalCode, SetRalriVioCallback(callback))
    }
}
