/*
 * Holds one calendar day and its time slots, and writes itself to and reads itself from a Parcel
 * by hand. writeToParcel and Creator.createFromParcel must keep the same order: date, three
 * strings, slot count, then each slot.
 */
package com.vellarix.crfmobile.model.drive

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class DayTimeSlots(
    val date: Long,
    val day: String,
    val numberDay: String,
    val month: String,
    val timeSlots: List<TimeSlot>) : Parcelable {

    /**
     * Starts as the same list as timeSlots. Neither it nor turn is written to the Parcel, so a
     * copy read back has auxTimeSlots equal to timeSlots and turn equal to "m".
     */
    var auxTimeSlots: List<TimeSlot> = timeSlots

    /** The turn ("m" or "t") the slots' visibility shows, kept with them by the day grids. */
    var turn: String = "m"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(date)
        dest.writeString(day)
        dest.writeString(numberDay)
        dest.writeString(month)
        dest.writeInt(timeSlots.size)
        for (timeSlot in timeSlots) {
            timeSlot.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<DayTimeSlots> {
        override fun createFromParcel(parcel: Parcel): DayTimeSlots {
            val date = parcel.readLong()
            val day = parcel.readString()
            val numberDay = parcel.readString()
            val month = parcel.readString()
            val size = parcel.readInt()
            val timeSlots = ArrayList<TimeSlot>(size)
            for (i in 0 until size) {
                timeSlots.add(parcelableCreator<TimeSlot>().createFromParcel(parcel))
            }
            // Each !! throws if that string was written as null.
            return DayTimeSlots(date, day!!, numberDay!!, month!!, timeSlots)
        }

        override fun newArray(size: Int): Array<DayTimeSlots?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Makes CREATOR a static field, which is how Android's Parcelable lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DayTimeSlots> = Creator()
    }
}
