/*
 * Holds two nullable flags that Gson maps from the "available" and "selected" keys, and makes them
 * Parcelable. writeToParcel writes each flag as a presence int and, when present, a value int.
 * createFromParcel reads them back in the same order.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
 data class AllowSubstitutions(
    @SerializedName("available") val available : Boolean? = false,
    @SerializedName("selected") val selected : Boolean?= false
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AllowSubstitutions> =
            object : Parcelable.Creator<AllowSubstitutions> {
                override fun createFromParcel(source: Parcel): AllowSubstitutions {
                    // Reads available first and then selected, matching the write order. For
                    // example, the ints 1,1,0 decode to available = true and selected = null.
                    return AllowSubstitutions(
                        source.readInt().let { if(it==0)null else source.readInt() != 0 },
                        source.readInt().let { if(it!=0)source.readInt() != 0 else null },
                    )
                }

                override fun newArray(size: Int): Array<AllowSubstitutions?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable booleans are written as a presence flag followed by the value
        if(available==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (available) 1 else 0)
        }
        // selected is written after available, so the reader decodes it second.
        if(selected==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (selected) 1 else 0)
        }
    }
}
