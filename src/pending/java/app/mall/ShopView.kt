/*
 * Contract for a shop screen. It covers bundle state save and restore, deep links and banner
 * actions, and Wi-Fi receiver registration. It also covers showing malls, stores, loading and the
 * location permission prompt, and setting promotions, shopping lists, hyper products and the store
 * calendar.
 */
package app.mall

import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import app.barcode.Constants
import app.base.BaseView
import app.connection.ConnectionStatus
import app.location.LocationManager2
import banner.BannerAction
import app.wifi.WifiReceiver
import com.vellarix.crfmobile.model.Schedule
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.malls.Mall
import customization.HyperCustomizationProductDetail
import torsavik.TorsaVikCallback
import torsavik.TorsaVikScreenModel

interface ShopView : BaseView {
    fun refresh()
    fun restoreState(bundle: Bundle)
    fun saveState(bundle: Bundle)
    /**
     * data is nullable, so implementations must cope with a call that carries no Uri.
     */
    fun handleDeepLink(data: Uri?)
    fun handleAction(actionType: BannerAction)
    fun registerWifiReceiver(wifiReceiver: WifiReceiver)
    /**
     * Like registerWifiReceiver, but the caller also supplies the IntentFilter.
     */
    fun registerWifiReceiverWithFilter(wifiReceiver: WifiReceiver, intentFilter: IntentFilter)
    fun showZensaTec(mall: Mall?, state: Constants.MallLocationState)
    fun showMallDetails(
        mall: Mall?,
        isLocated: Boolean,
        isLocatedOut: Boolean,
        isFuel: Boolean,
        isFavourite: Boolean,
        state: Constants.MallLocationState,
        requestTurnActive: Boolean,
        requestTurnInactiveStore: String
    )
    fun showEmptyMall()
    fun showMall(mall: Mall?)
    fun hideMapView()
    fun showStoreSelector()
    fun hideStoreSelector()
    fun showLoading13()
    fun hideLoading14()
    fun showLocationPermission()
    fun setFastPaymentClick(fastPaymentClick: Boolean)
    fun showPromotion(type: ConnectionStatus.AddressBillingDialogType)
    fun setListener(listener: ConnectionStatus.AddressBillingDialogListener)
    fun showShoppingLists(shoppingLists: List<ShoppingList>)
    /**
     * locationManager may be null.
     */
    fun setLocationManager(locationManager: LocationManager2?)
    /**
     * This is the only member with a body. The empty default lets implementers skip it, in which
     * case calls do nothing; onClick also defaults to a no-op.
     */
    fun showDynamicPromotionBanner(
        shopModel: TorsaVikScreenModel,
        onClick: (TorsaVikCallback) -> Unit = {}
    ) {
    }
    fun setStoreName(name: String?)
    /**
     * The list itself is non-null but its items may be null, unlike storeCalendar below, where
     * both the list and its items may be null.
     */
    fun showHyperProducts(hyperCustomizationProducts: List<HyperCustomizationProductDetail?>, storeName: String?)
    fun showStoreCalendar(storeCalendar: List<Schedule?>?)
    fun navigateToRetailer(retailerId: String, mallId: String)
}
