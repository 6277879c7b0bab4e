/*
 * ViewModel behind a brochure viewer that adds a brochure offer to the user's shopping list,
 * deletes lists, builds the brochure URL with a session cookie and forwards events to channels.
 * Every operation runs in viewModelScope and reports its result through callbacks supplied by the
 * caller, not through exposed state. In addBrochureToList, the offer is logged and then added. A
 * success sends analytics and calls success. A failure with code "F-014" loads the user's lists
 * and passes them to showDelete. Any other failure calls showError.
 */
package com.evverel.renmebex.features.viewer.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticEvent
import app.analytics.EventTracker
import apierror.parseCommonApiErrorBody
import buildconfig.BuildConfigProvider
import app.renmebex.ChannelHolder
import com.google.gson.Gson
import com.evverel.core.data.datasource.remote.network.response.shoplist.BrochureOfferDto
import com.evverel.core.domain.model.common.ApiError
import com.evverel.core.domain.model.common.ApiError.Companion.toApiError
import app.device.DeviceInfoProvider
import json.prettyJson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger2
import app.obneno.PreferenceStore
import app.remoteconfig2.RemoteConfig
import app.remoteconfig2.RemoteConfigKey
import kotlinx.collections.immutable.PersistentList
import session5.UserProfileFetcher
import app.shoplist.DeleteShopListUseCase
import app.shoplist.FetchShopListUseCase
import app.shoplist.ShopListBrochureUseCase
import app.promotion.model.ShopList

class C4CardLayout(
    private val channelRepository: ChannelHolder,
    private val getTokenUseCase: UserProfileFetcher,
    private val preferences: PreferenceStore,
    private val addShopListProductUseCase: ShopListBrochureUseCase,
    private val getShopListUseCase: FetchShopListUseCase,
    private val deleteShopListUseCase: DeleteShopListUseCase,
    private val analyticManager: EventTracker,
    private val buildConfigProvider: BuildConfigProvider,
    private val remoteConfig: RemoteConfig,
    private val getDeviceIdUseCase: DeviceInfoProvider,
) : ViewModel() {

    // Session cookie name depends on the build flavor
    private fun cookieName(): String {
        // A flavor starting with "pro", such as "production", gets the plain cookie name. Any
        // other flavor, such as "staging", gets the "_cua" name.
        return if (buildConfigProvider.getFlavor().startsWith("pro")) {
            "C4SSO_session"
        } else {
            "C4SSO_session_cua"
        }
    }

    companion object

    // Session cookie in "name=value" form
    private val sessionCookie = flow {
        // The flow is cold, so the token is fetched again on each collection. If the fetch fails
        // or the session is null, the template yields the text "C4SSO_session=null" or its "_cua"
        // form.
        emit("${cookieName()}=${getTokenUseCase(Unit).getOrNull()?.session}")
    }

    private fun loadShopList(
        showDelete: (PersistentList<ShopList>) -> Unit,
        showError: () -> Unit
    ) {
        // On success, the lists go to showDelete. A failure is logged as an ApiError and reported
        // only through showError.
        viewModelScope.launch {
            getShopListUseCase()
                .onSuccess {
                    showDelete.invoke(it)
                }
                .onFailure {
                    ApiError.log(it.toApiError())
                    showError.invoke()
                }
        }
    }

    private fun ShopList.isNewList(): Boolean {
        // The add call returns the list it added to. Exactly one product means the list was
        // created by that add, while a list that already held items reports two or more.
        return products.size == 1
    }

    private fun trackAddToWishlist(
        itemName: String,
        itemId: String,
        itemBrochureName: String,
        itemBrochureStoreId: String,
    ) {
        // The item_list_name parameter is fixed to "brochures-image" whatever the offer is.
        analyticManager.dispatch(
            AnalyticEvent.Builder()
                .setEventName("add_to_wishlist")
                .setParams(
                    mapOf(
                        "item_name" to itemName,
                        "item_id" to itemId,
                        "item_list_name" to "brochures-image",
                        "item_brochure_name" to itemBrochureName,
                        "item_brochure_store_id" to itemBrochureStoreId
                    )
                )
                .build()
        )
    }

    private fun trackListCreated(brochureName: String, storeId: String) {
        analyticManager.dispatch(
            AnalyticEvent.Builder()
                .setEventName("list_created")
                .setEventDetail("user-list-hypermarket")
                .setParams(
                    mapOf(
                        "brochure_name" to brochureName,
                        "brochure_store_id" to storeId
                    )
                )
                .build()
        )
    }

    fun addBrochureToList(
        p: BrochureOfferDto,
        success: () -> Unit,
        showError: () -> Unit,
        showDelete: (PersistentList<ShopList>) -> Unit,
    ) {

        // The offer is serialized only for this log line and has no effect on the request.
        val str = Gson().toJson(p, BrochureOfferDto::class.java)
        Logger2.info("ViewerViewModel", "BrochureOfferDto: ${prettyJson(str)}")

        viewModelScope.launch {
            addShopListProductUseCase(p)
                .onSuccess {
                    Logger2.debug(
                        "ViewerViewModel",
                        "name: ${it.shoppingListName}, \n" +
                            "endDate: ${it.endDate}, \n" +
                            "id: ${it.shoppingListId}, \n" +
                            "products.size: ${it.products.size}"
                    )
                    Logger2.info(
                        "ViewerViewModel",
                        "isNewListCreate: ${it.isNewList()}"
                    )

                    // list_created is sent before add_to_wishlist, so adding to a new list
                    // dispatches two events and adding to an existing list dispatches one.
                    if (it.isNewList()) {
                        trackListCreated(
                            it.shoppingListName ?: "",
                            it.storeId ?: ""
                        )
                    }

                    // Missing offer or list fields are sent as empty strings instead of being left
                    // out of the event.
                    trackAddToWishlist(
                        itemName = p.offerDescription ?: "",
                        itemId = p.offerId ?: "",
                        itemBrochureName = it.shoppingListName ?: "",
                        itemBrochureStoreId = it.storeId ?: ""
                    )

                    success.invoke()
                }
                .onFailure {
                    // Any exception while converting or parsing the error body becomes null, so an
                    // unreadable body ends in showError.
                    val parsedError = try {
                        it.toApiError().parseCommonApiErrorBody()
                    } catch (ex: Exception) {
                        null
                    }

                    try {
                        // Only code "F-014" leads to showDelete. If the follow-up list load also
                        // fails, loadShopList calls showError itself.
                        if (parsedError != null && parsedError!!.code == "F-014") {
                            Logger2.info(
                                "ViewerViewModel",
                                "getShopListUseCase.onFailure.F-014=${parsedError!!.message}"
                            )
                            loadShopList(showDelete, showError)
                        } else {
                            showError.invoke()
                        }
                    } catch (ex : Exception) {
                        showError.invoke()
                    }
                }
        }
    }

    fun deleteShopList(
        list: ShopList,
        success: () -> Unit,
        showError: () -> Unit,
    ) {
        viewModelScope.launch {
            // Only success or showError is called, and the error is logged after the callback
            // runs.
            deleteShopListUseCase(list)
                .onSuccess {
                    success.invoke()
                }
                .onFailure {
                    showError.invoke()
                    Logger2.error("ShopListViewModel.onDeleteShopList.onFailure", it.message.toString(), it)
                }
        }
    }

    fun deviceId(): String {
        // Returns whatever the device info provider gives, with no caching here.
        return getDeviceIdUseCase.getDeviceInfo()
    }

    fun parseBrochureOffer(product: String): BrochureOfferDto {
        // A fresh Gson parses the text. Malformed JSON throws from Gson and is not caught here, so
        // the caller must handle it.
        return Gson().fromJson(product, BrochureOfferDto::class.java)
    }

    fun isStoreListActive(): Boolean {
        // Reads the remote flag on every call, so the result can change once the remote config
        // updates.
        return remoteConfig.isEnabled(RemoteConfigKey.STORELIST_ACTIVE.remoteName)
    }

    fun brochureUrl(url: String): Flow<Pair<String, String>> {
        // Emits one pair per collection: the URL with fixed tracking parameters appended, and the
        // cookie string. The url must already have a query part, because the parameters are
        // appended starting with "&".
        return sessionCookie.map {
            "$url&fromMobileApp3=true&ic_medium=from-app_examplestore&ic_source=&ic_campaign=opening&ic_content=&ic_term=&disableBanner=false" to it
        }
    }

    fun sendPrimaryEvent(string: String) {
        // The send runs in viewModelScope, so a pending send is cancelled if the ViewModel is
        // cleared.
        viewModelScope.launch { channelRepository.primaryEvents.sendEvent(string) }
    }

    fun sendSecondaryEvent(data: String) {
        // Same as the primary path but on the secondary channel, which is separate from the
        // primary one.
        viewModelScope.launch { channelRepository.secondaryEvents.sendEvent(data) }
    }

}
