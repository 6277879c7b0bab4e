/*
 * Drives the shop info banner for a selected mall. showMall stores the context and the store-list
 * flag, then sets visibility, titles and shortcuts through a BannerComponent2 that init builds
 * over the same nested binding. Stores get shortcut buttons. When located, the wifi slot acts as a
 * wifi toggle; otherwise it is a directions button showing the distance from the last known
 * location. Fuel malls get a title, a pin icon and a search label instead. Several helpers read
 * the context saved by showMall and do nothing while it is null, so showMall must run before they
 * take effect. Listeners and the navigation callback are supplied separately through setters.
 */
package app.mall.ui2

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.barcode.Constants
import app.barcode.StringFormatter
import app.binding2.ShopInfoBinding
import app.coupon2.logMessage
import app.coupon2.setGone
import app.coupon2.setTextColorRes
import app.coupon2.setVisibleIf
import app.listing.BaseShoppingListAdapter
import app.ui2.ActionListener
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
import com.vellarix.crfmobile.model.ShoppingList
import com.vellarix.crfmobile.model.malls.Mall
import logging.Logger2
import java.util.Locale
import app.location.LocationManager2
import app.location.LocationUtils
import banner.BannerAction
import app.network.NetworkUtils

class StoreInfoBannerView(

        private val binding : ShopInfoBinding,
        private val locationManager: LocationManager2

) {
    /**
     * Assigned in init through initBannerComponent, so it is ready as soon as construction
     * finishes.
     */
    lateinit var bannerComponent: BannerComponent2
    /**
     * Set only by showMall. paintShortcut, setBannerTitle and setSearchButtonLabel return without
     * effect while it is null, and setupStoreList passes it to the layout manager.
     */
    private var context: Context? = null

    private var offlineListShown : Boolean = false

    /**
     * Copied from showMall's isStoreListActive. bindStoreList reads it to decide whether the
     * offline list card is visible, so showMall should run first.
     */
    private var storeListActive : Boolean = false
    private var navigationCallback: NavigationCallback? = null
    /**
     * Forwards taps on the offline list card to the navigation callback. Until
     * setNavigationCallback is called, a tap is only logged.
     */
    private fun onBannerClick(view: View) {
        val callback = navigationCallback
        if (callback != null) {
            callback.onNavigationClick()
        } else {
            Logger2.d("StoreInfoBannerComponentView", "navigationCallback is null")
        }
    }

    /**
     * A width of 0 under ConstraintLayout means match constraints, so shortcutReaderPrice
     * stretches between its constraints. The padding values are raw pixels as setPadding takes
     * them. true widens the outer sides (16 left, 32 right on the reader price); false gives
     * symmetric 8 on each shortcut.
     */
    private fun applyBannerMargin(change: Boolean) {
        logMessage("changeMargin $change")
        binding.customShopInfoBannerLayout.shortcutReaderPrice.layoutParams = binding.customShopInfoBannerLayout.shortcutReaderPrice.layoutParams.apply {
            width = 0
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        }
        if (change) {
            binding.customShopInfoBannerLayout.shortcutReaderPrice.setPadding(16, 0, 32, 0)
            binding.customShopInfoBannerLayout.shortcutWifi.setPadding(32, 0, 16, 0)
            binding.customShopInfoBannerLayout.tvSearchOtherShop.setPadding(16, 0, 32, 0)
        } else {
            binding.customShopInfoBannerLayout.shortcutReaderPrice.setPadding(8, 0, 8, 0)
            binding.customShopInfoBannerLayout.shortcutWifi.setPadding(8, 0, 8, 0)
            binding.customShopInfoBannerLayout.shortcutTurn.setPadding(8, 0, 8, 0)
            binding.customShopInfoBannerLayout.tvSearchOtherShop.setPadding(8, 0, 8, 0)
        }
    }

    /**
     * Implemented by the host to react to taps on the offline list card.
     */
    interface NavigationCallback {
        fun onNavigationClick()
    }

    private fun initBannerComponent() {
        bannerComponent =  BannerComponent2(binding.customShopInfoBannerLayout)
    }

    private fun setupClickListeners() {
        binding.customShopInfoBannerLayout.mainCardOfflineList.setOnClickListener {
            onBannerClick(it)
        }
    }

    /**
     * Vertical, non-reversed list built with the context saved by showMall.
     */
    private fun setupStoreList(adapter: BaseShoppingListAdapter<ShoppingList>) {
        binding.customShopInfoBannerLayout.recyclerLists.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.customShopInfoBannerLayout.recyclerLists.adapter = adapter
    }

    /**
     * true lets shortcutTurn size to its content; false sets its width to 0 so it fills its
     * constraints. updateTurnomatic passes true when the turn shortcut is hidden.
     */
    private fun applyShortcutMargin(change: Boolean) {
        logMessage("changeShortCutTurnMargin: $change")
        if (change) {
            binding.customShopInfoBannerLayout.shortcutTurn.layoutParams = binding.customShopInfoBannerLayout.shortcutTurn.layoutParams.apply {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        } else {
            binding.customShopInfoBannerLayout.shortcutTurn.layoutParams = binding.customShopInfoBannerLayout.shortcutTurn.layoutParams.apply {
                width = 0
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * The three GEO_IN states listed here count as located and get the wifi shortcut. Every other
     * state, including NO_FAVOURITE_NO_LOCATED, gets the directions shortcut.
     */
    private fun updateShortcut(mall: Mall, state: Constants.MallLocationState) {

       when (state) {
           Constants.MallLocationState.GEO_IN_FAVOURITE_SAME_LOCATED,
           Constants.MallLocationState.GEO_IN_LOCATED_FAV,
           Constants.MallLocationState.GEO_IN_NO_FAVOURITE_LOCATED-> paintShortcut(mall, true)
           else -> paintShortcut(mall, isLocate = false)
       }

    }
    /**
     * Lets the reader price shortcut wrap its content. Used when a located mall has no wifi, so
     * the wifi slot is hidden beside it.
     */
    private fun resetShortcutWidth() {
        val turnUse = binding.customShopInfoBannerLayout.shortcutReaderPrice
            turnUse.layoutParams = turnUse.layoutParams.apply {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
    }

    /**
     * Reuses the shortcutWifi view for two roles. In a located mall with wifi it is a toggle whose
     * action, icon, colour and label follow the current connection. Otherwise it is a directions
     * button labelled with the distance, which also sets the reach CTA title.
     */
    private fun paintShortcut(
            mall: Mall, isLocate: Boolean) {
        val context = this.context ?: return
        with(binding) {

            logMessage("paintShortCut isLocate $isLocate")
            if (isLocate) {
                if (mall.wifiActive) {
                    // Refreshes the wifi state before reading it, so the label matches the current
                    // connection.
                    NetworkUtils.refreshWifiState()
                    if (NetworkUtils.isWifiConnected()) {
                        // When already connected, the button carries SHORTCUT_WIFI_OFF; when not
                        // connected, it carries SHORTCUT_WIFI.
                        customShopInfoBannerLayout.shortcutWifi.action = BannerAction.SHORTCUT_WIFI_OFF
                        customShopInfoBannerLayout.shortcutWifi.image.setImageResource(R.drawable.shortcut_wifi_on)
                        customShopInfoBannerLayout.shortcutWifi.title.setTextColorRes(R.color.tab_shop_button_shortcuts_wifi_connected_text)
                        customShopInfoBannerLayout.shortcutWifi.title.text =
                                context.getString(R.string.tab_shop_button_shortcuts_wifi_connected)
                                    .uppercase(Locale.ROOT)
                    }
                    else {
                        customShopInfoBannerLayout.shortcutWifi.action = BannerAction.SHORTCUT_WIFI
                        customShopInfoBannerLayout.shortcutWifi.image.setImageResource(2131232789)
                        customShopInfoBannerLayout.shortcutWifi.title.setTextColorRes(R.color.carrefourPrimaryText)
                        customShopInfoBannerLayout.shortcutWifi.title.text =
                                context.getString(R.string.tab_shop_button_shortcuts_wifi_no_connected)
                                    .uppercase(Locale.ROOT)
                    }
                    applyBannerMargin(false)
                }
                else{
                    resetShortcutWidth()
                }
                // Hidden whenever the mall has no wifi, whichever branch ran above.
                customShopInfoBannerLayout.shortcutWifi.setVisibleIf(mall.wifiActive)

            }
            else {
                if (hasDistanceInfo( mall )) {
                    customShopInfoBannerLayout.shortcutWifi.action = BannerAction.CTA_REACH
                    customShopInfoBannerLayout.shortcutWifi.image.setImageResource(R.drawable.ic_gps_directions)
                    customShopInfoBannerLayout.shortcutWifi.title.setTextColorRes(R.color.carrefourPrimaryText)
                    // Without a last known location, the generic title is used, and only the
                    // shortcut copy is uppercased. With one, meters is the distance truncated to
                    // whole meters (1234.9 becomes 1234), formatted by StringFormatter into both
                    // titles.
                    locationManager.getLastLocation()
                        ?.let {
                            val meters =
                                LocationUtils.distanceBetween(
                                    it.latitude,
                                    it.longitude,
                                    mall.latitude, mall.longitude
                                ).toLong()
                            customShopInfoBannerLayout.shortcutWifi.title.text = String.format(
                                context.getString(R.string.geo_button_title_distance),
                                StringFormatter.formatDistance(meters)
                            )
                            bannerComponent.setTitle(
                                String.format(
                                    context.getString(R.string.geo_button_title_distance_gas),
                                    StringFormatter.formatDistance(meters)
                                ).uppercase(Locale.ROOT)
                            )
                        }
                        ?: run {
                        customShopInfoBannerLayout.shortcutWifi.title.text = context.getString( R.string.geo_button_title )
                            .uppercase(Locale.ROOT)
                        bannerComponent.setTitle(context.getString( R.string.geo_button_title ) )
                    }
                    customShopInfoBannerLayout.shortcutWifi.setVisibleIf(true)
                    applyBannerMargin(false)
                } else {
                    customShopInfoBannerLayout.shortcutWifi.setVisibleIf(false)
                }
            }
            // Reset to 16 on every paint because showWifiConnecting shrinks the title to 14.
            customShopInfoBannerLayout.shortcutWifi.title.setTextSize(16F)
        }

    }

    /**
     * Priority is located, then favourite, then near. For example, isLocated=false,
     * isFavorited=true and isFuel=true picks banner_top_title_favourite_fuel. The text goes to the
     * annotation line through setFooterText.
     */
    private fun setBannerTitle(isLocated: Boolean, isFuel: Boolean, isFavorited: Boolean) {
        context?.let {
            val title = when {
                isLocated -> it.getString(R.string.banner_top_title)
                isFavorited -> it.getString(
                    if (isFuel) R.string.banner_top_title_favourite_fuel
                    else R.string.banner_top_title_favourite_shop_new)
                else -> it.getString(R.string.banner_top_title_near)
            }
            setFooterText(title)

        }
    }

    /**
     * Fuel malls and stores get different search labels; does nothing until showMall has stored a
     * context.
     */
    private fun setSearchButtonLabel(isFuel: Boolean) {
        context?.let {
            val text = if (isFuel) it.getString(R.string.search_fuel_button_carrefour)
            else it.getString(R.string.search_shop_text)
            setSearchButtonText(text)

        }
    }



    private fun setSearchButtonText(search: String) {
        bannerComponent.setSearchOtherShopText(search)
    }

    /**
     * Routes to setAnnotationText, which writes bannerTopTitle and also makes it visible, so the
     * annotation stays shown once set.
     */
    private fun setFooterText(footer: String) {
        bannerComponent.setAnnotationText(footer)
    }

    /**
     * Visibility follows mall.turnomaticActive. An inactive mall hides the turn shortcut and lets
     * it wrap its content. An active mall shows and enables it with match-constraints width.
     */
    fun updateTurnomatic(state: Constants.MallLocationState, mall: Mall, requestTurnActive: Boolean, requestTurnInactiveStore: String) {

        if (!mall.turnomaticActive) {
            binding.customShopInfoBannerLayout.shortcutTurn.visibility = View.GONE
                applyShortcutMargin(true)
        } else {
            binding.customShopInfoBannerLayout.shortcutTurn.visibility = View.VISIBLE
            binding.customShopInfoBannerLayout.shortcutTurn.setEnabled(true)
            applyShortcutMargin(false)
        }
    }

    /**
     * Disables both the inner button and the shortcut while connecting. The cast needs the new
     * image drawable to be an animation list, or it throws. enableWifiButton re-enables only the
     * inner button, and paintShortcut later restores the icon and text size.
     */
    fun showWifiConnecting() {
        binding.customShopInfoBannerLayout.shortcutWifi.button.setEnabled(false)
        with(binding.customShopInfoBannerLayout.shortcutWifi) {
            this.setEnabled(false)
            this.image.setImageResource(R.drawable.wifi_connecting_animation)

            val frameAnimation = this.image.drawable as AnimationDrawable
            frameAnimation.start()
            title.setTextColorRes(R.color.carrefourPrimaryText)
            title.text = this.context.getString(R.string.tab_shop_button_shortcuts_wifi_connecting)
            title.setTextSize(14F)
        }

    }

    fun enableWifiButton() {
        binding.customShopInfoBannerLayout.shortcutWifi.button.setEnabled(true)

    }

    fun setShortcutIcon(icon: Int) {
        bannerComponent.setImageResource(icon)
    }


    /**
     * Fallback used when there is no mall, or a store has no favourite and no location. It sets
     * the choose-shop title, the more-shops footnote, a search label chosen by isFuel and a fixed
     * icon, and hides the wifi slot.
     */
    private fun showDefaultBanner(context: Context, isFuel: Boolean) {
        // Use the context to get string resources
        setTitle(context.getString(R.string.tab_shop_banner_title_choose_shop))
        setFooterText(context.getString(R.string.tab_shop_banner_footnote_more_shops))
        setSearchButtonText(if (isFuel) context.getString(R.string.search_fuel_button) else context.getString(R.string.search_shop_button))
        setShortcutIcon(2131231568)

        binding.customShopInfoBannerLayout.shortcutWifi.setVisibleIf(false)
    }

    /**
     * True when a distance string exists or either coordinate is non-zero. Latitude 0.0 with
     * longitude 2.1 counts; only both zero with a null or empty string gives false.
     */
    fun hasDistanceInfo(mall: Mall): Boolean {
        return !mall.distanceAsString.isNullOrEmpty() || mall.latitude != 0.0 || mall.longitude != 0.0
    }


    /**
     * The card's visibility comes from storeListActive saved by showMall. The click listener and
     * the adapter are attached on every call, replacing earlier ones.
     */
    fun bindStoreList(adapter: BaseShoppingListAdapter<ShoppingList>) {

        if(!offlineListShown) {
            binding.customShopInfoBannerLayout.clOfflineList.setGone()
            binding.customShopInfoBannerLayout.mainCardOfflineList.visibility =
                if (storeListActive) View.VISIBLE else View.GONE
        }

        setupClickListeners()

        setupStoreList(adapter)
    }

    /**
     * The context and store-list flag are saved before anything else because the helpers called
     * below read this.context.
     */
    fun showMall(
            mall: Mall?,
            isLocated: Boolean,
            isFuel: Boolean,
            isFavourite: Boolean,
            context: Context,
            state : Constants.MallLocationState,
            isStoreListActive: Boolean
    ) {
        this.storeListActive = isStoreListActive
        this.context = context
        if (mall != null) {

            setSearchButtonLabel( isFuel )

            // The component banner is shown only for fuel, and the offline list only for an active
            // store list on a non-fuel mall.
            bannerComponent.setComponentBannerVisible(isFuel)
            bannerComponent.setOfflineListVisible(isStoreListActive && !isFuel)
            bannerComponent.setShortcutsVisibleForStore(isFuel)
            bannerComponent.updateReachButton(isFuel, isLocated)
            bannerComponent.hideLayout()

            if (!isFuel) {
                bannerComponent.setShortcutsVisible(true)
                updateShortcut( mall, state )
                bannerComponent.setSearchOtherShopVisible(true)
                setShortcutIcon( R.drawable.ic_star_selectable )
                // With no favourite and no location, the default banner replaces the texts and
                // hides the shortcut row that was shown above.
                if (state == Constants.MallLocationState.NO_FAVOURITE_NO_LOCATED) {
                    showDefaultBanner( context, false )
                    bannerComponent.setShortcutsVisible(false)
                }
                bannerComponent.setSearchOtherShopVisible(false)
            } else {
                // For fuel, the mall name goes to bannerTitle, and the search text shows only when
                // the mall is not located.
                setTitle(mall.name)
                setShortcutIcon(R.drawable.ic_pin_carrefour_coorporate)
                setBannerTitle( isLocated, isFuel, isFavourite )
                updateLocatedState(isLocated)
            }
        } else {
            // With no mall, only the default texts change; the visibility flags keep their
            // previous values.
            showDefaultBanner(context, isFuel)
        }
    }


    private fun updateLocatedState(isLocated: Boolean) {
        bannerComponent.setSearchOtherShopVisible(!isLocated)
    }


    /**
     * Writes bannerTitle through the component's setFooterText, not the reach button title.
     */
    fun setTitle(text: String) {
        bannerComponent.setFooterText(text )

    }

    /**
     * Does nothing with a null context. A null or empty distance falls back to the generic title,
     * not uppercased; any other value is formatted into the gas string and uppercased.
     */
    fun setDistance(context: Context? , distance: String?) {
        if (context != null) {
                if(distance.isNullOrEmpty())
                    bannerComponent.setTitle(context.getString(R.string.geo_button_title))
                else
                    bannerComponent.setTitle(
                        String.format(
                            context.getString(R.string.geo_button_title_distance_gas),
                            distance
                        ).uppercase(Locale.ROOT)
                    )
        }
    }

    /**
     * One listener receives banner search clicks and the actions of all three shortcuts.
     */
    fun setBannerListener(listener: ActionListener) {

        bannerComponent.listener = listener
        binding.customShopInfoBannerLayout.shortcutWifi.listener = listener
        binding.customShopInfoBannerLayout.shortcutTurn.listener = listener
        binding.customShopInfoBannerLayout.shortcutReaderPrice.listener = listener

    }


    fun setCtaListener(listener : CTAComponent.CTAListener){
        binding.customShopInfoBannerLayout.ctaReachButton.listener = listener
    }

    /**
     * Runs after the property initializers, so bannerComponent exists before any public method is
     * called.
     */
    init {
        initBannerComponent()
    }

    fun setNavigationCallback(callback: NavigationCallback) {
        this.navigationCallback = callback
    }



}
