/*
 * Decides which mall a store-information screen shows and keeps the UI state in line with the
 * ZensaTec repository's stream of favourite and nearest malls. Initialize starts one collector
 * that turns every stream emission into state. The other actions update the private fields it
 * reads (selection, selectedMall, hideStoreSelector), so a user's choice survives later emissions.
 * Apart from that, the model saves the favourite, loads holiday schedules and starts alsavik and
 * hyper-customization loads. Until Initialize runs, favouriteMall and nearestMall stay empty in
 * state, so switching selection does nothing.
 */
package app.feature

import androidx.lifecycle.viewModelScope
import app.account.AlsavikCallback
import app.home.GetStoreSchedulesUseCase
import app.home.HyperProfileLoader
import app.mall2.MallListener
import app.mall2.VoidResponseHandler
import app.repository3.FavouriteShopRepository
import app.repository3.AlsavikRepository
import app.schedule2.ScheduleResponse
import app.schedule2.StoreScheduleDataResponse
import app.viewmodel.StateViewModel
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.Alsavik
import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.StoreScheduleData
import com.vellarix.crfmobile.model.malls.Mall
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import zensatec.ZensaTecRepository
import store.information.StoreInformationAction
import store.information.StoreInformationEffect
import store.information.StoreInformationUiState
import store.information.StoreSelection
import java.util.Calendar

class MallSelectionViewModel(
    private val zensaTecRepository: ZensaTecRepository,
    private val favouriteShopRepository: FavouriteShopRepository,
    private val schedulesUseCase: GetStoreSchedulesUseCase,
    private val alsavikRepository: AlsavikRepository,
    private val hyperCustomizationProductsUseCase: HyperProfileLoader
) : StateViewModel<StoreInformationAction, StoreInformationUiState>(StoreInformationUiState()) {
    /**
     * A second Initialize is ignored entirely, including any new initialMall or hideStoreSelector,
     * so only one collector ever runs.
     */
    private var initialized = false
    /**
     * The user's explicit choice. It stays null until the user chooses, and the collector keeps it
     * only while its mall exists.
     */
    private var selection: StoreSelection? = null
    /**
     * A mall pinned by the caller, a search or a saved favourite. While non-null it overrides the
     * mall the collector derives.
     */
    private var selectedMall: Mall? = null
    private var hideStoreSelector = false
    /**
     * Mirrors the loading flag so collector emissions copy it instead of resetting isLoading.
     */
    private var alsavikLoading = false
    /**
     * Increases on each alsavik load, so only the latest load can end the loading state.
     */
    private var alsavikLoadId = 0

    override fun handleIntent(intent: StoreInformationAction) {
        when (intent) {
            is StoreInformationAction.Initialize -> initialize(intent.initialMall, intent.hideStoreSelector)
            is StoreInformationAction.SelectStore -> onSelectionChanged(intent.selection)
            is StoreInformationAction.StoreSearchReturned -> onMallSelected(intent.selectedMall)
            StoreInformationAction.SetFavourite -> saveFavouriteShop()
            StoreInformationAction.OpenHolidaySchedules -> loadSchedules()
            StoreInformationAction.EffectConsumed -> setState { state.copy(effect = null) }
        }
    }

    private fun initialize(initialMall: Mall?, hideStoreSelector: Boolean) {
        if (initialized) return
        initialized = true
        this.hideStoreSelector = hideStoreSelector
        selectedMall = initialMall
        viewModelScope.launch {
            // Each emission recomputes the selection and the mall from the newest repository state
            // plus the current private fields.
            zensaTecRepository.state.collectLatest { zensaTec ->
                val preferredMall = selectedMall
                val favourite = zensaTec.favouriteMall
                // For example, with a pinned mall id 7 and favourite id 7 the default is
                // Favourite. With favourite id 9 it is Nearest. With no pinned mall and a
                // favourite present, FavouriteOffNearestOn gives Nearest; any other toggle gives
                // Favourite.
                val defaultSelection = when {
                    preferredMall != null && preferredMall.mallId == favourite?.mallId -> StoreSelection.Favourite
                    preferredMall != null -> StoreSelection.Nearest
                    favourite == null -> StoreSelection.Nearest
                    zensaTec.toggleZensaTec == ZensaTecRepository.ToggleZensaTec.FavouriteOffNearestOn ->
                        StoreSelection.Nearest
                    else -> StoreSelection.Favourite
                }
                // If Favourite was chosen but the favourite was later removed, this falls back to
                // the default.
                val resolvedSelection = when (selection) {
                    StoreSelection.Favourite -> if (favourite != null) StoreSelection.Favourite else defaultSelection
                    StoreSelection.Nearest -> if (zensaTec.nearestMall != null) StoreSelection.Nearest else defaultSelection
                    null -> defaultSelection
                }
                val mall = when (resolvedSelection) {
                    StoreSelection.Favourite -> zensaTec.favouriteMall
                    // The Nearest mall falls back to the user-selected mall, then to the shown
                    // mall. It may still be null.
                    StoreSelection.Nearest -> zensaTec.nearestMall ?: zensaTec.userSelectedMall ?: zensaTec.mallShowed
                }
                // A pinned selectedMall stays on screen even when the resolved selection points
                // elsewhere. isSavingFavourite is reset on every emission.
                setState {
                    copy(
                        isLoading = alsavikLoading,
                        mall = selectedMall ?: mall,
                        favouriteMall = favourite,
                        nearestMall = zensaTec.nearestMall,
                        selection = resolvedSelection,
                        isSelectorVisible = favourite != null && !this@MallSelectionViewModel.hideStoreSelector,
                        isSavingFavourite = false
                    )
                }
            }
        }
    }

    private fun onSelectionChanged(selection: StoreSelection) {
        // Nothing changes if the option is already active or its mall is not yet known in state.
        if (selection == state.selection) return
        val mall = when (selection) {
            StoreSelection.Favourite -> state.favouriteMall
            StoreSelection.Nearest -> state.nearestMall
        } ?: return
        // Unpinning lets the toggled mall win in later collector emissions.
        selectedMall = null
        this.selection = selection
        setState { copy(mall = mall, selection = selection) }
        // Tells the repository so the next emission agrees with the user's choice.
        if (selection == StoreSelection.Nearest) zensaTecRepository.selectNearest()
        else zensaTecRepository.selectFavourite()
    }

    /**
     * A search result pins the mall and hides the selector for all later emissions. It uses
     * Nearest, the selection whose fallback chain holds userSelectedMall.
     */
    private fun onMallSelected(selectedMall: Mall?) {
        if (selectedMall != null) {
            hideStoreSelector = true
            this.selectedMall = selectedMall
            selection = StoreSelection.Nearest
            zensaTecRepository.selectUserMall(selectedMall)
            setState { copy(mall = selectedMall, selection = StoreSelection.Nearest, isSelectorVisible = false) }
        }
        // With a null result (search cancelled), alsavik still reloads for the mall already
        // on screen. If that mall is also null, nothing loads.
        loadAlsavik(selectedMall ?: state.mall)
    }

    private fun saveFavouriteShop() {
        // The save is skipped when no mall is shown, the mall is already the favourite, or a save
        // is already running, which prevents double submission.
        val mall = state.mall ?: return
        if (state.isFavourite || state.isSavingFavourite) return
        setState { copy(isSavingFavourite = true) }
        // The save has two steps: store the favourite, then read it back. If the read returns
        // null, the mall just sent is used. A failure at either step clears the saving flag
        // through showError.
        favouriteShopRepository.setFavouriteShop(mall.mallId, object : VoidResponseHandler.VoidListener {
            override fun showMessage(message: String) = showError()
            override fun onSuccess3() = favouriteShopRepository.getFavouriteShop(object : MallListener {
                override fun onMallSelected(favourite: Mall?) {
                    val saved = favourite ?: mall
                    selectedMall = saved
                    selection = StoreSelection.Favourite
                    zensaTecRepository.setFavouriteMall(saved, false)
                    setState {
                        copy(
                            mall = saved,
                            favouriteMall = saved,
                            selection = StoreSelection.Favourite,
                            isSelectorVisible = !hideStoreSelector,
                            isSavingFavourite = false,
                            effect = StoreInformationEffect.FavouriteSaved(saved)
                        )
                    }
                }

                override fun showFailure(failureType: FailureType) = showError()
            })

            override fun showFailure(failureType: FailureType) = showError()
        })
    }

    /**
     * Clears the saving flag and emits a one-shot generic-error effect for the UI to consume.
     */
    private fun showError() {
        setState { copy(isSavingFavourite = false, effect = StoreInformationEffect.ShowGenericError) }
    }

    private fun loadSchedules() {
        viewModelScope.launch {
            // On failure an empty list is still emitted, so the UI always receives the schedules
            // effect. The mall is read when the result arrives.
            val schedules = schedulesUseCase().fold(
                onSuccess = { filterSchedules(it, state.mall) },
                onFailure = { emptyList() }
            )
            setState { copy(effect = StoreInformationEffect.ShowHolidaySchedules(schedules)) }
        }
    }

    private fun loadAlsavik(mall: Mall?) {
        // A null mall starts no load and leaves the loading state unchanged.
        mall ?: return
        alsavikLoading = true
        val loadId = ++alsavikLoadId
        setState { copy(isLoading = true) }
        // Stale alsavik data is cleared before fetching for the new mall. The fetch callbacks
        // ignore the result, so only the repository keeps it.
        alsavikRepository.clearAlsavik()
        alsavikRepository.fetchAlsavik(mall.mallId, object : AlsavikCallback.AlsavikListener {
            override fun onAlsavikLoaded(alsavik: Alsavik) = Unit
            override fun showMessage(message: String) {
            }
            override fun showFailure(failureType: FailureType) {
            }
        })
        // Loading ends only when the hyper-customization call returns, whether it succeeds or
        // throws, not when the alsavik fetch does.
        viewModelScope.launch {
            // Failures are caught and ignored; loading ends either way.
            runCatching { hyperCustomizationProductsUseCase.loadHyperCustomization(mall.mallId) }
            // If load 1 and then load 2 start, and load 1 finishes first, ids 1 and 2 differ.
            // Loading then stays on until load 2 ends.
            if (loadId != alsavikLoadId) return@launch
            alsavikLoading = false
            setState { copy(isLoading = false) }
        }
    }

    /**
     * Keeps only months whose numeromes is above the zero-based Calendar.MONTH. In March that
     * value is 2, so months 3 and up pass. A null month number becomes 0 and is never kept.
     */
    private fun filterSchedules(response: ScheduleResponse, mall: Mall?): List<Schedule> {
        mall ?: return emptyList()
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH)
        return response.meses.filterNotNull()
            .filter { (it.numeromes?.toInt() ?: 0) > currentMonth }
            .mapNotNull { month ->
                month.diastiendas.firstOrNull { it?.sap == mall.mallId || it?.atica == mall.atica }
                    ?.let { day -> Schedule(month.numeromes, month.nombremes, day.toStoreScheduleData()) }
            }
    }

    /**
     * A null entry or a null field becomes an empty string, so the schedule never holds nulls.
     */
    private fun StoreScheduleDataResponse?.toStoreScheduleData() = StoreScheduleData(
        this?.tipo.orEmpty(), this?.sap.orEmpty(), this?.atica.orEmpty(), this?.nombre.orEmpty(),
        this?.d1.orEmpty(), this?.d2.orEmpty(), this?.d3.orEmpty(), this?.d4.orEmpty(),
        this?.d5.orEmpty(), this?.d6.orEmpty(), this?.d7.orEmpty(), this?.d8.orEmpty(),
        this?.d9.orEmpty(), this?.d10.orEmpty(), this?.d11.orEmpty(), this?.d12.orEmpty(),
        this?.d13.orEmpty(), this?.d14.orEmpty(), this?.d15.orEmpty(), this?.d16.orEmpty(),
        this?.d17.orEmpty(), this?.d18.orEmpty(), this?.d19.orEmpty(), this?.d20.orEmpty(),
        this?.d21.orEmpty(), this?.d22.orEmpty(), this?.d23.orEmpty(), this?.d24.orEmpty(),
        this?.d25.orEmpty(), this?.d26.orEmpty(), this?.d27.orEmpty(), this?.d28.orEmpty(),
        this?.d29.orEmpty(), this?.d30.orEmpty(), this?.d31.orEmpty()
    )

}
