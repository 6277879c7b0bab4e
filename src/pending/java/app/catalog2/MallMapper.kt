/*
 * Forwards downstream, for every incoming state, the mall that resolveMall picks, emitting null
 * results as well.
 */
package app.catalog2

import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository.ZensaTec

private class MallMapper(
    private val downstream: FlowCollector<Mall?>
) : FlowCollector<ZensaTec> {
    override suspend fun emit(state: ZensaTec) {
        val mall = resolveMall(state)
        downstream.emit(mall)
    }
}
