/*
 * Carries an order state's code and description through an Android Parcel; writeToParcel writes
 * both strings and Creator reads them back in the same order.
 */
package com.vellarix.crfmobile.model

import android.os.Parcel
import android.os.Parcelable

class OrderStateDetailParcel(val code: String, val description: String) : Parcelable {
    override fun describeContents(): Int {
        return 0 // Always zero
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, the name Android looks up when rebuilding the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStateDetailParcel> = Creator()
    }

    class Creator : Parcelable.Creator<OrderStateDetailParcel> {
        override fun createFromParcel(parcel: Parcel): OrderStateDetailParcel {
            // Reads code, then description, matching the write order; each !! throws if a read
            // returns null.
            return OrderStateDetailParcel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderStateDetailParcel?>
        {
            return arrayOfNulls(size)
        }
    }
}
