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

    /** Told when the user dismisses the dialog that showed a failure. */
    interface FailureListener {
        fun onFailureDismissed(failureType: FailureType)
    }
}
