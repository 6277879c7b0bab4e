/*
 * Feedback view that is told which mall was selected, and that mall may be null.
 */
package app.mall2

import com.vellarix.crfmobile.model.malls.Mall
import app.feedback.FeedbackView

interface MallListener : FeedbackView {
    fun onMallSelected(mall: Mall?)
}
