/*
 * Merges two repository flows into one screen state and passes the single toggle event on to a
 * repository. Each emission builds a fresh UiState, which waits out 40 ms bursts, has its shop
 * screen size cleared when no mall is shown, and is held as a StateFlow in viewModelScope. The
 * toggle handler only asks the repository to recompute, so the new state reaches the UI back
 * through the same flow.
 */
package app.cheque2

import androidx.lifecycle.viewModelScope
import app.mock.FeatureFlags
import app.viewmodel.StateViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import zensatec.ZensaTecRepository
import zensatec.TripleCardsShopRepository

class MallViewModel(
    tripleCardsShopRepository: TripleCardsShopRepository,
    private val zensaTecRepository: ZensaTecRepository
) : StateViewModel<MallEvent, UiState>(
    UiState()
) {

    /**
     * combine emits nothing until both flows have produced a value, then re-emits with the latest
     * of each. With the feature flag on, collection starts at once; otherwise it stops 5000 ms
     * after the last collector leaves. Until then readers see an empty UiState.
     */
    val uiState: StateFlow<UiState> =
        combine(
            tripleCardsShopRepository.tripleCardsShopDataFlow(),
            zensaTecRepository.zensaTecFlow()
        ) { tripleCardsShopData, mallShowData ->
            UiState(
                mallShowData = mallShowData,
                tripleCardsShopData = tripleCardsShopData
            )
        }.debounce(40)
            .map { uiState ->
                // Sin mallShowed, screenHeight y screenWidth de tripleCardsShopData pasan a 0
                if (uiState.mallShowData.mallShowed == null) {
                    // Only the two size fields are reset; a null tripleCardsShopData stays null
                    // through the safe call.
                    uiState.copy(
                        tripleCardsShopData = uiState.tripleCardsShopData?.copy(
                            screenHeight = 0,
                            screenWidth = 0
                        )
                    )
                } else {
                    uiState
                }
            }
            .stateIn(
                scope = viewModelScope,
                started = if (FeatureFlags.isAvoidSubscriptionTimeout) SharingStarted.Eagerly else SharingStarted.WhileSubscribed(
                    5000
                ),
                initialValue = UiState()
            )

    /**
     * Nothing from the event is read, because the repository works out the new toggle state
     * itself.
     */
    private fun handleToggleZensaTec(event: MallEvent.OnChangeToggleZensaTec) {
        zensaTecRepository.recalculateToggleState()
    }
    override fun dispatchIntent(intent: MallEvent) {
        when (intent) {
            is MallEvent.OnChangeToggleZensaTec -> handleToggleZensaTec(intent)
        }
    }
}
