/*
 * Lets a coroutine wait for a Play services Task: awaitTask suspends until the Task finishes, then
 * returns its result, rethrows its failure or throws CancellationException if it was cancelled. A
 * Task that is already complete is answered without suspending. Otherwise a completion listener on
 * DirectExecutor resumes the continuation on whichever thread completes the Task.
 */
package app.concurrent

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the Task completes.  Throws an exception if the Task fails.
 */
suspend fun <T> Task<T>.awaitTask(): T = awaitTaskCancellable(null)

private suspend fun <T> Task<T>.awaitTaskCancellable(tokenSource: CancellationTokenSource?): T {
    // fast path
    if (isComplete) {
        val e = exception
        return if (e == null) {
            if (isCanceled) {
                throw CancellationException("Task $this was cancelled normally.")
            } else {
                result
            }
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont: CancellableContinuation<T> ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) {
                    // A cancelled Task cancels the continuation, so the caller sees a
                    // CancellationException, just as on the fast path.
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        })

        // With a token source, cancelling the waiting coroutine also cancels the Task; awaitTask
        // passes null, so nothing is cancelled there.
        tokenSource?.apply { cont.invokeOnCancellation { cancel() } }
    }
}
