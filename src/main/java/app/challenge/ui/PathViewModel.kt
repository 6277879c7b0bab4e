/*
 * Runs the screen for a step-counting challenge. View intents go to handlers that call use cases,
 * copy the results into mutable fields and into an immutable UiState, and send one-off
 * RedeemEvents through a channel for modals and navigation. The active walk is stored as JSON
 * under "CURRENT_PATH" in preferences. startPath writes it, finishPath reads it and then blanks it
 * to an empty string, and init reads it at construction to restore whether counting is running.
 * loadProfile fills pathId, availableMinutes and profile, which startPath and exchangeSteps use,
 * so it has to finish before either of them runs.
 */
package app.challenge.ui

import analytics8.PelrevanAnalytics as ChallengeAnalytics
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore as LocalCache
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.content.Path as Path2
import app.content.StoreLocation
import app.convert.toAmount
import app.base.EventChannel
import app.base.EventSource
import fitness.GoogleFitnessManager
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.obneno.StorageKey as PreferenceKey
import app.obneno.PreferenceStore
import remote.source.PathTimerRemote
import app.usecases.GetContentStepsUseCase as GetChallengeExtraContentUseCase
import app.usecases.GetMyChallengesUseCase as GetChallengeUseCase
import app.usecases.GetProfileUseCase
import app.usecases.UpdateChallengeStepsUseCase as PathFinishUseCase
import app.usecases.ChallengeListUseCase as PathInitUseCase
import app.usecases.GetChallengeProfileUseCase as SwapPointsUseCase
import app.viewmodel.StateViewModel

/**
 * Long-lived data goes through setState copies of UiState. Actions that must happen once, such as
 * modals and navigation, go through the event channel instead, so they are not replayed with
 * state.
 */
class PathViewModel(
    private val getProfileUseCase: GetProfileUseCase,
    private val getChallengeUseCase: GetChallengeUseCase,
    private val pathInitUseCase: PathInitUseCase,
    private val pathFinishUseCase: PathFinishUseCase,
    private val swapPointsUseCase: SwapPointsUseCase,
    private val getChallengeExtraContentUseCase: GetChallengeExtraContentUseCase,
    private val preferences: PreferenceStore,
    private val updatesPathRepository: PathTimerRemote,
    val fitnessManager: GoogleFitnessManager,
    private val localCache: LocalCache
) : StateViewModel<ChallengeIntent, UiState>(
    initialState = UiState()
), EventSource<RedeemEvent> {

    /**
     * Backs send, clearEvents and events, so every RedeemEvent emitted here passes through this
     * one channel.
     */
    private val eventChannel = EventChannel<RedeemEvent>()
    var pathCode = ""
    var distance = 0.0
    var requiredDistance = 0
    var requiredMinutes = 0
    /**
     * Holds the first challenge of the last profile response. It is null until loadProfile
     * succeeds or when the response has no challenges, and startPathIfNew tests that null.
     */
    var profile: ProfileModel.Challenge? = null
    var pathId = ""
    /**
     * Set by startPath to the new path id as text. While it is non-empty, getPathCases ends a
     * running count when the user is no longer in a matching store.
     */
    var extraCode = ""
    /**
     * Holds the id of the current store location, written by getPathCases and stored inside each
     * Path that startPath creates.
     */
    var pathStatus = ""
    /**
     * Holds the open flag of the stored path as read in init, and mirrors the initial
     * isCountingSteps.
     */
    private var resumed = false
    var challengeId = ""
    var contentInfoId = ""
    var availableMinutes = 0
    var steps = 0
    /**
     * Set by finishPath after a successful finish, so the next profile result also sends
     * ShowSuccessFinishModal.
     */
    var refreshing = false

    /**
     * If a saved path exists, counting resumes when its open flag is true. Time counts as
     * overpassed only when the saved remainTimeChallenge equals 0; a null value compares unequal
     * and leaves it false.
     */
    init {
        val currentPathJson = preferences.getString("CURRENT_PATH")
        if (currentPathJson.isNotEmpty()) {
            val path = Gson().fromJson(currentPathJson, Path2::class.java)
            resumed = path.open
            setState(state.copy(isTimeOverpassed = path.challenge.remainTimeChallenge == 0, isCountingSteps = resumed))
        } else setState(state.copy(isCountingSteps = false))
    }

    /**
     * Returns true and queues ShowSuccessRedeemModal with the current steps only when no profile
     * is loaded. The event is launched, so the caller gets true before the event is delivered.
     * When a profile exists it returns false and sends nothing.
     */
    fun startPathIfNew(): Boolean {
        profile ?: run {
            viewModelScope.launch { send(RedeemEvent.ShowSuccessRedeemModal(steps.toString())) }
            return true
        }
        return false
    }

    override suspend fun send(event: RedeemEvent) {
        eventChannel.send(event)
    }

    override suspend fun clearEvents() {
        eventChannel.clearEvents()
    }

    override val events: Flow<RedeemEvent> get() = eventChannel.events

    /**
     * Each check is independent, so an intent runs every handler whose type it matches. Intents of
     * any other type are ignored.
     */
    override fun handleIntent(intent: ChallengeIntent) {
        if (intent is ChallengeIntent.GetGeofence) {
            getPathCases(intent)
        }
        if (intent is ChallengeIntent.GetProfileIntent) {
            loadProfile(intent)
        }
        if (intent is ChallengeIntent.GetChallengeIntent) {
            observeChallenge(intent)
        }
        if (intent is ChallengeIntent.StartCountStepsClickedIntent) {
            startPath(intent)
        }
        if (intent is ChallengeIntent.FinishCountStepsClickedIntent) {
            finishPath(intent)
        }
        if (intent is ChallengeIntent.ExchangeStepsClickedIntent) {
            exchangeSteps(intent)
        }
        if (intent is ChallengeIntent.GetCheckStepInstructionsIntent) {
            handleChallengeInfo(intent)
        }
        if (intent is ChallengeIntent.GetOnboardingInfoIntent) {
            showOnboarding(intent)
        }
    }

    /**
     * Swaps the points of pathId. The success modal shows stepsForExchange as it was before the
     * swap, because the profile refresh runs only afterwards.
     */
    private fun exchangeSteps(intent: ChallengeIntent.ExchangeStepsClickedIntent) {
        ChallengeAnalytics.trackChallengeRedeem(pathId)
        setState(state.copy(loading = true))
        viewModelScope.launch {
            swapPointsUseCase.getChallengeProfile(pathId).collect { result ->
                result.onSuccess {
                    send(RedeemEvent.ShowSuccessRedeemModal(state.stepsForExchange))
                    setState(
                        state.copy(
                            loading = false,
                            buttonStartCountEnabled = state.geolocation && !state.isTimeOverpassed
                        )
                    )
                    // Reloads totals after the swap, so stepsForExchange, money and the exchange
                    // button reflect the new balance.
                    loadProfile(ChallengeIntent.GetProfileIntent)
                }.onFailure { error ->
                    setState(state.copy(loading = false))
                    // Only an ErrorSwapException with a non-empty message gets an analytics code
                    // and a failure modal. Any other failure just clears loading with no event.
                    if (error is ProfileModel.Companion.ErrorSwapException && !error.message.isNullOrEmpty()) {
                        send(RedeemEvent.ShowErrorCodeAnalytics(error.errorCode))
                        // The exception message serves as the content id. If that content fetch
                        // fails, no failure modal is sent.
                        getChallengeExtraContentUseCase.getContentSteps(error.message ?: "").collect { content ->
                            content.onSuccess { info ->
                                send(
                                    RedeemEvent.ShowFailureRedeemModal(
                                        info?.title ?: "",
                                        info?.texts ?: emptyList(),
                                        info?.image ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun finishPath(intent: ChallengeIntent.FinishCountStepsClickedIntent) {
        ChallengeAnalytics.trackChallengeFinished(pathId)
        setState(state.copy(loading = true))
        // Reads the path stored by startPath, before the coroutine starts, so its times are fixed
        // for this finish.
        val path = Gson().fromJson(preferences.getString("CURRENT_PATH"), Path2::class.java)
        viewModelScope.launch {
            // Whole minutes since the start, counting the one in progress, capped at the challenge's time
            var elapsedMinutes = ((path.latestRegister + 60000 - path.dateTime) / 60000).toInt().coerceAtLeast(0)
            val totalMinutes = path.challenge.remainTimeChallenge ?: 0
            // For example, with dateTime 0 and latestRegister 150000 (2.5 minutes), elapsedMinutes
            // is (150000 + 60000) / 60000 = 3. With a challenge limit of 2 it is capped to 2 and
            // recorded as completed.
            if (elapsedMinutes >= totalMinutes) {
                elapsedMinutes = totalMinutes
                ChallengeAnalytics.trackChallengeCompleted(path.challenge.idChallenge ?: "")
            }
            // The window ends at the credited minutes, not at the actual last register, so steps
            // and distance match the capped time.
            val endTime = path.dateTime + elapsedMinutes * 60000
            // Under one full minute no steps are credited, though distance is still read for the
            // same window.
            val walkedSteps = if (elapsedMinutes < 1) 0 else fitnessManager.getSteps(path.dateTime, endTime)
            val walkedDistance = fitnessManager.getTotalDistance(path.dateTime, endTime)
            // Sends the minutes left after this walk, for example 30 - 12 = 18, with the steps and
            // distance walked.
            pathFinishUseCase.updateSteps(
                path.idPath.toString(),
                (path.challenge.remainTimeChallenge ?: 0) - elapsedMinutes,
                walkedSteps,
                walkedDistance
            ).collect { result ->
                if (result.getOrNull() != null) {
                    setState(
                        state.copy(
                            loading = false,
                            isCountingSteps = false,
                            buttonStartCountEnabled = state.geolocation && !state.isTimeOverpassed,
                            challengeTimeDone = elapsedMinutes.toString(),
                            challengeStepsDone = walkedSteps.toString()
                        )
                    )
                    // Blanking the stored path means a later init starts with counting off.
                    preferences.putString("CURRENT_PATH", "")
                    loadProfile(ChallengeIntent.GetProfileIntent)
                    // This flag is set after loadProfile launches its coroutine, and that
                    // coroutine is dispatched later, so by the time the profile result arrives the
                    // flag is already true. The collector then emits ShowSuccessFinishModal once and
                    // resets the flag.
                    refreshing = true
                    // Skips the error branch for this emission only; a later emission from the
                    // same flow is checked again.
                    return@collect
                }
                send(RedeemEvent.ShowErrorFinishModal)
                setState(state.copy(loading = false))
            }
        }
    }

    /**
     * Only the first challenge of the response is used. With none, the text fields fall back to
     * empty strings and requiredMinutes to 0.
     */
    private fun observeChallenge(intent: ChallengeIntent.GetChallengeIntent) {
        setState(state.copy(loading = true))
        viewModelScope.launch {
            getChallengeUseCase.getMyChallenges().collect { result ->
                val challenge = result.getOrNull()?.body?.challenges?.firstOrNull()
                pathCode = challenge?.title ?: ""
                requiredMinutes = challenge?.counterTime ?: 0
                challengeId = challenge?.id ?: ""
                contentInfoId = challenge?.refContentInfo ?: ""
                // The challenge's rate: so many steps for so much money. With no challenge,
                // toString on null yields the text "null".
                val points = challenge?.points4Money.toString()
                val money = challenge?.moneyUnit?.money().toString()
                // The image address arrives URL-encoded and is decoded as UTF-8 before it goes
                // into state.
                val image = URLDecoder.decode(challenge?.img ?: "", StandardCharsets.UTF_8.toString()) ?: ""
                setState(
                    state.copy(
                        loading = false,
                        imageHeader = image,
                        buttonStartCountEnabled = state.geolocation && !state.isTimeOverpassed,
                        equivalenceSteps = points,
                        equivalenceMoney = money,
                        limitTodayMinutes = requiredMinutes.toString(),
                        imageInitPath = challenge?.imgInitPath ?: "",
                        imageFinishPath = challenge?.imgFinishPath ?: "",
                        imageSwap = challenge?.imgSwap ?: ""
                    )
                )
            }
        }
    }

    private fun handleChallengeInfo(intent: ChallengeIntent.GetCheckStepInstructionsIntent) {
        viewModelScope.launch {
            // Title and texts already in state are reused, so the content is fetched once. A fetch
            // that fails still shows the sheet, with an empty title and empty texts.
            if (state.instructions.isNotEmpty() && state.instructionsTitle.isNotEmpty()) {
                send(RedeemEvent.ShowInstructionsModal)
            } else {
                setState(state.copy(loading = true))
                // Uses contentInfoId from observeChallenge, so the content requested depends on
                // that having run first.
                getChallengeExtraContentUseCase.getContentSteps(contentInfoId).collect { result ->
                    val info = result.getOrNull()
                    setState(state.copy(loading = false, instructionsTitle = info?.title ?: "", instructions = info?.texts ?: emptyList()))
                    send(RedeemEvent.ShowInstructionsModal)
                }
            }
        }
    }

    private fun showOnboarding(intent: ChallengeIntent.GetOnboardingInfoIntent) {
        // A missing or non-numeric stored user id becomes 0 instead of throwing.
        val userId = preferences.getString(PreferenceKey.USER_ID_PELREVAN.value).toIntOrNull() ?: 0
        // The last argument is always false on this path; challengeId comes from observeChallenge.
        viewModelScope.launch { send(RedeemEvent.NavigateToOnboarding(userId, challengeId, false)) }
    }

    /**
     * Reads the cached store location and decides whether counting may start here.
     */
    private fun getPathCases(intent: ChallengeIntent.GetGeofence) {
        viewModelScope.launch {
            val location = localCache.getObject("CACHE_STORE", StoreLocation::class.java)
            // The else branch is reached only when a location exists, isIntoStore is true and its
            // type is exactly "HYPERMARKET". Every other case, including no cached location,
            // counts as outside.
            if (location != null && !location.isIntoStore || location?.type != "HYPERMARKET") {
                setState(state.copy(geolocation = false, store = ""))
                // Leaving the store while a started path is counting ends it through the normal
                // finish flow.
                if (state.isCountingSteps && extraCode.isNotEmpty()) {
                    finishPath(ChallengeIntent.FinishCountStepsClickedIntent)
                }
            } else {
                setState(
                    state.copy(
                        geolocation = true,
                        store = location.name,
                        buttonStartCountEnabled = !state.isTimeOverpassed
                    )
                )
                // Keeps the store id so the next started Path records where it began.
                pathStatus = location.id
            }
        }
    }

    private fun loadProfile(intent: ChallengeIntent.GetProfileIntent) {
        setState(state.copy(loading = true))
        viewModelScope.launch {
            getProfileUseCase.getProfile().collect { result ->
                profile = result.getOrNull()?.challenges?.firstOrNull()
                pathId = profile?.idChallenge ?: ""
                steps = profile?.pointsToSwap ?: 0
                availableMinutes = profile?.remainTimeChallenge ?: 0
                distance = profile?.totalKm ?: 0.0
                // Start needs both the store check and some minutes left; availableMinutes 0
                // disables it.
                val buttonStartCountEnabled = state.geolocation && availableMinutes != 0
                val points = if (profile != null) (profile?.pointsToSwap ?: 0).toString() else "0"
                val totalMoney = if (profile != null) {
                    (profile?.moneyToSwap ?: 0.0).money()
                } else 0.0.money()
                val completedPaths = if (profile != null) (profile?.totalPointsSwapped ?: 0).toString() else "0"
                val totalDistance = if (profile != null) {
                    // Formats to at most two decimals with the default locale, so 3.456 shows as
                    // "3.46" and 2.0 as "2".
                    val format: NumberFormat = DecimalFormat("#.##")
                    format.format(profile?.totalKm ?: 0.0)
                } else "0"
                val canSwapPoints = if (profile != null) {
                    // Swapping is offered only with non-zero points and while the month's limit
                    // is not reached.
                    profile?.pointsToSwap.toString() != "0" && !state.monthLimit
                } else false
                val totalSteps = if (profile != null) (profile?.totalSteps ?: 0).toString() else "0"
                // For example, with requiredMinutes 60 and availableMinutes 45, todayMinutes
                // becomes "15". This depends on observeChallenge having set requiredMinutes first.
                val remainingMinutes = if (profile != null) (requiredMinutes - availableMinutes).toString() else "0"
                setState(
                    state.copy(
                        loading = false,
                        isTimeOverpassed = availableMinutes == 0,
                        buttonStartCountEnabled = buttonStartCountEnabled,
                        stepsForExchange = points,
                        moneyForExchange = totalMoney,
                        steps = completedPaths,
                        moneyExchange = (profile?.currentMoney ?: 0.0).money(),
                        todaySteps = (profile?.stepsToday ?: 0).toString(),
                        todayMinutes = remainingMinutes,
                        totalKms = totalDistance,
                        buttonExchangeStepsEnabled = canSwapPoints,
                        totalSteps = totalSteps,
                        position = profile?.ranking ?: 0,
                        totalUsers = profile?.totalRanking ?: 0
                    )
                )
                // Consumes the flag set by finishPath, so the finish modal comes only with the
                // first profile result after a finish.
                if (refreshing) {
                    send(RedeemEvent.ShowSuccessFinishModal)
                    refreshing = false
                }
            }
        }
    }

    /**
     * Registers the walk with pathId, the current store and the minutes available, all of which
     * come from loadProfile and getPathCases.
     */
    private fun startPath(intent: ChallengeIntent.StartCountStepsClickedIntent) {
        ChallengeAnalytics.trackChallengeInscription(pathId)
        setState(state.copy(loading = true))
        viewModelScope.launch {
            pathInitUseCase.getChallengeList(pathId, state.store, availableMinutes).collect { result ->
                if (result.getOrNull() == null) {
                    send(RedeemEvent.ShowErrorInitModal)
                    setState(state.copy(loading = false))
                    return@collect
                }
                extraCode = result.getOrNull()?.idPath.toString()
                // The same epoch-millisecond instant is passed in two positions of the new Path.
                val now = Calendar.getInstance().time.time
                val initId = result.getOrNull()?.idPath
                val path = Path2(
                    profile!!,
                    now,
                    pathStatus,
                    true,
                    preferences.getString(PreferenceKey.USER_ID_PELREVAN.value).toInt(),
                    initId,
                    now
                )
                // Persisting the path lets init restore counting and lets finishPath compute
                // elapsed minutes later.
                preferences.putString("CURRENT_PATH", Gson().toJson(path, Path2::class.java))
                // Passes the new path and its available minutes to the timer remote.
                updatesPathRepository.saveTime(path, availableMinutes)
                setState(
                    state.copy(
                        loading = false,
                        isCountingSteps = true,
                        buttonStartCountEnabled = state.geolocation && !state.isTimeOverpassed
                    )
                )
            }
        }
    }
}

/** An amount as the screen writes it before its own euro sign: "1,50". */
private fun Double.money(): String = toAmount().toString().substringBefore(" ")
