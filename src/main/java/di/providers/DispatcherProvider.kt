/*
 * Returns the standard kotlinx.coroutines IO, Main and Default dispatchers unchanged on every
 * call.
 */
package di.providers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherProvider {
    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO
    fun getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main
    fun getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
