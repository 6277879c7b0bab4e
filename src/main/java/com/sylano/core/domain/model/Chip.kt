/*
 * Carries a chip type and its text, and flattens them into a Parcel as two strings, type name
 * first and then text; ChipCreator reads them back in that same order.
 */
package com.sylano.core.domain.model

import android.os.Parcel
import android.os.Parcelable
import types.ChipType

class Chip(
    val type: ChipType,
    val text: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chip> = ChipCreator()

        class ChipCreator : Parcelable.Creator<Chip> {
            // An unknown type name makes valueOf throw, and a null string makes the !! throw.
            override fun createFromParcel(source: Parcel): Chip =
                Chip(ChipType.valueOf(source.readString()!!), source.readString()!!)

            override fun newArray(size: Int): Array<Chip?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(type.name)
        dest.writeString(text)
    }

}
