/*
 * Flattens a card, with its credit lines, into a Parcel and rebuilds it. Eight strings come first,
 * two of them enum names. Then comes a count and each line's own fields, written inline by
 * LineOfCreditParcel, so both classes must keep their read and write orders in step.
 */
package com.evverel.core.view.util.parcel

import android.os.Parcel
import android.os.Parcelable
import app.card2.CardRole
import app.card2.CardStatus

class CardParcel(
    val id: String,
    val number: String,
    val role: CardRole,
    val openingDate: String,
    val fidelity: String,
    val status: CardStatus,
    val startInvoiceDate: String,
    val endInvoiceDate: String,
    val lines: List<LineOfCreditParcel>,

    ) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(number)
        dest.writeString(role.name)
        dest.writeString(openingDate)
        dest.writeString(fidelity)
        dest.writeString(status.name)
        dest.writeString(startInvoiceDate)
        dest.writeString(endInvoiceDate)

        // The size prefix is the only marker of where the list ends, because each line is written
        // with no separator of its own.
        dest.writeInt(lines.size)
        for (line in lines){
            // Each line's fields are written straight into this parcel rather than as a nested
            // Parcelable object.
            line.writeToParcel(dest, flags)
        }


    }

    companion object CREATOR : Parcelable.Creator<CardParcel> {

        override fun createFromParcel(parcel: Parcel): CardParcel {
            // Every string field is non-null here, so a missing value read back as null throws at
            // the `!!`.
            val id = parcel.readString()!!
            val number = parcel.readString()!!
            val role = CardRole.valueOf(parcel.readString()!!)
            val openingDate = parcel.readString()!!
            val fidelity = parcel.readString()!!
            val status = CardStatus.valueOf(parcel.readString()!!)
            val startInvoiceDate = parcel.readString()!!
            val endInvoiceDate = parcel.readString()!!

            // Example: two lines are written as int 2 followed by both lines' fields back to back.
            // The loop then calls createFromParcel twice, and each call consumes exactly one
            // line's fields. With a count of zero, no lines are read and the list stays empty.
            val lineCount = parcel.readInt()
            val lines = ArrayList<LineOfCreditParcel>(lineCount)
            for (i in 0 until lineCount) {
                lines.add(LineOfCreditParcel.CREATOR.createFromParcel(parcel))
            }

            return CardParcel(
                id,
                number,
                role,
                openingDate,
                fidelity,
                status,
                startInvoiceDate,
                endInvoiceDate,
                lines
            )
        }

        override fun newArray(size: Int): Array<CardParcel?> {
            return arrayOfNulls(size)
        }
    }


}
