package com.vellarix.crfmobile.hypercustomization.views

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes emitted booleans into a bound mutable state holder.
 */
internal class BooleanStateCollector(
    private val state: MutableState<Boolean>
) : FlowCollector<Boolean> {

    /**
     * Each emitted boolean replaces the bound state's value, so the last emission wins.
     */
    override suspend fun emit(value: Boolean) {
        state.value = value
    }
}
