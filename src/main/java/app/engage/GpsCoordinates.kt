package app.engage

import android.location.Location

class GpsCoordinates {

    var longitude: Double = 0.toDouble()
        private set
    var latitude: Double = 0.toDouble()
        private set

    constructor() {}

    constructor(latitude: Double, longitude: Double) : this() {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun fromLocation(location: Location): GpsCoordinates {
        return GpsCoordinates(location.latitude, location.longitude)
    }

    override fun toString(): String {
        val sb = StringBuilder("GPSCoordinates{")
        sb.append("longitude=").append(longitude)
        sb.append(", latitude=").append(latitude)
        sb.append('}')
        return sb.toString()
    }
}
