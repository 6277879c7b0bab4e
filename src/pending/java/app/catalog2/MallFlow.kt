/*
 * Exposes upstream mall states as a nullable-mall flow: each collection collects upstream once,
 * mapping every state through MallMapper.
 */
package app.catalog2

import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zensatec.ZensaTecRepository.ZensaTec

private class MallFlow(private val upstream: Flow<ZensaTec>) : Flow<Mall?> {
    override suspend fun collect(collector: FlowCollector<Mall?>) {
        upstream.collect(MallMapper(collector))
    }
}
