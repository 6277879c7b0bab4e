package app.failure

import app.base.BaseView
import com.vellarix.crfmobile.base.net.error.FailureType

/**
 * Base view whose failure handling falls back to the default handling of [BaseView].
 */
interface FailureHandler : BaseView {
    /**
     * Delegates to the default failure handling of BaseView, so implementers need not override
     * this.
     */
    override fun showFailure(failureType: FailureType) {
        super.onFailureDefault(failureType)
    }

    /** Told when a failure means the session has run out, or when the user dismisses its dialog. */
    interface FailureListener {
        fun onSessionExpired(mType: FailureType) {}

        fun onFailureDismissed(failureType: FailureType) {}
    }
}
