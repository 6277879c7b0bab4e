/*
 * A failure listener whose dismiss does nothing, so the error dialog simply closes.
 */
package app.enrollment

import app.failure.FailureHandler.FailureListener
import com.vellarix.crfmobile.base.net.error.FailureType

class NoOpFailureListener : FailureListener {
    override fun onFailureDismissed(failureType: FailureType) {
        // Nothing to do
    }

}
