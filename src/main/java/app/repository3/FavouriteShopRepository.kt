package app.repository3

import app.account.ClientCallback
import app.mall2.FavouriteShopSetter
import app.mall2.MallListener
import app.mall2.MallResponseHandler
import app.mall2.ShopByIdLoader
import app.mall2.VoidResponseHandler
import app.prefs.PreferenceKey
import app.prefs.PreferenceStore
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.client.Client
import com.vellarix.crfmobile.model.malls.Mall
import zensatec.ZensaTecRepository

/**
 * The client's favourite shop. It comes from the account's client preferences (kept in step once
 * register() makes this an account observer), is stored under FAVOURITE_MALL and handed to the
 * ZensaTec state; setFavouriteShop changes it on the backend.
 */
class FavouriteShopRepository(
    private val shopByIdLoader: ShopByIdLoader,
    private val favouriteShopSetter: FavouriteShopSetter,
    private val myAccountManager: MyAccountManager,
    private val preferenceStore: PreferenceStore,
    private val zensaTecRepository: ZensaTecRepository
) : MyAccountManager.AccountObserver {

    var favouriteMall: Mall? = null
        private set

    fun register() = myAccountManager.registerObserver(this)

    override fun onClientChanged(client: Client) = store(client.preferences.favouriteMall)

    override fun invalidate() {
        favouriteMall = null
    }

    fun getFavouriteMall2(): Mall? = favouriteMall

    fun hasFavouriteMall(): Boolean = favouriteMall != null

    /** The favourite from memory, else from the account's client. */
    fun getFavouriteShop(listener: MallListener) {
        favouriteMall?.let { listener.onMallSelected(it); return }
        myAccountManager.getClient(object : ClientCallback.ClientListener {
            override fun onClient(client: Client?) {
                store(client?.preferences?.favouriteMall)
                listener.onMallSelected(favouriteMall)
            }

            override fun onFailure(failureType: FailureType?) {
                listener.showFailure(failureType ?: FailureType.OTHER_ERROR)
            }
        })
    }

    /** Like getFavouriteShop, then the shop's full data is loaded by its id. */
    fun loadFavouriteShop(listener: MallListener) = getFavouriteShop(object : MallListener {
        override fun onMallSelected(mall: Mall?) {
            val mallId = mall?.mallId ?: return listener.onMallSelected(mall)
            shopByIdLoader.loadShopById(mallId, MallResponseHandler(object : MallResponseHandler.MallResultListener {
                override fun onMallLoaded(mall: Mall?) {
                    if (mall != null) store(mall)
                    listener.onMallSelected(favouriteMall)
                }

                override fun onMallFailure(failureType: FailureType?) {
                    listener.showFailure(failureType ?: FailureType.OTHER_ERROR)
                }
            }))
        }

        override fun showFailure(failureType: FailureType) = listener.showFailure(failureType)
    })

    /**
     * Sets the favourite on the backend for the session's client. On success the client held by the
     * account manager is dropped, so the next read fetches the new favourite.
     */
    fun setFavouriteShop(mallId: String?, listener: VoidResponseHandler.VoidListener) {
        val clientId = myAccountManager.getSessionToken() ?: return
        favouriteShopSetter.setFavouriteShop(clientId, mallId ?: return, object : VoidResponseHandler(listener) {
            override fun handleSuccess(responseData: Any?) {
                myAccountManager.cancelFetchJob()
                invalidate()
                super.handleSuccess(responseData)
            }
        })
    }

    private fun store(mall: Mall?) {
        favouriteMall = mall
        if (mall != null) preferenceStore.putValue(PreferenceKey.FAVOURITE_MALL.name, mall)
        else preferenceStore.remove(PreferenceKey.FAVOURITE_MALL.name)
        zensaTecRepository.setFavouriteMall(mall, false)
    }
}
