/*
 * Drives the app's launch sequence and turns its outcome into one-off navigation or message
 * events. A Ready intent first calls recoverSession and the device security check, then the
 * internet check. After that it runs the app-version, remote-config and session fetches in
 * parallel, and optional certificate pinning, the user ID lookup, the availability flags and the
 * login-preference sync must all succeed before NavigateToHome is emitted. Anything thrown goes to
 * handleLaunchError, which maps known AuthException subtypes to events and otherwise falls back to
 * navigateNext. navigateNext picks login or onboarding from stored credentials, remote config and
 * the comesFromLogout flag set by an Idle intent.
 */
package com.vellarix.crfmobile.feature.launch

import analytics2.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieCompositionFactory
import auth.AuthException
import auth.consumeOnce
import app.biometric2.LoginType
import app.biometric2.SessionUpdater
import app.prefs.PreferenceStore
import com.bumptech.glide.Glide
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import app.config.AppConfig
import app.device.PinningValidator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import logging.Logger2
import app.prefs2.PreferenceStore as UserPreferences
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import session5.LoginUseCase as FetchSessionUseCase
import app.update.CheckMinimumVersionUseCase as IsAppUpdatedUseCase
import app.update.RecoverSessionAfterUpdateUseCase
import usecase2.SuspendUseCase
import app.viewmodel.SharedFlowViewModel

class LaunchViewModel(
    private val evaluateDeviceSecurityUseCase: SuspendUseCase<Unit, Unit>,
    private val fetchRemoteConfigUseCase: SuspendUseCase<Unit, Unit>,
    private val evaluateInternetConnectionUseCase: SuspendUseCase<Unit, Unit>,
    private val isAppUpdatedUseCase: SuspendUseCase<IsAppUpdatedUseCase.AppVersion, AppConfig>,
    private val fetchSessionUseCase: SuspendUseCase<FetchSessionUseCase.LoginParams, Unit>,
    private val getUserIdUseCase: SuspendUseCase<Unit, String>,
    private val validateCertificatePinningUseCase: PinningValidator,
    private val localCache: PreferenceStore,
    private val remoteConfig: RemoteConfig,
    private val legacyLayer: LaunchController,
    private val recoverSessionAfterUpdateAppUseCase: RecoverSessionAfterUpdateUseCase,
    private val syncLoginPreferencesStateUseCase: SessionUpdater
) : SharedFlowViewModel<LaunchState, LaunchEvent>() {

    /**
     * Set only by an Idle intent and never cleared in this class, so once true every later launch
     * attempt fails at the logout check and navigateNext always resets to onboarding.
     */
    private var comesFromLogout = false

    /**
     * Started in viewModelScope so it overlaps the other two fetches in startLaunchFlow; its
     * Result is unwrapped there, not here.
     */
    private fun checkAppUpdateAsync(): Deferred<Result<AppConfig>> =
        viewModelScope.async {
            val appVersion = IsAppUpdatedUseCase.AppVersion(284)
            isAppUpdatedUseCase.executeSuspend(appVersion)
        }

    /**
     * Turns two AuthException subtypes from the device security check into message dialogs and
     * marks them handled; any other cause is returned untouched for the consumeOnce call at the
     * call site.
     */
    private fun handleSecurityError(cause: Throwable): Throwable {
        if (cause is AuthException.InvalidCredentialsException) {
            emitErrorDialog(R.string.emulator_dialog_subtitle)
            cause.handled = true
        }
        if (cause is AuthException.AccountLockedException) {
            emitErrorDialog(R.string.rooting_dialog_subtitle)
            cause.handled = true
        }
        return cause
    }

    private fun onDeviceSecurityEvaluated(@Suppress("UNUSED_PARAMETER") result: Unit) {
        evaluateDeviceSecurity()
    }

    /**
     * Runs in its own coroutine, so handleLoginIntent does not wait for the connection check or
     * the launch flow it starts before moving on to its legacy-layer calls.
     */
    private fun evaluateDeviceSecurity() =
        viewModelScope.launch {
            evaluateInternetConnectionUseCase.executeSuspend(Unit)
                .onSuccess { startLaunchFlow(it) }
                .onFailure { handleProfileError(it).consumeOnce { navigateNext() } }
        }

    /**
     * A MissingProfileException emits Retry and sets the app flag on the legacy layer; every other
     * cause is returned unchanged.
     */
    private fun handleProfileError(cause: Throwable): Throwable {
        if (cause is AuthException.MissingProfileException) {
            emitProfileErrorEvent()
            legacyLayer.enableAppFlag()
            cause.handled = true
        }
        return cause
    }

    private fun startLaunchFlow(@Suppress("UNUSED_PARAMETER") result: Unit) =
        viewModelScope.launch {
            // Results in order: app config, remote config, session
            val results = awaitAll(checkAppUpdateAsync(), fetchRemoteConfigAsync(), fetchSessionAsync())
            // Every step below can throw, either directly or through getOrThrow, and each throw
            // lands in the catch and goes to handleLaunchError; NavigateToHome is emitted only if
            // nothing threw.
            try {
                // A pinning failure is logged and then rethrown by getOrThrow, which aborts the
                // launch.
                if (isPinningEnabled()) {
                    validateCertificatePinningUseCase.executeSuspend(Unit)
                        .onSuccess { pin ->
                            Logger2.info(
                                "LaunchViewModel",
                                "Certificate pinning validated with ${pin.source} for ${pin.host}."
                            )
                        }
                        .onFailure { cause ->
                            Logger2.warning(
                                "LaunchViewModel",
                                "Certificate pinning validation failed.",
                                cause
                            )
                        }
                        .getOrThrow()
                }
                // After an Idle intent this throw reaches handleLaunchError, which calls
                // navigateNext; with comesFromLogout true that resets state and emits
                // NavigateToOnboarding.
                if (comesFromLogout) {
                    throw AuthException.MessageAuthException("Profile unavailable: comesFromLogout=true")
                }
                val userIdResult = getUserIdUseCase.executeSuspend(Unit)
                // A failed lookup is not fatal: userId becomes an empty string, which is then
                // passed to signIn and saveUserId.
                val userId = userIdResult.getOrNull().orEmpty()
                // Runs before the remote config result at index 1 is inspected, so the maintenance
                // and contingency flags are read even if that fetch failed.
                checkAppAvailability()
                // The three Deferreds carry different Result types, so this entry is cast back to
                // AppConfig. It is applied before the remote config and session results are
                // checked, so its legacy side effects stay even if a later getOrThrow aborts the
                // launch.
                dispatchAppConfig(results.first().map { it as AppConfig }.getOrThrow())
                results[1].getOrThrow()
                results.last().getOrThrow()
                val pc = UserPreferences
                // A missing or non-String stored mail falls back to an empty string.
                val username = pc.getTypedValue("user_mail", "") as? String ?: ""
                syncLoginPreferencesStateUseCase.signIn(
                    SessionUpdater.Params(
                        type = LoginType.AUTOLOGIN,
                        email = username,
                        userId = userId,
                        isBiometric = pc.isUserFingerprint
                    )
                ).getOrThrow()
                // Reached only after signIn succeeded.
                legacyLayer.saveUserId(userId)
                legacyLayer.saveClientSession()
                mutableEvents.emit(LaunchEvent.NavigateToHome)
            } catch (cause: Throwable) {
                Logger2.error(
                    "LaunchViewModel",
                    "evaluateInternetConnectionOnSuccess.catch Throwable: ${cause.message}",
                    cause
                )
                handleLaunchError(cause)
            }
        }

    private fun fetchRemoteConfigAsync(): Deferred<Result<Unit>> =
        viewModelScope.async {
            fetchRemoteConfigUseCase.executeSuspend(Unit)
        }

    private fun fetchSessionAsync(): Deferred<Result<Unit>> =
        viewModelScope.async {
            fetchSessionUseCase.executeSuspend(FetchSessionUseCase.LoginParams("6.0.0"))
        }

    companion object

    /**
     * Only records the flag; the launch itself is started by a Ready intent.
     */
    private fun markComesFromLogout(
        @Suppress("UNUSED_PARAMETER") intent: LaunchState.Idle
    ) {
        comesFromLogout = true
    }

    /**
     * Contingency is checked first, so with both flags on, CancelledAuthException wins and
     * handleLaunchError emits Retry rather than NavigateToMaintenance. APP_INITIALIZED is written
     * only when neither flag is on.
     */
    private fun checkAppAvailability() {
        val maintenanceModeEnabled =
            remoteConfig.isEnabled(RemoteConfigKey.MAINTENANCE.remoteName)
        if (remoteConfig.isEnabled(RemoteConfigKey.CONTINGENCY.remoteName)) {
            throw AuthException.CancelledAuthException()
        }
        if (maintenanceModeEnabled) {
            throw AuthException.TimeoutAuthException()
        }
        localCache.putBoolean("APP_INITIALIZED", true)
    }

    /**
     * Any one of the three signals is enough. For example, a blank token and a null client with a
     * stored mail "a@b" and a stored password still return true.
     */
    private fun hasStoredSession(): Boolean {
        val pc = UserPreferences
        val noToken = pc.loginToken.isBlank()
        val noClientId = pc.client == null
        val userMail = pc.getTypedValue("user_mail", "") as? String ?: ""
        val hasStoredUser = userMail.isNotBlank() && pc.hasUserPass()
        return !noToken || !noClientId || hasStoredUser
    }

    /**
     * The background image and animation load only when the splash config has an image URL, while
     * the config settings and clearAccount run in every case.
     */
    private fun dispatchAppConfig(appConfig: AppConfig) {
        val backgroundUrl = appConfig.splashScreenConfig?.imageUrl
        if (backgroundUrl != null) {
            loadBackgroundImage(backgroundUrl)
            loadSplashAnimation(appConfig.splashScreenConfig?.title)
        }
        applyConfigSettings(appConfig)
        legacyLayer.clearAccount()
    }

    /**
     * The checks are separate ifs, not else branches. Each recognised subtype emits its event or
     * calls navigateNext and is marked handled before the final consumeOnce.
     */
    private fun handleLaunchError(cause: Throwable) {
        if (cause is AuthException.NetworkAuthException) {
            emitSecurityEvent()
            cause.handled = true
        }
        if (cause is AuthException.CancelledAuthException) {
            emitContingencyEvent()
            cause.handled = true
        }
        if (cause is AuthException.TimeoutAuthException) {
            emitMaintenanceEvent()
            cause.handled = true
        }
        if (cause is AuthException.UserNotFoundException) {
            emitForceUpdateEvent()
            cause.handled = true
        }
        if (cause is AuthException.MessageAuthException) {
            navigateNext()
            cause.handled = true
        }
        if (cause is AuthException.ServerAuthException) {
            navigateNext()
            cause.handled = true
        }
        cause.consumeOnce { navigateNext() }
    }

    /**
     * The security check's success path only launches further coroutines, so the legacy-layer
     * calls and restartApplication run right after it returns, without waiting for the launch
     * flow.
     */
    private fun handleLoginIntent(@Suppress("UNUSED_PARAMETER") intent: LaunchState.Ready) =
        viewModelScope.launch {
            recoverSessionAfterUpdateAppUseCase.recoverSession()
            evaluateDeviceSecurityUseCase.executeSuspend(Unit)
                .onSuccess { onDeviceSecurityEvaluated(it) }
                .onFailure { error -> handleSecurityError(error).consumeOnce { navigateNext() } }
            legacyLayer.enableSessionFlag()
            legacyLayer.enableFeatureFlag()
            clearLegacyData()
            legacyLayer.restartApplication()
        }

    /**
     * Parses the splash config's title string as Lottie JSON after undoing escaping; for example
     * {\"a\":1} becomes {"a":1}, and \\/ becomes /. On success the composition is cached under
     * "splash_lottie"; failures are only printed.
     */
    private fun loadSplashAnimation(spinImg: String?) {
        // Unescape the animation JSON received from the remote config
        LottieCompositionFactory.fromJsonString(
            (spinImg ?: "").replace(
                "\\\"",
                "\""
            ).replace(
                "\\\\/",
                "/"
            ),
            null
        ).addListener { onAnimationReady ->
            localCache.putValue("splash_lottie", onAnimationReady)
        }.addFailureListener { cause ->
            cause.printStackTrace()
        }
    }

    /**
     * Preloads into Glide's cache using the application context, because there is no view target
     * at this point.
     */
    private fun loadBackgroundImage(bgImg: String) {
        Glide.with(
            MainApplication.requireInstance.appContext
        ).load(bgImg).preload()
    }

    /**
     * Order matters: logout wins first. Otherwise, a stored session with DYNAMIC_NEWACCESS_ENABLED
     * off emits NavigateToLogin, and every other case, including that flag on, resets to
     * onboarding.
     */
    private fun navigateNext() {
        if (comesFromLogout) {
            resetAppState()
            return
        }
        if (hasStoredSession() && !remoteConfig
                .isEnabled(RemoteConfigKey.DYNAMIC_NEWACCESS_ENABLED.remoteName)
        ) {
            emitNewAccessEvent()
            return
        }
        resetAppState()
    }

    /**
     * Each emitter launches its own coroutine because emit suspends and the callers are plain
     * functions. Retry is shared by the contingency and profile emitters, and ShowUpdateRequired
     * by the security and force-update emitters.
     */
    private fun emitContingencyEvent() = viewModelScope.launch { mutableEvents.emit(LaunchEvent.Retry) }

    private fun emitNewAccessEvent() = viewModelScope.launch { mutableEvents.emit(LaunchEvent.NavigateToLogin) }

    private fun emitMaintenanceEvent() = viewModelScope.launch { mutableEvents.emit(LaunchEvent.NavigateToMaintenance) }

    private fun emitProfileErrorEvent() = viewModelScope.launch { mutableEvents.emit(LaunchEvent.Retry) }

    private fun emitForceUpdateEvent() = viewModelScope.launch { mutableEvents.emit(LaunchEvent.ShowUpdateRequired()) }

    private fun emitErrorDialog(@StringRes messageRes: Int) =
        viewModelScope.launch { mutableEvents.emit(LaunchEvent.ShowMessage(messageRes)) }

    private fun emitSecurityEvent() = viewModelScope.launch { mutableEvents.emit(LaunchEvent.ShowUpdateRequired()) }

    /**
     * Clears stored login state and the analytics session before emitting NavigateToOnboarding, so
     * the next screen sees a logged-out store.
     */
    private fun resetAppState() =
        viewModelScope.launch {
            val pc = UserPreferences
            pc.logoutUser = true
            pc.userLogout = true
            pc.initApp = true
            pc.loginAnalytics = false
            pc.loginFinger = false
            pc.clearLoginData(false)
            AnalyticsTracker.getInstance().clearSession()
            mutableEvents.emit(LaunchEvent.NavigateToOnboarding)
        }

    /**
     * Pinning is on if either remote key is enabled.
     */
    private fun isPinningEnabled(): Boolean =
        remoteConfig.isEnabled("PINNING_ENABLED") ||
            remoteConfig.isEnabled("PINNNING_STATUS")

    /**
     * Saves the config, then opens the start screen, then clears local data on the legacy layer,
     * in that order.
     */
    private fun applyConfigSettings(config: AppConfig) {
        legacyLayer.saveAppConfig(config)
        legacyLayer.openStartScreen()
        legacyLayer.clearLocalData()
    }

    private fun clearLegacyData() {
        legacyLayer.startPrivacySdk()
    }

    /**
     * Only Ready and Idle are acted on; any other state is ignored.
     */
    override fun onIntent(intent: LaunchState) {
        when (intent) {
            is LaunchState.Ready -> handleLoginIntent(intent)
            is LaunchState.Idle -> markComesFromLogout(intent)
            else -> Unit
        }
    }
}
