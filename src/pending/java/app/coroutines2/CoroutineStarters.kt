package app.coroutines2

import coroutines.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Hands the failure to [completion] and rethrows it.
 */
private fun resumeWithFailure(completion: Continuation<*>, e: Throwable) {
    // The completion is told of the failure first, and the rethrow then surfaces the same
    // exception to the caller too.
    completion.resumeWith(Result.failure(e))
    throw e
}

/**
 * Resumes this continuation through its dispatcher; a failure while dispatching goes to [fatalCompletion].
 */
internal fun Continuation<Unit>.resumeCoroutine(fatalCompletion: Continuation<*>) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(fatalCompletion, e)
    }
}

/**
 * Creates the coroutine for this block and starts it through its dispatcher.
 */
@Suppress("UNCHECKED_CAST")
internal fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    try {
        // The coroutine is created unintercepted and then wrapped by its context's interceptor, so
        // its first step runs on that dispatcher instead of inline here.
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithFailure(completion, e)
    }
}
