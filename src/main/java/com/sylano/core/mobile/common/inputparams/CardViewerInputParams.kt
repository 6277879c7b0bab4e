/*
 * Packs the card viewer's search and location parameters into an Android Parcel and rebuilds them
 * from one, by hand. writeToParcel writes every field in a fixed order, and ParcelCreator reads
 * them back in exactly that order, so both must change together. Nullable floats carry an int
 * presence flag, booleans are written as 0 or 1, and enums travel as their names. Android finds
 * the creator through the static CREATOR field.
 */
package com.sylano.core.mobile.common.inputparams

import android.os.Parcel
import android.os.Parcelable
import com.sylano.core.mobile.common.inputparams.BaseInputParams
import com.sylano.core.mobile.common.inputparams.LocationType
import com.sylano.core.mobile.common.inputparams.ViewMode

class CardViewerInputParams(
    override var searchWord: String,
    override val searchType: String,
    override val selectedLat: Float,
    override val selectedLon: Float,
    override val realLat: Float?,
    override val realLon: Float?,
    override val cityName: String,
    override val isGdprAccepted: Boolean,
    override val pageType: String,
    override val isDynamic: Boolean,
    override val modelName: String?,
    override val origin: String?,
    override val view: ViewMode,
    override val shouldShowExpiredCatalogs: Boolean,
    override val locationType: LocationType
) : BaseInputParams(
    searchWord,
    searchType,
    pageType,
    selectedLat,
    selectedLon,
    realLat,
    realLon,
    cityName,
    isGdprAccepted,
    isDynamic,
    modelName,
    origin,
    view,
    shouldShowExpiredCatalogs,
    locationType
),
    Parcelable {

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchWord)
        parcel.writeString(searchType)
        parcel.writeFloat(selectedLat)
        parcel.writeFloat(selectedLon)
        // A presence flag comes before the value: a null realLat writes only 0, while 12.5 writes
        // 1 and then 12.5.
        if (realLat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(realLat)
        }

        if (realLon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(realLon)
        }

        parcel.writeString(cityName)
        parcel.writeInt(if (isGdprAccepted) 1 else 0)
        parcel.writeString(pageType)
        parcel.writeInt(if (isDynamic) 1 else 0)
        // writeString accepts null, so modelName and origin need no flag, and readString returns
        // null for them.
        parcel.writeString(modelName)
        parcel.writeString(origin)
        // The enum is stored by name, so renaming a constant makes valueOf throw on older parcels.
        parcel.writeString(view.name)
        parcel.writeInt(if (shouldShowExpiredCatalogs) 1 else 0)
        parcel.writeString(locationType.name)
    }

    class ParcelCreator : Parcelable.Creator<CardViewerInputParams> {
        /**
         * Reads must mirror the write order exactly; the non-null fields use !!, so a null string
         * read there throws.
         */
        override fun createFromParcel(parcel: Parcel) =
            CardViewerInputParams(
                parcel.readString()!!, // searchWord
                parcel.readString()!!, // searchType
                parcel.readFloat(), //selectedLat
                parcel.readFloat(), // selectedLon
                if (parcel.readInt() == 0) null else parcel.readFloat(), // realLat
                if (parcel.readInt() == 0) null else parcel.readFloat(), // realLon
                parcel.readString()!!, // cityName
                parcel.readInt() != 0, // isGdprAccepted
                parcel.readString()!!, // pageType
                parcel.readInt() != 0, // isDynamic
                parcel.readString(), // modelName
                parcel.readString(), // origin
                ViewMode.valueOf(parcel.readString()!!),// view
                parcel.readInt() != 0, // should show expired catalogs
                LocationType.valueOf(parcel.readString()!!) // location type
            )

        override fun newArray(size: Int): Array<CardViewerInputParams?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a real static field, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardViewerInputParams> = ParcelCreator()
    }
}
