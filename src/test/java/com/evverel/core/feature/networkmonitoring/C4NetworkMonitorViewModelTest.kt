/*
 * Feeds C4NetworkMonitorViewModel a monitor flow that succeeds once and then fails with a
 * NetworkUnavailable error. It then checks the view model's last replayed state and that error's
 * handled flag.
 */
package com.evverel.core.feature.networkmonitoring

import android.os.Looper
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.AppError
import usecase2.FlowUseCase

/** A lost connection reported by the monitor shows as Disconnected and the error is marked handled. */
@RunWith(RobolectricTestRunner::class)
class C4NetworkMonitorViewModelTest {

    @Test
    fun lostNetworkIsDisconnectedAndHandled() {
        val lost = AppError.NetworkUnavailable()
        val monitor = object : FlowUseCase<Unit, Unit> {
            override fun invoke(params: Unit) = flowOf(Result.success(Unit), Result.failure<Unit>(lost))
        }
        val viewModel = C4NetworkMonitorViewModel(monitor)

        viewModel.processIntent(NetworkIntent.StartMonitoring)
        // Runs the work queued on the main looper, so collection reaches the failure before the
        // asserts read the state.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NetworkState.Disconnected, viewModel.state.replayCache.last())
        assertTrue(lost.isHandled)
    }
}
