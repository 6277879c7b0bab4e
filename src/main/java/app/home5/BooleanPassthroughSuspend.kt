/*
 * A suspending call that returns the store-access flag it is given, unchanged.
 */
package app.home5

private class BooleanPassthroughSuspend {

    suspend operator fun invoke(hasStoreAccess: Boolean): Boolean = hasStoreAccess
}
