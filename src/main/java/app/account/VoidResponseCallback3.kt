/*
 * Abstract base that pairs an untyped ApiCallback with a listener adding only onSuccess to
 * FeedbackView.
 */
package app.account

import app.feedback.FeedbackView
import app.net.processor.ApiCallback

abstract class VoidResponseCallback3(
    private val callback: VoidResponseListener
) : ApiCallback<Any>(
    Any::class.java
) {
    interface VoidResponseListener : FeedbackView {
        fun onSuccess()
    }
}
