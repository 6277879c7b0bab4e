package location

import app.location.LocationManager2
import com.vellarix.crfmobile.model.malls.Mall

/**
 * The mall the in-store payment and refuel flows run in, from the app's location manager: the mall
 * the customer is located in, else the nearest one.
 */
class MallLocationManager(private val locationManager: LocationManager2) {

    fun payMall(): Mall? = locationManager.getCurrentMall() ?: locationManager.getSelectedMall()

    fun refuelMall(): Mall? = locationManager.getCurrentMall() ?: locationManager.getSelectedMall()
}
