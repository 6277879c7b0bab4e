package app.refuel.start

import com.vellarix.crfmobile.model.StartRefuelingData
import refueling.RefuelingRequest

/** Sends the start-refuel request; the outcome reaches the given callback. */
class StartRefuelUseCase(private val request: RefuelingRequest = RefuelingRequest()) {
    fun execute(refuelData: StartRefuelingData, callback: RefuelCallback) {
        request.startRefueling2(refuelData, callback)
    }
}
