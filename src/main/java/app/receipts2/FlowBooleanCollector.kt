package app.receipts2

import kotlinx.coroutines.flow.FlowCollector

class FlowBooleanCollector(
    private val action: () -> Unit
) : FlowCollector<Boolean> {
    // The emitted value is ignored; every emission just runs the action.
    suspend fun collectFlag(flag: Boolean) {
        // Runs once per emission, including repeated equal values.
        action()
    }

    override suspend fun emit(value: Boolean) {
        collectFlag(value)
    }
}
