package login.view.contract

/**
 * Shows a feedback message, and onDone signals that the flow has ended.
 */
interface FeedbackView : BaseLoginView {
    fun showFeedback(message: String)
    fun onDone()
}
