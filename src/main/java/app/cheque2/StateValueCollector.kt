/*
 * Writes each emitted ZensaTec value into a produceState scope, so the latest value collected
 * becomes that state's current value.
 */
package app.cheque2

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository

class StateValueCollector(
    private val scope: ProduceStateScope<ZensaTecRepository.ZensaTec>
) : FlowCollector<ZensaTecRepository.ZensaTec> {
    override suspend fun emit(value: ZensaTecRepository.ZensaTec) {
        scope.value = value
    }
}
