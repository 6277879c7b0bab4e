package app.messaging

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the continuation with the token when the task succeeded, or with null when the task was cancelled.
 */
class TokenSuccessListener(private val continuation: Continuation<String?>) :
    OnCompleteListener<String> {

    /**
     * A failed task does not resume here; the failure listener resumes it instead.
     */
    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful) {
            continuation.resume(task.result)
        } else if (task.isCanceled) {
            continuation.resume(null)
        }
    }

}
