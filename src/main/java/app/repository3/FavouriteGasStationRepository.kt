package app.repository3

import app.mall2.ShopByIdLoader
import app.prefs.PreferenceKey
import app.prefs.PreferenceStore
import app.station.FavouriteGasStationApi
import app.station.FavouriteMallCallback
import app.station.FavouriteShopApi
import app.station.FavouriteShopCallback
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.malls.Mall

/**
 * The client's favourite gas station: from the account's client preferences (kept in step once
 * register() makes this an account observer) or the profile service, stored under
 * FAVOURITE_GAS_STATION; setFavouriteGasStation changes it on the backend.
 */
class FavouriteGasStationRepository(
    private val preferenceStore: PreferenceStore,
    private val myAccountManager: MyAccountManager,
    private val shopByIdLoader: ShopByIdLoader,
    private val favouriteShopApi: FavouriteShopApi,
    private val favouriteGasStationApi: FavouriteGasStationApi
) : MyAccountManager.AccountObserver {

    var favouriteGasStation: Mall? = null
        private set

    fun register() = myAccountManager.registerObserver(this)

    override fun onClientChanged(client: Client) = store(client.preferences.favouriteGasStationInfo)

    override fun invalidate() {
        favouriteGasStation = null
    }

    /** The favourite from memory, else asked of the profile service for the session's client. */
    fun getFavouriteGasStation(listener: FavouriteMallCallback.MallCallbackListener) {
        favouriteGasStation?.let { listener.onMallLoaded(it); return }
        val clientId = myAccountManager.getSessionToken() ?: return
        favouriteGasStationApi.getFavouriteGasStation2(clientId, "FUEL_STATION", object : FavouriteMallCallback(listener) {
            override fun handleSuccess(responseData: Mall?) {
                store(responseData)
                listener.onMallLoaded(responseData)
            }
        })
    }

    fun getFavouriteGasStation3(listener: FavouriteMallCallback.MallCallbackListener) = getFavouriteGasStation(listener)

    /** On success the client held by the account manager is dropped, so the next read fetches it. */
    fun setFavouriteGasStation(mallId: String, listener: FavouriteShopCallback.FavouriteShopListener) {
        val clientId = myAccountManager.getSessionToken() ?: return
        favouriteShopApi.setFavouriteShop2(clientId, mallId, object : FavouriteShopCallback(listener) {
            override fun handleSuccess(responseData: Any?) {
                myAccountManager.cancelFetchJob()
                invalidate()
                super.handleSuccess(responseData)
            }
        })
    }

    private fun store(mall: Mall?) {
        favouriteGasStation = mall
        if (mall != null) preferenceStore.putValue(PreferenceKey.FAVOURITE_GAS_STATION.name, mall)
        else preferenceStore.remove(PreferenceKey.FAVOURITE_GAS_STATION.name)
    }
}
