/*
 * Runs one pass of LaunchViewModel's launch checks with stubbed outcomes and asserts which
 * LaunchEvent is emitted first. firstEvent builds the view model from fixed-result use cases and a
 * Flags remote config. It starts collecting events, sends LaunchState.Ready, and then pumps
 * Robolectric's main looper until an event arrives. By default the security check passes and the
 * app-config check fails with ServerAuthException, so each test overrides only the outcome it is
 * about.
 */
package com.vellarix.crfmobile.feature.launch

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.biometric2.SessionUpdater
import app.config.AppConfig
import app.customer.CustomerRepository
import app.device.PinningValidator
import app.di.AppComponent
import app.network6.ApiEndpoints
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.update.RecoverSessionAfterUpdateUseCase
import auth.AuthException
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import usecase2.SuspendUseCase

/** The launch rules of [LaunchViewModel]: which event each check's outcome leads to. */
@RunWith(AndroidJUnit4::class)
class LaunchViewModelTest {

    /**
     * The generated component supplies the real secure storage, account manager and preferences
     * that the view model's collaborators are built with.
     */
    private val app: MainApplication = ApplicationProvider.getApplicationContext()
    private val component = app.generatedComponent() as AppComponent

    @Test
    fun contingencyAsksToRetryAndMaintenanceClosesTheApp() {
        // With both the contingency and maintenance flags on, the expected event is Retry, so
        // contingency takes precedence over maintenance.
        assertTrue(firstEvent(flags = setOf(RemoteConfigKey.CONTINGENCY.remoteName, RemoteConfigKey.MAINTENANCE.remoteName)) is LaunchEvent.Retry)
        assertTrue(firstEvent(flags = setOf(RemoteConfigKey.MAINTENANCE.remoteName)) is LaunchEvent.NavigateToMaintenance)
    }

    @Test
    fun anOutdatedAppMustBeUpdated() {
        assertTrue(firstEvent(appConfig = Result.failure(AuthException.UserNotFoundException())) is LaunchEvent.ShowUpdateRequired)
    }

    @Test
    fun aRootedDeviceOrAnEmulatorGetsItsMessage() {
        // The security failure's type picks the message resource: AccountLockedException leads to
        // the rooting text and InvalidCredentialsException to the emulator text. The cast fails
        // the test if another event type comes first.
        val rooted = firstEvent(security = Result.failure(AuthException.AccountLockedException()))
        assertEquals(R.string.rooting_dialog_subtitle, (rooted as LaunchEvent.ShowMessage).message)
        val emulator = firstEvent(security = Result.failure(AuthException.InvalidCredentialsException()))
        assertEquals(R.string.emulator_dialog_subtitle, (emulator as LaunchEvent.ShowMessage).message)
    }

    /** Runs the launch checks once with these outcomes and returns the first event emitted. */
    private fun firstEvent(
        flags: Set<String> = emptySet(),
        security: Result<Unit> = Result.success(Unit),
        appConfig: Result<AppConfig> = Result.failure(AuthException.ServerAuthException()),
    ): LaunchEvent {
        val remoteConfig = Flags(flags)
        // Arguments are positional: only the first stub (security) and fourth (appConfig) vary,
        // the sixth answers "user-1", and the rest succeed with Unit.
        val viewModel = LaunchViewModel(
            answer(security), answer(Result.success(Unit)), answer(Result.success(Unit)), answer(appConfig),
            answer(Result.success(Unit)), answer(Result.success("user-1")),
            PinningValidator(remoteConfig, ApiEndpoints(), Dispatchers.IO),
            component.getSecureStorage(), remoteConfig,
            LaunchController(app, component.myAccountManager(), CustomerRepository()),
            RecoverSessionAfterUpdateUseCase(component.getPreferences()), SessionUpdater()
        )
        val events = mutableListOf<LaunchEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        // UNDISPATCHED runs the collector at once up to its first suspension, so collection is
        // already active when onIntent sends Ready below.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { viewModel.events.collect { events += it } }
        viewModel.onIntent(LaunchState.Ready)
        // Each round runs the queued main-looper work, then sleeps 50 ms so work on Dispatchers.IO
        // can finish; 100 rounds bound the wait at about five seconds.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (events.isNotEmpty()) {
                // Cancelling stops the collector so it does not outlive this call.
                scope.cancel()
                return events.first()
            }
            Thread.sleep(50)
        }
        throw AssertionError("The launch checks emitted nothing")
    }

    private fun <I, O> answer(result: Result<O>) = object : SuspendUseCase<I, O> {
        override suspend fun executeSuspend(params: I): Result<O> = result
    }

    /** Remote values: the given flags are on, every other value is empty. */
    private class Flags(private val on: Set<String>) : RemoteConfig {
        override fun getString(key: String) = ""
        /**
         * Only names in the set read as true; strings are empty, longs are 0, objects are null,
         * and fetch and clear do nothing.
         */
        override fun getBoolean(key: String) = key in on
        override fun getLong(key: String) = 0L
        override fun <T> getObject(key: String, c: Class<T>): T? = null
        override suspend fun fetchAndActivate() = Unit
        override fun clear() = Unit
    }
}
