/*
 * Implements the result-less clause by holding its clause object, registration function and an
 * optional factory for cancellation handlers, which defaults to null. Unlike the one-result
 * clause, it takes no result-processing function from the caller.
 */
package coroutines.select

import kotlin.coroutines.CoroutineContext

/**
 * Implementation of [SelectClause0] without additional parameters.
 */
internal class SelectClause0Impl(
    override val clauseObject: Any,
    override val regFunc: (Any, SelectInstance<*>, Any?) -> Unit,
    onCancellationConstructor: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit))? = null
) : SelectClause0 {
    override val onCancellation: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit))? =
        onCancellationConstructor
    /**
     * This is fixed to SELECT_NONE for every instance.
     */
    override val processResFunc: (Any, Any?, Any?) -> Any? = SELECT_NONE
}
