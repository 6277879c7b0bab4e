package com.evverel.core.domain.model.news

import android.os.Parcel
import android.os.Parcelable
import com.evverel.core.data.datasource.remote.network.response.news.CtaContentApiModel

/**
 * Banner data from the news API response.
 */
class Banner(
    val imageUrl: String?,
    val headline: String?,
    val subhead: String?,
    val ctas: List<CtaContentApiModel>?,
    val data: HashMap<String, String>,
    var text: String?,
    var title: String?,
    var viewId: String?,
    var resolution: String?,
    val carouselImagesUrl: List<String>?,
    val carouselActions: List<CtaContentApiModel>?
) : Parcelable {

    /**
     * Constructor invoked to recreate Banner object from parcel
     *
     * @param parcel The object form which Banner object will be recreated
     */
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        imageUrl = parcel.readString(),
        headline = parcel.readString(),
        subhead = parcel.readString(),
        ctas = if (parcel.readInt() == 0) null
        else
            mutableListOf<CtaContentApiModel>().also { list ->
                repeat(parcel.readInt()) {
                    // Each element is read by the same CREATOR that wrote it, after a presence
                    // flag and a count, so the element layout must match writeToParcel.
                    list.add(CtaContentApiModel.CREATOR.createFromParcel(parcel))
                }
            },
        // Keys and values are stored as read, nulls included
        data = HashMap<String?, String?>().also { map ->
            repeat(parcel.readInt()) {
                // Key is read before value; the cast is unchecked, so a null key or value written
                // here survives into the non-null typed map.
                map[parcel.readString()] = parcel.readString()
            }
        } as HashMap<String, String>,
        text = parcel.readString(),
        title = parcel.readString(),
        viewId = parcel.readString(),
        resolution = parcel.readString(),
        carouselImagesUrl = parcel.createStringArrayList(),
        carouselActions = if (parcel.readInt() == 0) null
        else
            mutableListOf<CtaContentApiModel>().also { list ->
                repeat(parcel.readInt()) {
                    // Same presence flag, count and element layout as ctas, read last because it
                    // is written last.
                    list.add(CtaContentApiModel.CREATOR.createFromParcel(parcel))
                }
            }
    )

    /**
     * No special contents are described.
     *
     * @return Always 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes this Banner object to the parcel, in the order the parcel constructor reads it.
     *
     * @param dest The parcel the Banner object is written to
     * @param flags
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match the parcel constructor exactly; reordering or adding a field
        // on one side only misreads every field after it.
        with(dest) {
            writeString(imageUrl)
            writeString(headline)
            writeString(subhead)
            // A null list writes only the flag 0, while an empty list writes 1 then a size of 0,
            // so null and empty stay distinct after reading.
            ctas?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
            writeInt(data.size)
            data.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeString(text)
            writeString(title)
            writeString(viewId)
            writeString(resolution)
            // Written as a list so createStringArrayList reads it back, null included.
            writeStringList(carouselImagesUrl)
            carouselActions?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            } ?: writeInt(0)
        }
    }

    /**
     * This is a [Banner] companion object that is responsible for creating [Banner] objects from parcels.
     */
    companion object {
        /**
         * Android looks up this static CREATOR field by name when unparcelling.
         */
        @JvmField
        @Suppress("EXPERIMENTAL_API_USAGE")
        val CREATOR = object : Parcelable.Creator<Banner> {
            override fun createFromParcel(parcel: Parcel): Banner {
                return Banner(parcel)
            }

            override fun newArray(size: Int): Array<Banner?> {
                return arrayOfNulls(size)
            }
        }
    }
}
