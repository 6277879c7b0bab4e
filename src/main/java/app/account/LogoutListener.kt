/*
 * Feedback view with a single callback, onDone, that carries no data.
 */
package app.account

import app.feedback.FeedbackView

interface LogoutListener : FeedbackView {
    fun onDone()
}
