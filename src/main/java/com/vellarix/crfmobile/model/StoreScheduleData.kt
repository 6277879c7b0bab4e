/*
 * Moves one store's monthly schedule through Android parcels. writeToParcel writes the four header
 * strings and then the thirty-one day values one after another, and CREATOR reads them back in the
 * same order to rebuild the object. On reading, a string that comes back null becomes an empty
 * string.
 */
package com.vellarix.crfmobile.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One store's opening calendar for a month, as the schedule screens show it: the store's type,
 * codes and name, and the value of each day d1..d31 (the presenters pass them as day1..day31).
 * Parcelled in declaration order.
 */
class StoreScheduleData(
    val type: String,
    val sap: String,
    val atica: String,
    val nombre: String,
    day1: String,
    day2: String,
    day3: String,
    day4: String,
    day5: String,
    day6: String,
    day7: String,
    day8: String,
    day9: String,
    day10: String,
    day11: String,
    day12: String,
    day13: String,
    day14: String,
    day15: String,
    day16: String,
    day17: String,
    day18: String,
    day19: String,
    day20: String,
    day21: String,
    day22: String,
    day23: String,
    day24: String,
    day25: String,
    day26: String,
    day27: String,
    day28: String,
    day29: String,
    day30: String,
    day31: String
) : Parcelable {

    /**
     * The day constructor parameters are plain arguments, not properties, so each one is kept here
     * as a d property for days() to list in order.
     */
    val d1: String = day1
    val d2: String = day2
    val d3: String = day3
    val d4: String = day4
    val d5: String = day5
    val d6: String = day6
    val d7: String = day7
    val d8: String = day8
    val d9: String = day9
    val d10: String = day10
    val d11: String = day11
    val d12: String = day12
    val d13: String = day13
    val d14: String = day14
    val d15: String = day15
    val d16: String = day16
    val d17: String = day17
    val d18: String = day18
    val d19: String = day19
    val d20: String = day20
    val d21: String = day21
    val d22: String = day22
    val d23: String = day23
    val d24: String = day24
    val d25: String = day25
    val d26: String = day26
    val d27: String = day27
    val d28: String = day28
    val d29: String = day29
    val d30: String = day30
    val d31: String = day31

    /**
     * Index 0 is day 1 and index 30 is day 31. writeToParcel and createFromParcel both depend on
     * this order, so adding or moving a day here breaks reading the object back.
     */
    private fun days() = listOf(d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14, d15, d16, d17, d18, d19, d20, d21, d22, d23, d24, d25, d26, d27, d28, d29, d30, d31)

    /**
     * Nothing here holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes 35 strings in total: type, sap, atica and nombre, then the 31 days in days() order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(sap)
        dest.writeString(atica)
        dest.writeString(nombre)
        days().forEach { dest.writeString(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreScheduleData> = object : Parcelable.Creator<StoreScheduleData> {
            override fun createFromParcel(parcel: Parcel): StoreScheduleData {
                // The first four reads are the header strings in the order they were written, so
                // head[0] is type and head[3] is nombre.
                val head = List(4) { parcel.readString().orEmpty() }
                // The next 31 reads are the days. d[0] becomes day1 and d[30] becomes day31,
                // matching the order days() used when writing.
                val d = List(31) { parcel.readString().orEmpty() }
                return StoreScheduleData(
                    head[0], head[1], head[2], head[3],
                    d[0], d[1], d[2], d[3], d[4], d[5], d[6], d[7],
                    d[8], d[9], d[10], d[11], d[12], d[13], d[14], d[15],
                    d[16], d[17], d[18], d[19], d[20], d[21], d[22], d[23],
                    d[24], d[25], d[26], d[27], d[28], d[29], d[30]
                )
            }

            // Used when arrays of this type are unparcelled; every slot starts as null.
            override fun newArray(size: Int): Array<StoreScheduleData?> = arrayOfNulls(size)
        }
    }
}
