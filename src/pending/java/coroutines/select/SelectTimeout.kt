package coroutines.select

/**
 * Clause that selects the given [block] after a specified timeout passes.
 *
 * The [timeMillis] argument is specified in milliseconds.
 */
public fun <R> SelectBuilder<R>.onTimeout(timeMillis: Long, block: suspend () -> R): Unit =
    TimeoutClause(timeMillis).selectClause.invoke(block)
