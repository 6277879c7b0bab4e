/*
 * Receiver for a LastRefuel result, which may be null, plus FeedbackView's display methods.
 */
package app.account

import app.feedback.FeedbackView
import com.vellarix.crfmobile.model.LastRefuel

interface LastRefuelListener : FeedbackView {
    fun onLastRefuelLoaded(lastRefuel: LastRefuel?)
}
