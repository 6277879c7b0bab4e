/*
 * Carries the parameters for opening a catalog screen (search terms, locations, retailer, view
 * mode and flags) so they can be passed between Android components as a Parcelable. writeToParcel
 * flattens every field in a fixed order, and CREATOR.createFromParcel reads them back in that same
 * order, passing them positionally to the constructor. The two sequences must always be edited
 * together. Nullable floats are preceded by an int presence flag, booleans travel as 0/1 ints, and
 * enums travel by name. Shared fields are also forwarded to BaseInputParams.
 */
package com.sylano.core.mobile.common.inputparams

import android.os.Parcel
import android.os.Parcelable

/**
 * catalogId is the only constructor parameter without a default, so every caller must supply it.
 * shopfullyId, sfLat and sfLon are var and may change after construction, and writeToParcel
 * serializes whatever they hold at that moment.
 */
data class CatalogInputParams(
    override val searchWord: String = "undefined",
    override val searchType: String = "undefined",
    val catalogId: String,
    var shopfullyId: Int = 0,
    val pagePosition: Int = 0,
    override val cityName: String = "no_city",
    override val selectedLat: Float? = null,
    override val selectedLon: Float? = null,
    override val isGdprAccepted: Boolean = false,
    override val pageType: String = "undefined",
    val urlVisor: String? = String.empty(),
    val retailerId: String = String.empty(),
    override val realLat: Float? = null,
    override val realLon: Float? = null,
    override val isDynamic: Boolean = false,
    override val modelName: String? = null,
    override val origin: String? = "undefined",
    val position: Int = -1,
    override val view: ViewMode = ViewMode.RESULT,
    override val shouldShowExpiredCatalogs: Boolean = false,
    val isOnCampaign: Boolean = false,
    val expirationDate: String = String.empty(),
    val retailerName: String = String.empty(),
    val category: String = String.empty(),
    override val locationType: LocationType = LocationType.UNKNOWN,
    var sfLat: Float? = null,
    var sfLon: Float? = null,
    val isLocationGranted: Boolean = false,
    val shopfullyRetailerId: String = String.empty(),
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

    // Returns 0 because the parcel carries only strings, ints and floats, with no file
    // descriptors.
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(searchWord)
            writeString(searchType)
            writeString(catalogId)
            writeInt(shopfullyId)
            writeInt(pagePosition)
            writeString(cityName)
            // With selectedLat = 41.5f this writes 1 and then 41.5f; with null it writes only 0.
            // The reader checks this flag before deciding whether to read a float, which keeps all
            // later reads aligned.
            if (selectedLat != null) {
                writeInt(1)
                writeFloat(selectedLat)
            } else
                writeInt(0)
            if (selectedLon != null) {
                writeInt(1)
                writeFloat(selectedLon)
            } else
                writeInt(0)
            // Booleans are written as 1 or 0, and createFromParcel treats any nonzero value as
            // true.
            writeInt(if (isGdprAccepted) 1 else 0)
            writeString(pageType)
            writeString(urlVisor)
            writeString(retailerId)
            if (realLat != null) {
                writeInt(1)
                writeFloat(realLat)
            } else
                writeInt(0)
            if (realLon != null) {
                writeInt(1)
                writeFloat(realLon)
            } else
                writeInt(0)
            writeInt(if (isDynamic) 1 else 0)
            writeString(modelName)
            writeString(origin)
            writeInt(position)
            // The enum travels as its name, for example "RESULT". On read, valueOf throws
            // IllegalArgumentException if the name is not a constant of the reader's ViewMode.
            writeString(view.name)
            writeInt(if (shouldShowExpiredCatalogs) 1 else 0)
            writeInt(if (isOnCampaign) 1 else 0)
            writeString(expirationDate)
            writeString(retailerName)
            writeString(category)
            writeString(locationType.name)
            if (sfLat != null) {
                writeInt(1)
                // The !! is needed because sfLat is a var, so the null check above cannot
                // smart-cast it.
                writeFloat(sfLat!!)
            } else
                writeInt(0)
            if (sfLon != null) {
                writeInt(1)
                writeFloat(sfLon!!)
            } else
                writeInt(0)
            writeInt(if (isLocationGranted) 1 else 0)
            writeString(shopfullyRetailerId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogInputParams> = object : Parcelable.Creator<CatalogInputParams> {
            override fun createFromParcel(parcel: Parcel): CatalogInputParams {
                // Arguments are positional and must match both the constructor order and the write
                // order; swapping two reads shifts every value after them. Reads marked !! throw
                // NullPointerException on a null string, while urlVisor, modelName and origin
                // accept null.
                return CatalogInputParams(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    ViewMode.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    LocationType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                )
            }

            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int) = arrayOfNulls<CatalogInputParams>(size)
        }
    }
}
