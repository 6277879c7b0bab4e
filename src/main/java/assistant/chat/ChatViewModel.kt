/*
 * Drives the chat screen. It fetches the remote chat configuration and then shows a terms screen,
 * a loaded conversation or an error state. It then sends user messages and appends the replies.
 * Screen state lives in one StateFlow of ConversationState variants, and a second StateFlow holds
 * the satisfaction-survey form. One-off effects such as ShowCsat go through an EffectQueue.
 * Sending appends the message locally, starts a job that cycles through configured waiting texts
 * and launches the network call, and the end of that call stops the job. The disclaimer and legal
 * links cached by loadAppConfig are copied into every later Conversation and Error state.
 */
package assistant.chat

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obneno.PreferenceStore
import app.obneno.StorageKey
import app.chat.AnalyzingMessages
import app.chat.ClubIAMessage
import app.chat.PollResult
import app.chat.Role2
import chatstate.ChatEffect
import chatstate.ConversationState
import chatstate.LegalLinks
import app.club.ClubEventListener
import app.club.ClubIAContextProvider
import app.club2.ClubMessageSender
import app.club2.SendSurveyUseCase as GetConversationUseCase
import app.club2.TrackEventUseCase as GetPollUseCase
import app.club2.PollVoteSubmitter
import app.club2.LoadSurveyUseCase as RestartConversationUseCase
import app.config.ClubIALegalOption
import app.config.ClubIAPromo
import app.device.DeviceInfoProvider
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import app.ui4.ClubIaCsatUiState
import app.ui4.FeedbackOption
import app.update.FetchConfigWithFallbackUseCase
import app.util.normalizeWhitespace
import analytics3.ChatSection
import analytics3.ConsentType
import analytics3.ScreenCounters
import app.viewmodel.EffectQueue
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation2.ProductNavigator
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.UUID

/**
 * Fallback notice used when the configured footer is missing or blank, and by the error state when
 * no disclaimer has been cached yet.
 */
private const val DEFAULT_AI_NOTICE =
    "Est\u00e1 interactuando con una inteligencia artificial sin supervisi\u00f3n humana. Las respuestas pueden contener errores y no constituyen asesoramiento profesional. Le recomendamos no compartir datos personales, especialmente sensibles. Consulte nuestras [Condiciones de uso](https://www.shop.example/condiciones-uso-clubia/mas-info/) y la [Pol\u00edtica de privacidad](https://www.shop.example/politica-de-privacidad/mas-info/clubia/)."

/**
 * Construction alone starts a config fetch through init, so the state leaves Loading without any
 * call from the screen.
 */
class ChatViewModel(
    private val preferences: PreferenceStore,
    private val sendMessageUseCase: ClubMessageSender,
    private val getAppConfigUseCase: FetchConfigWithFallbackUseCase,
    private val getConversationUseCase: GetConversationUseCase,
    private val deviceIdUseCase: DeviceInfoProvider,
    private val remoteConfig: RemoteConfig,
    private val analyticsTracker: ClubEventListener,
    private val userContextProvider: ClubIAContextProvider,
    private val openPdpProvider: ProductNavigator,
    private val getPollUseCase: GetPollUseCase,
    private val updatePollUseCase: PollVoteSubmitter,
    private val restartConversationUseCase: RestartConversationUseCase
) : ViewModel() {
    /**
     * One-shot events for the screen, read through effects and written only through emitEffect.
     */
    private val effectChannel = EffectQueue<ChatEffect>()
    /**
     * Starts as Loading; later changes either replace it outright or copy the Conversation
     * variant.
     */
    private val mutableState = MutableStateFlow<ConversationState>(ConversationState.Loading)
    val uiState: StateFlow<ConversationState> = mutableState.asStateFlow()

    /**
     * Stays null until a config fetch succeeds with a non-null info block; a later fetch without
     * info keeps the earlier value.
     */
    private val mutableAppConfig = MutableStateFlow<ClubIAPromo?>(null)
    val appConfig: StateFlow<ClubIAPromo?> = mutableAppConfig.asStateFlow()

    /**
     * Survey form state, kept apart from the chat state so clearing the chat leaves it untouched;
     * resetInput puts it back to defaults.
     */
    private val mutableInputState = MutableStateFlow(ClubIaCsatUiState())
    val inputState: StateFlow<ClubIaCsatUiState> = mutableInputState.asStateFlow()

    /**
     * Cached by loadAppConfig so that later Conversation and Error states reuse the same notice
     * and links without fetching again.
     */
    private var disclaimer: String? = null
    private var messageList: List<ClubIALegalOption> = emptyList()
    /**
     * Holds at most one waiting-text rotation, because startPolling cancels the previous job
     * before assigning a new one.
     */
    private var pollingJob: Job? = null
    /**
     * Kept in memory only and set only by acceptTerms, so a new view model starts with it false
     * even when the stored flag is true.
     */
    private var termsAccepted: Boolean = false

    /**
     * Built on first read only, so getDeviceInfo runs once per view model.
     */
    private val deviceLabel: String by lazy { "MiShop3.0 DeviceId: ${deviceIdUseCase.getDeviceInfo()}" }

    /**
     * Read from remote config once, on the first startPolling or analyzingConfigValue access;
     * later remote changes are not seen by this instance.
     */
    private val analyzingConfig: AnalyzingMessages? by lazy {
        remoteConfig.get(
            key = RemoteConfigKey.CLUBIA_ANALYZING_MESSAGES.remoteName,
            clazz = AnalyzingMessages::class.java
        )
    }

    init {
        loadAppConfig()
    }

    /**
     * With no running job this only leaves the reference null.
     */
    fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Ignored unless a conversation is shown, so the message would simply be lost from any other
     * state.
     */
    private fun sendMessage(message: ClubIAMessage) {
        if (uiState.value !is ConversationState.Conversation) return
        viewModelScope.launch {
            // The context is fetched on each send, so club, mall and location reflect the values
            // at send time, not at screen start.
            val context = userContextProvider.getSendMessageContext()
            val params = ClubMessageSender.SendParams(
                clubId = context.clubId,
                mallId = context.mallId,
                latitude = context.latitude,
                longitude = context.longitude,
                userMessage = message.plainText
            )
            // Both branches end with cancelPolling, so the waiting-text rotation stops however the
            // call ends.
            sendMessageUseCase.execute(params)
                .onSuccess { response ->
                    mutableState.update { state ->
                        // The update builds from the live state, so the waiting text set by polling
                        // is dropped and the reply is appended to the message list as it is now.
                        (state as? ConversationState.Conversation)?.let { live ->
                            live.copy(
                                messages = live.messages + response,
                                isMessageError = false,
                                analysingWaitingMessage = ""
                            )
                        } ?: state
                    }
                    // The reply's own survey flag decides whether the CSAT prompt is requested.
                    if (response.showSurvey) {
                        emitEffect(ChatEffect.ShowCsat)
                    }
                    cancelPolling()
                }
                .onFailure {
                    // The failed message is stored as pendingMessage so retryLastMessage can
                    // resend the same object without appending it again.
                    analyticsTracker.onError(ConsentType.PARTIAL)
                    mutableState.update { state ->
                        (state as? ConversationState.Conversation)?.copy(
                            isAnalysingMessage = true,
                            isMessageError = false,
                            analysingWaitingMessage = "",
                            pendingMessage = message
                        ) ?: state
                    }
                    cancelPolling()
                }
        }
    }

    /**
     * The old job is cancelled before the state check, so a call outside Conversation still stops
     * a running rotation.
     */
    private fun startPolling() {
        pollingJob?.cancel()
        if (uiState.value !is ConversationState.Conversation) return
        pollingJob = viewModelScope.launch {
            val messages = analyzingConfig?.messages
            // Without configured messages no rotation runs and the reference is cleared at once.
            if (messages == null) {
                cancelPolling()
                return@launch
            }

            // Shows each configured waiting message for its duration in seconds
            messages.forEachIndexed { _, step ->
                val text = step?.text ?: ""
                mutableState.update { state ->
                    (state as? ConversationState.Conversation)?.copy(analysingWaitingMessage = text) ?: state
                }
                // A missing step or duration falls back to 3 seconds; steps of 2 and 4 seconds
                // show the first text for 2 s and the second for 4 s, and the job ends after 6 s
                // unless the send finishes first.
                val duration = step?.duration ?: 3
                delay(duration * 1_000L)
            }
            // The last text stays on screen after this point, until sendMessage clears it.
            cancelPolling()
        }
    }

    /**
     * Turns the form's selection into a vote for the poll returned by getPollUseCase, then marks
     * the form finished.
     */
    private suspend fun submitPoll(pollResult: PollResult) {
        val feedback = mutableInputState.value
        // With no option selected the value sent is the literal string "null"; a blank comment is
        // sent as null.
        val scoreString = feedback.selectedOption?.score?.toString() ?: "null"
        val textString = feedback.feedbackText.takeIf { it.isNotBlank() }
        val params = PollVoteSubmitter.Params(
            pollUUID = pollResult.pollUuid,
            value = scoreString,
            uuid = pollResult.pollId,
            comment = textString
        )
        // The score goes to analytics as a string, which is also "null" when no option is chosen.
        analyticsTracker.onRatingSubmitted(feedback.selectedOption?.score.toString())
        updatePollUseCase.execute(params)
        // The form is marked finished whatever the submit call returns, since its result is not
        // read.
        mutableInputState.update { it.copy(isSubmitted = true, isLoading = false, isFinished = true) }
    }

    suspend fun emitEffect(effect: ChatEffect) {
        effectChannel.send(effect)
    }

    /**
     * Returns the launched Job so reloadAppConfig callers can join it.
     */
    fun loadAppConfig() = viewModelScope.launch {
        getAppConfigUseCase.execute(Unit).onSuccess { config ->
            config.clubIAConfig.let { clubIAConfig ->
                clubIAConfig.info?.let { mutableAppConfig.value = it }
                disclaimer = clubIAConfig.footer?.takeUnless { it.isBlank() } ?: DEFAULT_AI_NOTICE
                // Keeps only options with both a name and a link; if none survive, the built-in
                // LegalLinks are used.
                messageList = clubIAConfig.legalOptions
                    .filter { it.legalName.isNotBlank() && it.legalLink.isNotBlank() }
                    .ifEmpty { LegalLinks.links }

                val terms = clubIAConfig.title.orEmpty()
                val description = clubIAConfig.subtitle.orEmpty()
                // An empty title and subtitle together are treated as unusable config and lead to
                // the error state rather than the terms screen.
                if (terms.isEmpty() && description.isEmpty()) {
                    mutableState.value = buildContentState()
                } else if (preferences.getBoolean(StorageKey.CLUBIA_TERMS_AND_CONDITIONS.value)) {
                    loadConversation(
                        actions = clubIAConfig.shortcuts,
                        recommendations = clubIAConfig.categories,
                        showDisclaimer = !termsAccepted
                    )
                } else {
                    mutableState.value = ConversationState.ShowTerms(
                        title = terms,
                        description = description
                    )
                }
            }
        }.onFailure {
            // A config failure also lands on the error state, using whatever disclaimer and links
            // were cached before, or the defaults.
            mutableState.value = buildContentState()
        }
    }

    /**
     * Repeats the defaults so an error shown before any successful config still carries a notice
     * and legal links.
     */
    private fun buildContentState(): ConversationState.Error = ConversationState.Error(
        legalWarningChat = disclaimer ?: DEFAULT_AI_NOTICE,
        legalOptions = messageList.ifEmpty { LegalLinks.links }
    )

    /**
     * Resets to Loading first, so the screen shows a spinner during the fetch even if a
     * conversation was displayed.
     */
    fun loadConversation(
        actions: List<String>,
        recommendations: List<String>,
        showDisclaimer: Boolean
    ) = viewModelScope.launch {
        mutableState.value = ConversationState.Loading
        // legalOptions takes messageList as it is, which is empty until loadAppConfig has
        // succeeded once.
        getConversationUseCase.execute(GetConversationUseCase.SendParams()).onSuccess { conversation ->
            mutableState.value = ConversationState.Conversation(
                legalWarningChat = disclaimer.takeIf { showDisclaimer },
                messages = conversation.messages,
                actions = actions,
                recommendations = recommendations,
                legalOptions = messageList
            )
            val lastMessage = conversation.messages.lastOrNull()
            // A stored conversation whose last message asks for a survey triggers the CSAT prompt
            // on load.
            if (lastMessage != null && lastMessage.showSurvey) {
                emitEffect(ChatEffect.ShowCsat)
            }
        }.onFailure {
            // TOTAL marks a failed conversation load; a failed single send reports PARTIAL.
            analyticsTracker.onError(ConsentType.TOTAL)
            mutableState.value = buildContentState()
        }
    }

    /**
     * Labels a message date relative to today in Spanish, with the first letter capitalised.
     */
    fun formatDate(dateTime: LocalDateTime): String {
        val date = dateTime.toLocalDate()
        val today = LocalDate.now()
        val daysBetween = ChronoUnit.DAYS.between(date, today)

        return when {
            daysBetween == 0L -> "Hoy"
            daysBetween == 1L -> "Ayer"
            // For example, a date three days back gives only the capitalised weekday name.
            daysBetween in 2..6 -> date
                .format(DateTimeFormatter.ofPattern("EEEE", Locale("es", "ES")))
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
            // Seven or more days back gives weekday, day and month.
            daysBetween >= 7 -> date
                .format(DateTimeFormatter.ofPattern("EEEE, d 'de' MMMM", Locale("es", "ES")))
                .replaceFirstChar { it.uppercase(Locale.ROOT) }
            else -> date.format(DateTimeFormatter.ofPattern("d 'de' MMMM", Locale("es", "ES")))
        }
    }

    /**
     * Reading this triggers the lazy remote config read if it has not happened yet.
     */
    val analyzingConfigValue: AnalyzingMessages? get() = analyzingConfig

    val effects get() = effectChannel.getEffects()

    fun getDeviceLabelText(): String = deviceLabel

    /**
     * The flag is stored before the reload because loadAppConfig reads it to choose the
     * conversation branch.
     */
    fun acceptTerms() {
        preferences.putBoolean2(StorageKey.CLUBIA_TERMS_AND_CONDITIONS.value, true)
        termsAccepted = true
        loadAppConfig()
    }

    /**
     * Only acts while a WebView is shown and restores the state captured by openUrl.
     */
    fun restorePreviousState() {
        (uiState.value as? ConversationState.WebView)?.let { webview ->
            mutableState.update { webview.previousState }
        }
    }

    fun reloadAppConfig(): Job = loadAppConfig()

    fun setInputText(text: String) {
        mutableInputState.update { it.copy(feedbackText = text) }
    }

    fun selectOption(option: FeedbackOption) {
        mutableInputState.value = mutableInputState.value.copy(selectedOption = option)
    }

    /**
     * Copies the snapshot read above, so it acts only on the Conversation that was current at the
     * call.
     */
    fun markFirstTimeSeen() {
        (uiState.value as? ConversationState.Conversation)?.let { current ->
            if (current.isFirstTime) {
                mutableState.update { current.copy(isFirstTime = false) }
            }
        }
    }

    fun updateText(newValue: String) {
        (uiState.value as? ConversationState.Conversation)?.let { current ->
            mutableState.update { current.copy(query = newValue) }
        }
    }

    /**
     * Opens product detail with empty type, site and seller, and "clubia" as the origin.
     */
    fun openProduct(context: Context, productId: String, index: Int) {
        openPdpProvider.openProductDetail(
            context = context,
            productId = productId,
            productType = "",
            site = "",
            sellerId = "",
            from = "clubia",
            index = index
        )
    }

    /**
     * Any state can be wrapped, including another WebView, so opening a link from a web page nests
     * states that restorePreviousState unwinds one at a time.
     */
    fun openUrl(url: String) {
        val previous = uiState.value
        mutableState.update { ConversationState.WebView(url = url, previousState = previous) }
    }

    /**
     * The server restart is launched without waiting, while local state is reset at once; actions,
     * recommendations and legal fields are kept.
     */
    fun clearConversation() {
        (uiState.value as? ConversationState.Conversation)?.let { current ->
            viewModelScope.launch { restartConversationUseCase.execute(Unit) }
            cancelPolling()
            // Counters are reset so the next message is counted as a first interaction again.
            ScreenCounters.reset()
            mutableState.update {
                current.copy(
                    query = "",
                    isFirstTime = true,
                    isAnalysingMessage = false,
                    messages = emptyList(),
                    isMessageError = false,
                    analysingWaitingMessage = "",
                    pendingMessage = null
                )
            }
        }
    }

    fun resetInput() {
        mutableInputState.value = ClubIaCsatUiState()
    }

    /**
     * Two messages are built: the whitespace-normalised one is shown in the list, and the raw text
     * is what sendMessage sends.
     */
    fun sendUserMessage(message: String, isQuickAction: Boolean) {
        val current = uiState.value as? ConversationState.Conversation ?: return
        viewModelScope.launch {
            // Checked before the counters change, so only the very first message of a fresh chat
            // reports an interaction.
            val isFirstMessage = ScreenCounters.isEmpty() && current.messages.isEmpty()
            val interactionType = if (isQuickAction) ChatSection.QUICK_ACTIONS else ChatSection.SUGGESTIONS
            if (isQuickAction) {
                ScreenCounters.incrementErrorCount()
            } else {
                ScreenCounters.incrementChatCount()
            }
            if (isFirstMessage) {
                analyticsTracker.onInteraction(interactionType)
            }
            val newMessage = ClubIAMessage(
                id = UUID.randomUUID().toString(),
                role = Role2.USER,
                timestamp = LocalDateTime.now(),
                plainText = message,
                markdownText = message,
                apiVersion = "2.0.1",
                showSurvey = false
            )
            val finalMessage = message.normalizeWhitespace()

            val userMessage = ClubIAMessage(
                id = UUID.randomUUID().toString(),
                role = Role2.USER,
                timestamp = LocalDateTime.now(),
                plainText = finalMessage,
                markdownText = finalMessage,
                apiVersion = "2.0.1",
                showSurvey = false
            )
            mutableState.update {
                current.copy(
                    isFirstTime = false,
                    isAnalysingMessage = false,
                    messages = current.messages + userMessage,
                    isMessageError = true,
                    pendingMessage = null
                )
            }
            // Polling starts before the send so the waiting texts appear while the request runs.
            startPolling()
            sendMessage(newMessage)
        }
    }

    fun sendInputText() {
        val current = uiState.value as? ConversationState.Conversation ?: return
        viewModelScope.launch {
            // Only an empty query is skipped; text of spaces gets through and is then normalised.
            if (current.query.isNotEmpty()) {
                if (ScreenCounters.isEmpty() && current.messages.isEmpty()) {
                    analyticsTracker.onInteraction(ChatSection.MESSAGES)
                }
                ScreenCounters.incrementPendingCount()
                val finalText = current.query.normalizeWhitespace()

                val message = ClubIAMessage(
                    id = UUID.randomUUID().toString(),
                    role = Role2.USER,
                    timestamp = LocalDateTime.now(),
                    plainText = finalText,
                    markdownText = finalText,
                    apiVersion = "2.0.1",
                    showSurvey = false
                )
                mutableState.update {
                    current.copy(
                        query = "",
                        isAnalysingMessage = false,
                        messages = current.messages + message,
                        isMessageError = true,
                        pendingMessage = null
                    )
                }
                startPolling()
                sendMessage(message)
            }
        }
    }

    /**
     * Index counts over the list reversed, newest first. It returns true for the oldest message
     * and otherwise compares calendar dates with the next older one. For example, with four
     * messages index 3 is true, and index 1 is true only if message 2 was sent on another day.
     * Index must be within the list.
     */
    fun isLastMessageOfDay(index: Int): Boolean {
        val current = uiState.value as? ConversationState.Conversation ?: return false
        val messages = current.messages.reversed()
        if (index == messages.size - 1) return true

        val currentMsg = messages[index]
        val nextMsg = messages.getOrNull(index + 1) ?: return false

        return !currentMsg.timestamp.toLocalDate().isEqual(nextMsg.timestamp.toLocalDate())
    }

    /**
     * Both outcomes end with the form marked submitted, not loading and finished; only the success
     * path sends a vote.
     */
    fun requestAnalysis() {
        viewModelScope.launch {
            mutableInputState.update { it.copy(isLoading = true) }
            getPollUseCase.execute(GetPollUseCase.Params()).onSuccess { poll ->
                submitPoll(poll)
            }.onFailure {
                mutableInputState.update { it.copy(isSubmitted = true, isLoading = false, isFinished = true) }
            }
        }
    }

    /**
     * Each tracking method here forwards one screen event to the listener callback named in its
     * body and changes no state.
     */
    fun trackSuggestionTap() {
        analyticsTracker.onRetry()
    }

    fun trackSuggestionView() {
        analyticsTracker.onStart()
    }

    fun trackFeedbackSent() {
        analyticsTracker.onRefresh()
    }

    fun trackMessageSent() {
        analyticsTracker.onDismiss()
    }

    fun trackChatClosed() {
        analyticsTracker.onBackPressed()
    }

    fun trackProductsShown(productIds: String?) {
        analyticsTracker.onProductsAdded(productIds)
    }

    fun trackCheckoutStart() {
        analyticsTracker.onOpenMap()
    }

    fun trackChatOpened() {
        analyticsTracker.onShare()
    }

    /**
     * Does nothing without a pendingMessage, which is set only by a failed send and cleared by a
     * new send or clearConversation.
     */
    fun retryLastMessage(){
        (uiState.value as? ConversationState.Conversation)?.let { current->
            current.pendingMessage?.let { lastMessage->
                mutableState.update { current.copy(isAnalysingMessage = false, isMessageError = true) }
                startPolling()
                sendMessage(lastMessage)
            }
        }
    }
}
