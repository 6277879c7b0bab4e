/*
 * Wraps a caller's continuation as a reusable dispatched task that also serves as a coroutine
 * stack frame. A result state is converted with recoverResult. It then resumes the caller either
 * through its intercepted continuation or directly.
 */
package app.coroutines

import coroutine.DispatchedTask
import coroutine.recoverResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.JvmField

open class StackFrameContinuation<T>(
    context: CoroutineContext,
    uCont: Continuation<T>,
) : DispatchedTask<T>(context, true, true), CoroutineStackFrame {

    @JvmField
    val delegate: Continuation<T> = uCont

    final override val callerFrame: CoroutineStackFrame? get() = delegate as? CoroutineStackFrame

    /**
     * Returning null adds no trace element of its own; callerFrame links straight to the
     * delegate's frame.
     */
    final override fun getStackTraceElement(): StackTraceElement? = null

    final override fun isReusable(): Boolean = true

    override fun dispatchResume(state: Any?) {
        // resume the caller through its interceptor
        delegate.intercepted().resumeCancellable(recoverResult(state, delegate))
    }

    /**
     * This skips the interceptor, so the caller resumes on the current thread.
     */
    override fun resumeDirect(state: Any?) {
        delegate.resumeWith(recoverResult(state, delegate))
    }
}
