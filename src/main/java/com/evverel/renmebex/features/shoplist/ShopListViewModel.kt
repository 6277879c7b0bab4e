/*
 * Holds the shopping-list screen state and turns user actions into use-case calls, publishing
 * results through a read-only StateFlow of ShopListState and a separate queue of one-shot
 * ShopListAction effects. Most mutating actions set loading to true at once, then launch a
 * coroutine in viewModelScope that awaits a Result from a use case. On success the returned list
 * replaces the matching entry in state; on failure loading is cleared and the caller's showError
 * callback runs. The manual list is kept in manuallyList, apart from the shopList collection, and
 * some actions also dispatch analytics events.
 */
package com.evverel.renmebex.features.shoplist

import app.analytics.AnalyticEvent
import app.analytics.EventTracker
import app.analytics.EventType
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.EffectQueue
import com.evverel.core.data.datasource.remote.network.response.shoplist.BrochureOfferDto
import com.evverel.core.domain.model.shoplist.ShopListProduct
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import app.promotion.model.ShopList
import app.prefs.PreferenceStore
import app.shoplist.DeleteShopListUseCase
import app.shoplist.FetchShopListUseCase
import app.shoplist.RemoveProductUseCase
import app.shoplist.ShopListBrochureUseCase
import app.shoplist.ShopListProductToggleUseCase

class ShopListViewModel(
    private val getShopListUseCase: FetchShopListUseCase,
    private val deleteProductShopListUseCase: RemoveProductUseCase,
    private val deleteShopListUseCase: DeleteShopListUseCase,
    private val changeCheckedProductUseCase: ShopListProductToggleUseCase,
    private val addShopListProductUseCase: ShopListBrochureUseCase,
    private val cache: PreferenceStore,
    private val analyticManager: EventTracker,
) : ViewModel() {
    private var extras: Bundle? = null
    /**
     * One-shot actions such as navigation go through this queue rather than the state, so they are
     * not replayed as part of state; emitEffect sends into it and effect exposes it to collectors.
     */
    private val effects = EffectQueue<ShopListAction>()

    val effect: Flow<ShopListAction>
        get() = effects.getEffects()

    /**
     * Only this class writes the mutable flow; observers get the read-only state view of it.
     */
    private val uiState = MutableStateFlow(ShopListState())
    val state = uiState.asStateFlow()

    /**
     * Builds an analytics event of type EVENT from a name and a detail and hands it to the tracker
     * immediately.
     */
    private fun trackEvent(
        eventName: String,
        eventDetail: String,
    ) {
        val doTrack =
            AnalyticEvent.Builder()
                .setEventName(eventName)
                .setEventDetail(eventDetail)
                .setEventType(EventType.EVENT)
                .build()
        analyticManager.dispatch(doTrack)
    }

    fun addManualProduct(
        shopList: ShopList?,
        product: String,
        showError: () -> Unit,
    ) {
        uiState.update {
            it.copy(loading = true)
        }

        viewModelScope.launch {
            // The new offer id is the last product's ref parsed as an integer plus one, so a last
            // ref of "7" gives offerId "8"; a null list, an empty product list or a non-numeric
            // ref falls back to 0 and gives "1".
            val productId = shopList?.products
                ?.lastOrNull()
                ?.ref
                ?.toIntOrNull() ?: 0

            val brochureOfferDto =
                BrochureOfferDto(
                    offerDescription = product,
                    offerId = (productId + 1).toString(),
                )

            val result =
                addShopListProductUseCase
                    .saveBrochureOffer(brochureOfferDto)

            // The analytics event is sent only on success, and the saved list becomes the new
            // manuallyList.
            if (result.isSuccess) {
                val shopList = result.getOrThrow()

                trackEvent(
                    eventName = "add_product",
                    eventDetail = "user-list-manual",
                )

                uiState.update {
                    it.copy(
                        manuallyList = shopList,
                        loading = false,
                    )
                }
            }

            if (result.isFailure) {
                uiState.update { it.copy(loading = false) }
                showError()
            }
        }
    }

    fun onProductChecked(
        shopList: ShopList,
        product: ShopListProduct,
        eventDetail: String,
        showError: () -> Unit,
    ) {
        // The check event fires only when the product is currently unchecked (a null checked value
        // is not tracked), and it is sent before the toggle, so it is recorded even if the toggle
        // then fails.
        if (product.checked == false) {
            trackEvent(
                eventName = "check_list",
                eventDetail = eventDetail,
            )
        }

        uiState.update {
            it.copy(loading = true)
        }

        viewModelScope.launch {
            val result = changeCheckedProductUseCase.toggleProduct(shopList, product)

            if (result.isSuccess) {
                val data = result.getOrThrow()

                // The toggled list is matched by listId within shopList but by shoppingListId for
                // manuallyList, so a single result can replace an entry in both places.
                uiState.update { state ->
                    state.copy(
                        shopList =
                            state.shopList
                                .map { if (it.listId == data.listId) data else it }
                                .toPersistentList(),
                        manuallyList =
                            if (state.manuallyList?.shoppingListId == data.shoppingListId) data else state.manuallyList,
                        loading = false,
                    )
                }
            }

            // Besides clearing loading and reporting the error, this path logs the throwable.
            result.onFailure {
                uiState.update { state -> state.copy(loading = false) }
                showError()

                Logger2.error(
                    "ShopListViewModel.onClickProductCheck.onFailure",
                    it.message.toString(),
                    it,
                )
            }
        }
    }

    fun onBackClicked() {
        // emitEffect suspends, so sending the effect needs a coroutine.
        viewModelScope.launch {
            emitEffect(ShopListAction.NavigateToCatalogs)
        }
    }

    fun deleteShopList(
        shopList: ShopList?,
        showError: () -> Unit,
    ) {
        uiState.update {
            it.copy(loading = true)
        }

        viewModelScope.launch {
            // Loading was already set before launch, so a null list must still reset it before
            // returning.
            val data = shopList ?: return@launch uiState.update { it.copy(loading = false) }
            val result =
                deleteShopListUseCase
                    .deleteShopList(data)

            if (result.isSuccess) {
                uiState.update { state ->
                    state.copy(
                        shopList = state.shopList.remove(data),
                        loading = false,
                    )
                }
            }

            if (result.isFailure) {
                uiState.update { it.copy(loading = false) }
                showError()
            }
        }
    }

    fun deleteProduct(
        shopList: ShopList?,
        product: ShopListProduct,
        showError: () -> Unit,
    ) {
        uiState.update {
            it.copy(loading = true)
        }

        viewModelScope.launch {
            val data = shopList ?: return@launch uiState.update { it.copy(loading = false) }

            val result = deleteProductShopListUseCase.removeProduct(data, product)

            if (result.isSuccess) {
                val shopList = result.getOrThrow()

                uiState.update { state ->
                    state.copy(
                        // A list left without products is dropped
                        shopList =
                            state.shopList
                                .mapNotNull {
                                    // With the result having listId 5 and two products left, entry
                                    // 5 is replaced; with zero products left, entry 5 is removed,
                                    // and other entries are kept as they are.
                                    if (it.listId == shopList.listId && shopList.products.isNotEmpty()) {
                                        shopList
                                    } else if (it.listId == shopList.listId && shopList.products.isEmpty()) {
                                        null
                                    } else {
                                        it
                                    }
                                }.toPersistentList(),
                        manuallyList =
                            if (state.manuallyList?.shoppingListId == shopList.shoppingListId) shopList else state.manuallyList,
                        loading = false,
                    )
                }
            }

            if (result.isFailure) {
                uiState.update { it.copy(loading = false) }
                showError()
            }
        }
    }

    /**
     * Reports a screen view with a fixed screen path instead of a named event.
     */
    fun trackScreenView() {
        val doTrack =
            AnalyticEvent.Builder()
                .setEventType(EventType.SCREEN_NAME)
                .setEventValue("/listas/lista-tienda")
                .build()
        analyticManager.dispatch(doTrack)
    }

    fun clearManualProducts(showError: () -> Unit) {
        // This refetches every list and splits it again; it never sets loading to true, but it
        // does set loading to false when the fetch finishes.
        viewModelScope.launch {
            val result = getShopListUseCase.fetchShopList()
            if (result.isSuccess) {
                val shopList = result.getOrThrow()
                // The manual list is kept apart from the other lists
                val manualList =
                    shopList
                        .firstOrNull { it.typeList == "MANUAL" }

                // removeAll returns a new persistent list without any MANUAL entries; only the
                // first MANUAL list found is kept as manuallyList.
                val newData =
                    shopList
                        .removeAll {
                            it.typeList == "MANUAL"
                        }
                uiState.update {
                    it.copy(
                        shopList = newData,
                        manuallyList = manualList,
                        loading = false,
                    )
                }
            }

            if (result.isFailure) {
                uiState.update { it.copy(loading = false) }
                showError()
            }
        }
    }

    /**
     * This suspends until the queue accepts the effect.
     */
    suspend fun emitEffect(effect: ShopListAction) {
        effects.send(effect)
    }

    fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    fun saveComeFromShopList() {
        // Sets a persisted flag to true; nothing in this class resets it.
        cache.putBoolean(
            "COME_FROM_SHOP_LIST",
            true,
        )
    }
}
