/*
 * Carries optional movement filter criteria, meaning a date range, an amount range, a commerce
 * name and a movement type, through a Parcel. Every field may be null. Dates and strings rely on
 * Parcel's own null handling. The two amounts get an int presence flag before their fields, so the
 * reader knows whether any AmountParcel fields follow.
 */
package com.evverel.core.view.util.parcel

import android.os.Parcel
import android.os.Parcelable

class FilterParcel(
    val dateFrom: java.util.Date? = null,
    val dateTo: java.util.Date? = null,
    val amountFrom: AmountParcel? = null,
    val amountTo: AmountParcel? = null,
    val commerceName: String? = null,
    val movementType: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeSerializable accepts null, and readSerializable returns it, so an absent date needs
        // no flag.
        dest.writeSerializable(dateFrom)
        dest.writeSerializable(dateTo)

        // A 0 means absent, and nothing else is written for it. A 1 means the AmountParcel fields
        // follow. Example: with amountFrom null and amountTo set, the parcel holds 0, then 1, then
        // amountTo's amount and currency.
        if (amountFrom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amountFrom.writeToParcel(dest, flags)
        }

        if (amountTo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            amountTo.writeToParcel(dest, flags)
        }

        // writeString stores null as-is, so both trailing strings round-trip as nullable.
        dest.writeString(commerceName)
        dest.writeString(movementType)
    }

    companion object CREATOR : Parcelable.Creator<FilterParcel> {

        override fun createFromParcel(parcel: Parcel): FilterParcel {

            val dateFrom = parcel.readSerializable() as java.util.Date?
            val dateTo = parcel.readSerializable() as java.util.Date?

            val hasAmountFrom = parcel.readInt() != 0
            // Any nonzero flag counts as present. The amount is then read inline, in the same
            // position writeToParcel put it.
            val amountFrom = if (hasAmountFrom) {
                AmountParcel.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val hasAmountTo = parcel.readInt() != 0
            val amountTo = if (hasAmountTo) {
                AmountParcel.CREATOR.createFromParcel(parcel)
            } else {
                null
            }

            val commerceName = parcel.readString()
            val movementType = parcel.readString()


            return FilterParcel(
                dateFrom = dateFrom,
                dateTo = dateTo,
                amountFrom = amountFrom,
                amountTo = amountTo,
                commerceName = commerceName,
                movementType = movementType
            )
        }

        override fun newArray(size: Int): Array<FilterParcel?> {
            return arrayOfNulls(size)
        }
    }
}
