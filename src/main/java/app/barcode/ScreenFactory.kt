/*
 * Small factory methods for map components, map intents and screen fragments, so callers get an
 * instance without naming its concrete class.
 */
package app.barcode

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.base.BaseFragment2
import app.binding2.AddressMapBinding
import app.mall.ui2.MallMapComponent
import app.mall.ui2.MallAddressView as MapComponent
import app.screen.DefaultScreenFragment
import com.vellarix.crfmobile.shops_search.view.ShopSearchMapFragment

object ScreenFactory {
    fun createBindingFeature(context: Context, binding: AddressMapBinding): MapComponent =
        MallMapComponent(binding)

    fun buildMapsIntent(context: Context, uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW, uri).apply {
            // Google Maps is targeted only when PlayServicesUtil reports it available. Otherwise
            // the intent stays implicit, and the system picks any app that handles the URI.
            if (PlayServicesUtil.isGoogleMapsAvailable(context)) {
                setPackage("com.google.android.apps.maps")
            }
        }
        fun createDefaultScreen(context: Context?): BaseFragment2 {
            return DefaultScreenFragment()
        }

        fun createShopsSearchScreen(context: Context?): BaseFragment2 {
            return ShopSearchMapFragment()
        }

}
