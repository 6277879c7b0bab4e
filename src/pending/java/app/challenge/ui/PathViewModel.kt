package app.challenge.ui

import analytics.ChallengeAnalytics
import androidx.lifecycle.viewModelScope
import app.prefs.PreferenceStore as LocalCache
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.pelrevan.ProfileModel
import app.content.Path2
import app.content.StoreLocation
import convert.toAmount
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
import usecase.GetChallengeExtraContentUseCase
import usecase.GetChallengeUseCase
import app.usecases.GetProfileUseCase
import usecase.PathFinishUseCase
import usecase.PathInitUseCase
import usecase.SwapPointsUseCase
import app.viewmodel.StateViewModel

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

    private val eventChannel = EventChannel<RedeemEvent>()
    var pathCode = ""
    var distance = 0.0
    var requiredDistance = 0
    var requiredMinutes = 0
    var profile: ProfileModel.Challenge2? = null
    var pathId = ""
    var extraCode = ""
    var pathStatus = ""
    private var resumed = false
    var challengeId = ""
    var availableMinutes = 0
    var steps = 0
    var refreshing = false

    init {
        // A non-empty CURRENT_PATH means a path was started and not finished. The counting state
        // and the time-over flag are restored from it, so the screen shows the running path after
        // the view model is recreated.
        val currentPathJson = preferences.getString("CURRENT_PATH")
        if (currentPathJson.isNotEmpty()) {
            val path = Gson().fromJson(currentPathJson, Path2::class.java)
            resumed = path.isEnabled
            setState(state.copy(isTimeOverpassed = path.challenge.availableMinutes == 0, isCountingSteps = resumed))
        } else setState(state.copy(isCountingSteps = false))
    }

    fun startPathIfNew(): Boolean {
        // With no challenge in the profile, no path can start. The success modal is shown instead,
        // and true tells the caller the flow was handled here.
        profile ?: run {
            viewModelScope.launch { send(RedeemEvent.ShowSuccessRedeemModal(steps, pathCode, true)) }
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

    override fun handleIntent(intent: ChallengeIntent) {
        if (intent is ChallengeIntent.GetCheckStepInstructionsIntent) {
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
        if (intent is ChallengeIntent.GetOnboardingInfoIntent) {
            handleChallengeInfo(intent)
        }
        if (intent is ChallengeIntent.ShowRedeemModalIntent) {
            showRedeemModal(intent)
        }
    }

    private fun exchangeSteps(intent: ChallengeIntent.ExchangeStepsClickedIntent) {
        ChallengeAnalytics.trackChallengeRedeem(pathId)
        setState(state.copy(loading = true))
        viewModelScope.launch {
            swapPointsUseCase.execute(pathId).collect { result ->
                result.onSuccess {
                    send(RedeemEvent.ShowSwapSuccess(state.points))
                    setState(
                        state.copy(
                            loading = false,
                            buttonStartCountEnabled = state.isGeolocation && !state.isTimeOverpassed
                        )
                    )
                    loadProfile(ChallengeIntent.GetProfileIntent)
                }.onFailure { error ->
                    setState(state.copy(loading = false))
                    // Extra content is fetched only when the swap error carries a non-empty
                    // message, and that message is used as the content key. Other failures only
                    // clear loading.
                    if (error is ProfileModel.Companion.ErrorSwapException && !error.message.isNullOrEmpty()) {
                        // The SwapError created here is not emitted, so the only UI reaction to
                        // this error is the extra-content event below.
                        RedeemEvent.SwapError(error.detail)
                        getChallengeExtraContentUseCase.execute(error.message ?: "").collect { content ->
                            content.onSuccess { info ->
                                send(
                                    RedeemEvent.ShowExtraContent(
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
        val path = Gson().fromJson(preferences.getString("CURRENT_PATH"), Path2::class.java)
        viewModelScope.launch {
            // Whole minutes since the start, counting the one in progress, capped at the challenge's time
            var elapsedMinutes = ((path.lastUpdateTime + 60000 - path.startTime) / 60000).toInt().coerceAtLeast(0)
            val totalMinutes = path.challenge.availableMinutes ?: 0
            if (elapsedMinutes >= totalMinutes) {
                elapsedMinutes = totalMinutes
                ChallengeAnalytics.trackChallengeTimeOver(path.challenge.id ?: "")
            }
            // The read window ends at the start plus the counted minutes rather than at the last
            // update, so it never goes past the challenge's time. With a start at 0 and 2 counted
            // minutes it ends at 120000.
            val endTime = path.startTime + elapsedMinutes * 60000
            // Under one counted minute the steps are reported as 0 without a read, but the
            // distance is still read over the same window, which is empty here.
            val walkedSteps = if (elapsedMinutes < 1) 0 else fitnessManager.readSteps(path.startTime, endTime)
            val walkedDistance = fitnessManager.readDistance(path.startTime, endTime)
            pathFinishUseCase.execute(
                path.initId.toString(),
                (path.challenge.availableMinutes ?: 0) - elapsedMinutes,
                walkedSteps,
                walkedDistance
            ).collect { result ->
                if (result.getOrNull() != null) {
                    setState(
                        state.copy(
                            loading = false,
                            isCountingSteps = false,
                            buttonStartCountEnabled = state.isGeolocation && !state.isTimeOverpassed,
                            elapsedMinutes = elapsedMinutes.toString(),
                            finishedSteps = walkedSteps.toString()
                        )
                    )
                    // The stored path is cleared only after the finish succeeds. On failure it
                    // stays, so a later finish can read it again.
                    preferences.putString("CURRENT_PATH", "")
                    loadProfile(ChallengeIntent.GetProfileIntent)
                    // This flag is set after loadProfile launches its coroutine, and that
                    // coroutine is dispatched later, so by the time the profile result arrives the
                    // flag is already true. The collector then emits ShowPathFinished once and
                    // resets the flag.
                    refreshing = true
                    return@collect
                }
                send(RedeemEvent.FinishPathError)
                setState(state.copy(loading = false))
            }
        }
    }

    private fun observeChallenge(intent: ChallengeIntent.GetChallengeIntent) {
        setState(state.copy(loading = true))
        viewModelScope.launch {
            getChallengeUseCase.execute().collect { result ->
                val challenge = result.getOrNull()?.data?.challenges?.firstOrNull()
                pathCode = challenge?.code ?: ""
                requiredDistance = challenge?.requiredDistance ?: 0
                requiredMinutes = challenge?.requiredMinutes ?: 0
                challengeId = challenge?.id ?: ""
                // Points and amount are multiplied by the challenge multiplier, which defaults to
                // 1. For example, 50 points with multiplier 3 gives "150". With no challenge,
                // toString on null yields the text "null".
                val points = challenge?.points?.let { it * (challenge.multiplier ?: 1) }.toString()
                val money = challenge?.amount?.let { (it * (challenge.multiplier ?: 1)).toAmount(showSymbol = true) }.toString()
                val image = URLDecoder.decode(challenge?.image ?: "", StandardCharsets.UTF_8.toString()) ?: ""
                // Remaining minutes come from the profile's availableMinutes. The result is only
                // meaningful once loadProfile has run, so "0" is shown until a profile exists.
                val remainingMinutes = if (profile != null) {
                    challenge?.requiredMinutes?.let { it - availableMinutes }.toString()
                } else "0"
                setState(
                    state.copy(
                        loading = false,
                        imageHeader = image,
                        buttonStartCountEnabled = state.isGeolocation && !state.isTimeOverpassed,
                        challengePoints = points,
                        challengeMoney = money,
                        isSoldOut = challenge?.available == 0,
                        isGoalReached = distance >= requiredDistance,
                        remainingMinutes = remainingMinutes,
                        requiredMinutes = challenge?.requiredMinutes.toString()
                    )
                )
            }
        }
    }

    private fun handleChallengeInfo(intent: ChallengeIntent.GetOnboardingInfoIntent) {
        viewModelScope.launch {
            // Title and texts already in state are reused, so the content is fetched once. A fetch
            // that fails still navigates, with an empty title and empty texts.
            if (state.texts.isNotEmpty() && state.title.isNotEmpty()) {
                send(RedeemEvent.NavigateToOnboarding)
            } else {
                setState(state.copy(loading = true))
                getChallengeExtraContentUseCase.execute(challengeId).collect { result ->
                    val info = result.getOrNull()
                    setState(state.copy(loading = false, title = info?.title ?: "", texts = info?.texts ?: emptyList()))
                    send(RedeemEvent.NavigateToOnboarding)
                }
            }
        }
    }

    private fun getPathCases(intent: ChallengeIntent.GetCheckStepInstructionsIntent) {
        viewModelScope.launch {
            val location = localCache.getObject("CACHE_STORE", StoreLocation::class.java)
            // Because && binds tighter than ||, this reads as (location inside nothing) or type
            // not "HYPERMARKET". A null location or any other type makes isGeolocation false. A
            // hypermarket location outside the store does the same. The else branch is reached
            // only for a non-null hypermarket location that is inside the store.
            if (location != null && !location.isIntoStore || location?.type != "HYPERMARKET") {
                setState(state.copy(isGeolocation = false, store = ""))
                // When geolocation is lost while counting, the path is finished automatically.
                // extraCode is set only by a successful startPath in this view model, so a path
                // resumed from preferences is not finished here.
                if (state.isCountingSteps && extraCode.isNotEmpty()) {
                    finishPath(ChallengeIntent.FinishCountStepsClickedIntent)
                }
            } else {
                setState(
                    state.copy(
                        isGeolocation = true,
                        store = location.name,
                        buttonStartCountEnabled = !state.isTimeOverpassed
                    )
                )
                // The store id is kept so that startPath can store it in the new Path2.
                pathStatus = location.id
            }
        }
    }

    private fun showRedeemModal(intent: ChallengeIntent.ShowRedeemModalIntent) {
        viewModelScope.launch { send(RedeemEvent.ShowSuccessRedeemModal(steps, pathCode, profile == null)) }
    }

    private fun loadProfile(intent: ChallengeIntent.GetProfileIntent) {
        setState(state.copy(loading = true))
        viewModelScope.launch {
            getProfileUseCase.execute().collect { result ->
                profile = result.getOrNull()?.challenges?.firstOrNull()
                pathId = profile?.id ?: ""
                steps = result.getOrNull()?.steps ?: 0
                availableMinutes = profile?.availableMinutes ?: 0
                distance = profile?.distance ?: 0.0
                val buttonStartCountEnabled = state.isGeolocation && !state.isTimeOverpassed
                // Every figure falls back to "0", or to a formatted zero amount, when no challenge
                // profile exists, so the screen never shows "null" for these fields.
                val points = if (profile != null) (profile?.points ?: 0).toString() else "0"
                val totalMoney = if (profile != null) {
                    profile?.money?.toAmount(showSymbol = true).toString()
                } else 0.0.toAmount(showSymbol = true).toString()
                val completedPaths = if (profile != null) (profile?.completedPaths ?: 0).toString() else "0"
                val totalDistance = if (profile != null) {
                    // "#.##" keeps at most two decimals and drops trailing zeros, so 3.456 becomes
                    // "3.46" and 2.0 becomes "2".
                    val format: NumberFormat = DecimalFormat("#.##")
                    format.format(profile?.distance ?: 0.0)
                } else "0"
                val isGoalReached = distance >= requiredDistance
                val canSwapPoints = if (profile != null) {
                    // Swapping is offered only with non-zero points, before the distance goal is
                    // reached, and while the challenge is not sold out. isSoldOut comes from
                    // observeChallenge, so it may still hold its initial value if the challenge
                    // has not loaded yet.
                    profile?.points.toString() != "0" && !(distance >= requiredDistance) && !state.isSoldOut
                } else false
                val totalSteps = if (profile != null) (profile?.totalSteps ?: 0).toString() else "0"
                val remainingMinutes = if (profile != null) (requiredMinutes - availableMinutes).toString() else "0"
                val totalPaths = if (profile != null) (profile?.totalPaths ?: 0).toString() else "0"
                var totalCalories = "0"
                if (profile != null) {
                    val format: NumberFormat = DecimalFormat("#.##")
                    totalCalories = format.format(profile?.totalCalories ?: 0.0)
                }
                setState(
                    state.copy(
                        loading = false,
                        isTimeOverpassed = availableMinutes == 0,
                        buttonStartCountEnabled = buttonStartCountEnabled,
                        points = points,
                        completedPaths = completedPaths,
                        totalDistance = totalDistance,
                        totalMoney = totalMoney,
                        isGoalReached = isGoalReached,
                        canSwapPoints = canSwapPoints,
                        totalSteps = totalSteps,
                        remainingMinutes = remainingMinutes,
                        totalPaths = totalPaths,
                        totalCalories = totalCalories,
                        completedChallenges = result.getOrNull()?.completedChallenges ?: 0,
                        totalChallenges = result.getOrNull()?.totalChallenges ?: 0
                    )
                )
                if (refreshing) {
                    send(RedeemEvent.ShowPathFinished)
                    refreshing = false
                }
            }
        }
    }

    private fun startPath(intent: ChallengeIntent.StartCountStepsClickedIntent) {
        ChallengeAnalytics.trackChallengeStarted(pathId)
        setState(state.copy(loading = true))
        viewModelScope.launch {
            pathInitUseCase.execute(pathId, state.store, availableMinutes).collect { result ->
                if (result.getOrNull() == null) {
                    send(RedeemEvent.StartPathError)
                    return@collect
                }
                extraCode = result.getOrNull()?.id.toString()
                val now = Calendar.getInstance().time.time
                val initId = result.getOrNull()?.id
                val path = Path2(
                    profile!!,
                    now,
                    pathStatus,
                    true,
                    preferences.getString(PreferenceKey.USER_ID_PELREVAN.value).toInt(),
                    initId,
                    now
                )
                // The path is persisted before the remote update, so init and finishPath can
                // rebuild it even if the app is closed right after starting.
                preferences.putString("CURRENT_PATH", Gson().toJson(path, Path2::class.java))
                updatesPathRepository.updatePath(path, availableMinutes)
                setState(
                    state.copy(
                        loading = false,
                        isCountingSteps = true,
                        buttonStartCountEnabled = state.isGeolocation && !state.isTimeOverpassed
                    )
                )
            }
        }
    }
}
