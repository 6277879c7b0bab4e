@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines2

import coroutine.CoroutineResults
import coroutine.ResultWrapper
import app.coroutines.StackFrameContinuation
import app.coroutines.ThreadContextUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Runs the block at once in the caller's thread, inside the completion's thread context,
 * and resumes the completion unless the block suspended.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutineWithProbes(
    receiver: R,
    completion: Continuation<T>
) {
    // The probed continuation may wrap the completion, so every later resume goes through
    // completionProbed, never through completion.
    val completionProbed = probeCoroutineCreated(completion)
    val result = try {
        val ctx = completionProbed.context

        // The context is restored in finally, so thread-local context elements never stay on the
        // caller's thread, even when the block throws.
        val oldValue = ThreadContextUtils.updateThreadContext(ctx, null)
        try {
            probeCoroutineResumed(completionProbed)
            startCoroutineUninterceptedOrReturn(receiver, completionProbed)
        } finally {
            ThreadContextUtils.restoreThreadContext(ctx, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw from the block becomes its failure and goes to the completion; the
        // caller never sees it.
        completionProbed.resumeWith(Result.failure(e))
        return
    }
    // Only a value returned without suspending is delivered here. A suspended block resumes the
    // completion itself later.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        completionProbed.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs the block at once with this continuation as completion and returns its result,
 * or [COROUTINE_SUSPENDED] when the block suspends or the completion has to wait.
 */
internal fun <T, R> StackFrameContinuation<T>.awaitCoroutine(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // A thrown exception is wrapped so it passes through makeCompletingOnce like any other
        // result.
        ResultWrapper(e)
    }
    when {
        result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED -> return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        else -> {
            val finalState = makeCompletingOnce(result)
            when {
                // COMPLETING_RETRY means the continuation cannot finish yet, so it is reported as
                // suspended.
                finalState === CoroutineResults.COMPLETING_RETRY -> return kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                // The final state decides the failure, which may differ from what the block itself
                // produced.
                finalState is ResultWrapper -> throw finalState.cause
                else -> return CoroutineResults.unboxState(finalState)
            }
        }
    }
}

/**
 * Like [awaitCoroutine], but a timeout raised by this continuation itself does not propagate;
 * the block's own result is returned (or its failure thrown) instead.
 */
internal fun <T, R> StackFrameContinuation<T>.awaitCoroutineOrTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        ResultWrapper(e)
    }
    return when {
        result === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED -> kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
        else -> {
            val finalState = makeCompletingOnce(result)
            when {
                finalState === CoroutineResults.COMPLETING_RETRY -> kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                finalState is ResultWrapper -> {
                    val exception = finalState.cause
                    when {
                        // A timeout owned by this continuation is not propagated. The block's own
                        // result decides the outcome, as a value or by rethrowing its failure.
                        exception is TimeoutCancellationException &&
                                exception.coroutine === this -> {
                            when (result) {
                                is ResultWrapper -> throw result.cause
                                else -> result
                            }
                        }
                        else -> throw exception
                    }
                }
                else -> CoroutineResults.unboxState(finalState)
            }
        }
    }
}
