/*
 * Packs a decimal amount with its currency into a Parcel and rebuilds it from one. The creator
 * reads the fields in the same order writeToParcel writes them: amount first, then currency.
 */
package com.evverel.core.view.util.parcel

import android.os.Parcel
import android.os.Parcelable
import app.currency.Currency
import java.math.BigDecimal

class AmountParcel(val amount: BigDecimal, val currency: Currency) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The BigDecimal goes in as a Java-serialized object, so the exact scale and digits come
        // back unchanged, with no rounding through a double.
        dest.writeSerializable(amount)
        dest.writeString(currency.name)
    }

    companion object CREATOR : Parcelable.Creator<AmountParcel> {
        override fun createFromParcel(parcel: Parcel): AmountParcel {
            val amount = parcel.readSerializable() as BigDecimal
            val currencyName = parcel.readString()!!
            // valueOf throws if the stored name no longer matches a Currency constant.
            val currency = Currency.valueOf(currencyName)
            return  AmountParcel(amount, currency)
        }

        override fun newArray(size: Int): Array<AmountParcel?> {
            return arrayOfNulls(size)
        }
    }


}
