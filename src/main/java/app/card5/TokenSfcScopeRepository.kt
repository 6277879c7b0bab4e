package app.card5

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

// Clase que coordina el plazo de token y expiración de sesión
class TokenSfcScopeRepository {

    /**
     * With replay = 1, new collectors get the latest state at once. tryEmit never suspends here
     * because of the buffer.
     */
    private val _isActive = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val isActive = _isActive.asSharedFlow()

    fun deactivate() {
        _isActive.tryEmit(false)
    }

    fun activate() {
        _isActive.tryEmit(true)
    }
}
