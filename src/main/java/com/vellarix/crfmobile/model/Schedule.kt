/*
 * Parcelable model of one month's schedule, holding a month number string, a month name string and
 * optional StoreScheduleData. writeToParcel writes the two strings, then an int flag, then the
 * nested data only when it exists. Creator.createFromParcel reads the same values in the same
 * order. The writer and the reader must therefore change together, or later reads will shift onto
 * the wrong bytes.
 */
package com.vellarix.crfmobile.model

import android.os.Parcel
import android.os.Parcelable

data class Schedule(
    val numeromes: String?,
    val nombremes: String?,
    val diastiendas: StoreScheduleData?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeString(numeromes)
        dest.writeString(nombremes)
        // The flag tells the reader whether nested data follows: 0 means null and nothing more is
        // written, while 1 is followed by the StoreScheduleData fields.
        if (diastiendas == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            diastiendas.writeToParcel(dest, flags)
        }


    }

    class Creator : Parcelable.Creator<Schedule> {
        override fun createFromParcel(parcel: Parcel): Schedule {
            return Schedule(
                numeromes = parcel.readString(),
                nombremes = parcel.readString(),
                diastiendas = if (parcel.readInt() == 0) null else StoreScheduleData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Schedule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Schedule> = Creator()
    }
}
