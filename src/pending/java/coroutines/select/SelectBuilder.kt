/*
 * Lets a select block attach a handler to a clause, with or without a result, by invoking that
 * clause.
 */
package coroutines.select

public interface SelectBuilder<in R> {
    public fun <Q> SelectClause1<Q>.invoke(block: suspend (Q) -> R)
    public fun SelectClause0.invoke(block: suspend () -> R)
}
