package coroutines.select

import kotlin.coroutines.CoroutineContext

/**
 * Basic representation of a clause of a select expression.
 *
 * [regFunc] registers the clause, [processResFunc] transforms the result of the operation,
 * and [onCancellation] creates the handler used on cancellation.
 */
public sealed interface SelectClause {
    /**
     * Because the interface is sealed, only this module and package can implement it, as
     * SelectClause0 and SelectClause1 do.
     */
    public val clauseObject: Any
    public val regFunc: (Any, SelectInstance<*>, Any?) -> Unit
    public val processResFunc: (Any, Any?, Any?) -> Any?
    public val onCancellation: ((SelectInstance<*>, Any?, Any?) -> ((Throwable, Any?, CoroutineContext) -> Unit))?
}
