package app.refuel.start

import com.vellarix.crfmobile.base.net.error.FailureType
import refueling.StartRefuelingCallback

/**
 * Start-refuel callback that passes the outcome to a [Listener]: an empty response goes to
 * onError, other failures (bank validation, pump, ...) to onRefuelFailure.
 */
class RefuelCallback(listener: Listener) : StartRefuelingCallback(ListenerView(listener)) {

    interface Listener {
        fun onError(error: FailureType)
        fun onRefuelFailure(error: FailureType)
        fun onRefuelSuccess()
    }

    private class ListenerView(private val listener: Listener) : ErrorView {
        override fun showError(failureType: FailureType?) {
            listener.onRefuelFailure(failureType ?: FailureType.OTHER_ERROR)
        }

        override fun showEmptyResponse(failureType: FailureType?) {
            listener.onError(failureType ?: FailureType.EMPTY_RESPONSE)
        }

        override fun showSuccess() {
            listener.onRefuelSuccess()
        }
    }
}
