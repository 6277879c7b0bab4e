package coroutines.select

/**
 * Select clause without a result type parameter.
 */
public interface SelectClause0 : SelectClause
