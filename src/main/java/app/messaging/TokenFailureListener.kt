/*
 * Resumes the waiting token coroutine with null on task failure, dropping the exception.
 */
package app.messaging

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenFailureListener(private val continuation: Continuation<String?>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.resume(null)
    }
}
