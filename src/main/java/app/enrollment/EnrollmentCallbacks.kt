/*
 * Extends FeedbackView with a single callback for when enrollment is done.
 */
package app.enrollment

import app.feedback.FeedbackView

interface EnrollmentCallbacks : FeedbackView {

    fun onEnrollmentDone()
}
