package viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.EventChannel
import app.base.EventSource
import app.enums.OnboardingScreen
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
 * with the app and sends no Start; the others are started with their type. The tree holds no
 * source for their pages, so a started wizard ends at once ([WizardEffect.Done]).
 */
class ComponentInjector : ViewModel(), EventSource<WizardEffect> {

    private val state = mutableStateOf(WizardState())

    private val effects = EventChannel<WizardEffect>()

    fun uiState(): WizardState = state.value

    fun sendEvent(event: WizardEvent) {
        when (event) {
            is WizardEvent.Start -> viewModelScope.launch { send(WizardEffect.Done) }
        }
    }

    override val events: Flow<WizardEffect>
        get() = effects.events

    override suspend fun clearEvents() = effects.clearEvents()

    override suspend fun send(event: WizardEffect) = effects.send(event)
}
