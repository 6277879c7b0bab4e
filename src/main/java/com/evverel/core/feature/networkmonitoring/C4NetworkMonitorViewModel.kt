/*
 * Turns a monitoring use case's stream of results into connection state. A StartMonitoring intent
 * launches collection. Each success emits Connected. A NetworkUnavailable failure emits
 * Disconnected and is marked handled.
 */
package com.evverel.core.feature.networkmonitoring

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shared.AppError
import shared.BaseViewModel2
import usecase2.FlowUseCase

class C4NetworkMonitorViewModel(
    private val monitorNetworkUseCase: FlowUseCase<Unit, Unit>
) : BaseViewModel2<NetworkIntent, NetworkState>() {

    private fun collectMonitorNetwork(result: Result<Unit>) = result
        .onSuccess { emitNetworkAvailable(it) }
        .onFailure { handleFailure(it) }

    private fun handleFailure(throwable: Throwable) = throwable
        .also {
            // Only NetworkUnavailable changes state. Any other throwable is returned untouched and
            // nothing is emitted.
            if (it is AppError.NetworkUnavailable) {
                viewModelScope.launch { stateFlow.emit(NetworkState.Disconnected) }
                it.markHandled(true)
            }
        }

    private fun emitNetworkAvailable(unit: Unit) = viewModelScope.launch {
        stateFlow.emit(NetworkState.Connected)
    }

    private fun startMonitoring(intent: NetworkIntent.StartMonitoring) = viewModelScope.launch {
        // Collection lasts until the flow completes or viewModelScope is cancelled.
        monitorNetworkUseCase(Unit).collect { collectMonitorNetwork(it) }
    }

    override fun processIntent(intent: NetworkIntent) {
        when (intent) {
            is NetworkIntent.StartMonitoring -> startMonitoring(intent)
        }
    }
}
