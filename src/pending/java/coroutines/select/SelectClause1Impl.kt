/*
 * Implements the clause with result type Q by holding the caller's clause object, registration
 * function, result-processing function and cancellation-handler factory. Unlike the result-less
 * clause, the processing function is supplied by the caller, and the factory has no default value
 * even though it may be null.
 */
package coroutines.select

import kotlin.coroutines.CoroutineContext

/**
 * Implementation of [SelectClause1] that takes its [processResFunc] as a parameter.
 */
internal class SelectClause1Impl<Q>(
    override val clauseObject: Any,
    override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    override val processResFunc: (Any, Any?, Any?) -> Any?,
    onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit))?
) : SelectClause1<Q> {
    /**
     * The constructor argument is exposed as given, and it may be null.
     */
    override val onCancellation: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit))? =
        onCancellationConstructor
}
