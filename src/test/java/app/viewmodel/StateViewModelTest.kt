/*
 * Sends 2, 3 and 4 through onIntent, handleIntent and processIntent on a Counter that starts at 0;
 * all three land in the one override, so every view of the state reads Count(9).
 */
package app.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Test

class StateViewModelTest {

    private data class Count(val value: Int = 0)

    // Overrides the last entry point only, as several view models do.
    private class Counter : StateViewModel<Int, Count>(Count()) {
        override fun processIntent(intent: Int) {
            setState { state.copy(value = state.value + intent) }
        }
    }

    @Test
    fun anIntentSentUnderAnyNameReachesTheOverrideAndUpdatesEveryView() {
        val vm = Counter()
        vm.onIntent(2)
        vm.handleIntent(3)
        vm.processIntent(4)
        assertEquals(Count(9), vm.state)
        assertEquals(Count(9), vm.uiState.value)
        assertEquals(vm.state, vm.currentState)
        assertEquals(vm.state, vm.getState2())
    }
}
