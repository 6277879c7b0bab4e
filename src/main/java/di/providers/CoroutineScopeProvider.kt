/*
 * Builds a scope on the given dispatcher whose SupervisorJob keeps one failing child coroutine
 * from cancelling the others.
 */
package di.providers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeProvider {
    fun createScope(defaultDispatcher: CoroutineDispatcher): CoroutineScope {
        return CoroutineScope(SupervisorJob() + defaultDispatcher)
    }
}
