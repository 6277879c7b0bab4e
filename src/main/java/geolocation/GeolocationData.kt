package geolocation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vellarix.crfmobile.model.malls.Mall

/** Answer of the malls geolocate call: the mall the user is in (if any) and the nearest one. */
data class GeolocationData(
    @Expose @SerializedName("currentMall") val currentMall: Mall? = null,
    @Expose @SerializedName("nearestMall") val nearestMall: Mall? = null,
    @Expose @SerializedName("isInMall") val isInMall: Boolean = false,
    @Expose @SerializedName("isReady") val isReady: Boolean = false
)
