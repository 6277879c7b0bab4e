/*
 * Maps a Destination2 to the ActivityNavigator object that opens it. Only three destination
 * subtypes are supported.
 */
package navigation3

import app.navigation2.ActivityNavigator
import app.navigation2.Destination2
import com.evverel.renmebex.features.shoplist.ShopListScreen
import com.vellarix.crfmobile.catalogs.view.CatalogScreen
import sfc.ExitDestination

class DestinationRouteFactory : ActivityNavigator.ActivityNavigatorFactory {
    /**
     * Any other Destination2 throws IllegalArgumentException, so callers may pass only the three
     * handled subtypes.
     */
    override fun createNavigator(destinations: Destination2): ActivityNavigator {
        return when (destinations) {
            is Destination2.DialogExitSfcBottomSheet -> ExitDestination
            is Destination2.ShopList -> ShopListScreen
            is Destination2.CatalogActivity -> CatalogScreen
            else -> throw IllegalArgumentException("Destination not found")
        }
    }
}
