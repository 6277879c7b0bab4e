package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventChannel
import app.base.EventSource
import app.enums.OnboardingScreen
import app.news.banner.GetBannersUseCase
import app.repository3.MyAccountManager
import collections.PairList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** What the wizard shows: its pages' images, their buttons (primary, secondary), and whether the agreement comes first. */
data class WizardState(
    val showAgreement: Boolean = false,
    val screens: PairList<String> = emptyList(),
    val ctas: PairList<Pair<String, String>> = emptyList(),
)

sealed class WizardEvent {
    data class Start(val wizardType: OnboardingScreen) : WizardEvent()
}

sealed class WizardEffect {
    /** The wizard has nothing (more) to show. */
    data object Done : WizardEffect()
}

/**
 * The onboarding wizard's view model (WizardScreen). The initial wizard shows the pages bundled
 * with the app and sends no Start; the others are started with their type, whose screen name
 * ("VentajasClubAndroid"...) is a banner list of the news service, as the special client's
 * advantages ("oroAndroid") are: a banner's image is a page, its first two buttons the page's
 * buttons. With no pages (or a failed request) the wizard ends at once ([WizardEffect.Done]).
 */
class ComponentInjector(private val getBannersUseCase: GetBannersUseCase) : ViewModel(), EventSource<WizardEffect> {

    private val state = mutableStateOf(WizardState())

    private val effects = EventChannel<WizardEffect>()

    fun uiState(): WizardState = state.value

    fun sendEvent(event: WizardEvent) {
        when (event) {
            is WizardEvent.Start -> viewModelScope.launch {
                val pages = getBannersUseCase.fetchBanners(MyAccountManager.isLoggedIn(), listOf(event.wizardType.screen))
                    .getOrDefault(emptyList())
                if (pages.isEmpty()) {
                    send(WizardEffect.Done)
                } else {
                    state.value = WizardState(
                        screens = pages.map { it.imageUrl.orEmpty() },
                        ctas = pages.map { it.ctas?.getOrNull(0)?.text.orEmpty() to it.ctas?.getOrNull(1)?.text.orEmpty() },
                    )
                }
            }
        }
    }

    override val events: Flow<WizardEffect>
        get() = effects.events

    override suspend fun clearEvents() = effects.clearEvents()

    override suspend fun send(event: WizardEffect) = effects.send(event)
}
