/*
 * Takes a Unit-to-Unit flow use case and extends SharedFlowViewModel over Any types.
 */
package network.viewmodel

import app.viewmodel.SharedFlowViewModel
import usecase2.FlowUseCase

class NetworkMonitorViewModel(
    private val monitorNetworkUseCase: FlowUseCase<Unit, Unit>
): SharedFlowViewModel<Any, Any>()
