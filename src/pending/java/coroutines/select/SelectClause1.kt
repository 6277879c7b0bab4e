package coroutines.select

/**
 * Select clause whose result has type [Q].
 */
public interface SelectClause1<out Q> : SelectClause
