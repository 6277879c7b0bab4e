/*
 * Describes a geofence point by its id, coordinates, radius and type, and implements Parcelable so
 * it can be sent through Android Parcels. writeToParcel and the Parcel constructor must handle the
 * fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.evverel.core.domain.model.geofencing

import android.os.Parcel
import android.os.Parcelable

data class GeofencePointModel(
    val id: String,
    val clientId: String?,
    val description: String?,
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
    val type: String,

    ) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. Because id and type are non-null, a
     * null read for either one throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(clientId)
        parcel.writeString(description)
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeInt(radius)
        parcel.writeString(type)

    }

    /**
     * The model holds no file descriptors, so it reports no special content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GeofencePointModel> {
        override fun createFromParcel(parcel: Parcel): GeofencePointModel {
            return GeofencePointModel(parcel)
        }

        override fun newArray(size: Int): Array<GeofencePointModel?> {
            return arrayOfNulls(size)
        }
    }
}
