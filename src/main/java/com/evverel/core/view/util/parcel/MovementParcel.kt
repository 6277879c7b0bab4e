/*
 * Carries one card movement through a Parcel: four flags, text fields for dates, amounts and
 * descriptive data, and three enums stored by name. writeToParcel and the creator walk the fields
 * in the same fixed order, and nothing marks field boundaries, so each side must change together.
 */
package com.evverel.core.view.util.parcel

import android.os.Parcel
import android.os.Parcelable
import app.card2.CardRole
import app.card2.CreditType
import app.card2.MovementType

class MovementParcel(
    val isFirstMovementOfDay: Boolean,
    val isPending: Boolean,
    val processDate: String,
    val operationDate: String,
    val concept: String,
    val amount: String,
    val isDeferrable: Boolean,
    val isSwitchable: Boolean,
    val authorization: String,
    val network: String,
    val role: CardRole,
    val transactionType: String,
    val originCountry: String,
    val amountInOriginCurrency: String,
    val movementType: MovementType,
    val lineType: CreditType,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each Boolean becomes an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        dest.writeInt(if (isFirstMovementOfDay) 1 else 0)
        dest.writeInt(if (isPending) 1 else 0)
        dest.writeString(processDate)
        dest.writeString(operationDate)
        dest.writeString(concept)
        dest.writeString(amount)
        dest.writeInt(if (isDeferrable) 1 else 0)
        dest.writeInt(if (isSwitchable) 1 else 0)
        dest.writeString(authorization)
        dest.writeString(network)
        // Enums travel as their name strings. If a constant is renamed, a parcel written with the
        // old name fails in valueOf.
        dest.writeString(role.name)
        dest.writeString(transactionType)
        dest.writeString(originCountry)
        dest.writeString(amountInOriginCurrency)
        dest.writeString(movementType.name)
        dest.writeString(lineType.name)
    }

    companion object CREATOR : Parcelable.Creator<MovementParcel> {
        override fun createFromParcel(parcel: Parcel): MovementParcel {
            // Kotlin evaluates these named arguments in the order they are written, so that order
            // is the read order. It must match writeToParcel exactly, and reordering the arguments
            // would read each value into the wrong field.
            return MovementParcel(
                isFirstMovementOfDay = parcel.readInt() != 0,
                isPending = parcel.readInt() != 0,
                processDate = parcel.readString()!!,
                operationDate = parcel.readString()!!,
                concept = parcel.readString()!!,
                amount = parcel.readString()!!,
                isDeferrable = parcel.readInt() != 0,
                isSwitchable = parcel.readInt() != 0,
                authorization = parcel.readString()!!,
                network = parcel.readString()!!,
                role = CardRole.valueOf(parcel.readString()!!),
                transactionType = parcel.readString()!!,
                originCountry = parcel.readString()!!,
                amountInOriginCurrency = parcel.readString()!!,
                movementType = MovementType.valueOf(parcel.readString()!!),
                lineType = CreditType.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Array creation goes through arrayOfNulls, so every slot starts as null.
         */
        override fun newArray(size: Int): Array<MovementParcel?> = arrayOfNulls(size)
    }
}
