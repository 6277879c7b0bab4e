/*
 * Pairs a value of type T with a StateStore and a function that takes a ComputeScope<T> and
 * returns a T.
 */
package app.state

import scope.ComputeScope
import store.StateStore

/**
 * A plain class, not a data class, so two instances are equal only if they are the same object.
 */
class ComputedState<T>(
    val value: T,
    val store: StateStore,
    val compute: (ComputeScope<T>) -> T,
)
