/*
 * Holds checkout analytics data that Gson maps from JSON, including a list of
 * ItemsCheckoutAnalytics, and makes it Parcelable. Strings are written directly, while each
 * nullable Double is written as a presence int plus a value. The item list is written as a count
 * followed by each item's own parcel data. createFromParcel reads the same sequence back by
 * position, so the field order and encodings in both methods must stay aligned.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
 data class AnalyticsCheckout(
    @SerializedName("c_cart_id")  var cCartId : String? = null,
    @SerializedName("checkout_bu")  var checkoutBu : String? = null,
    @SerializedName("checkout_type")  var checkoutType : String? = null,
    @SerializedName("coupon")  var coupon : String? = null,
    @SerializedName("coupon_redemption")  var couponRedemption : Double? = null,
    @SerializedName("items")  var items : ArrayList<ItemsCheckoutAnalytics> = arrayListOf(),
    @SerializedName("option")  var option : String? = null,
    @SerializedName("value") var value : Double? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AnalyticsCheckout> =
            object : Parcelable.Creator<AnalyticsCheckout> {
                override fun createFromParcel(source: Parcel): AnalyticsCheckout {
                    return AnalyticsCheckout(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if(it != 0) source.readDouble() else null },
                        ArrayList<ItemsCheckoutAnalytics>().let { list ->
                            val count = source.readInt()
                            // Reads exactly the written count of items, each through
                            // ItemsCheckoutAnalytics.CREATOR. A count of 0 yields an empty list
                            // rather than null.
                            repeat(count) {
                                list.add(ItemsCheckoutAnalytics.CREATOR.createFromParcel(source))
                            }
                            list
                        },
                        source.readString(),
                        source.readInt().let { if(it != 0) source.readDouble() else null }
                    )
                }

                override fun newArray(size: Int): Array<AnalyticsCheckout?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cCartId)
        dest.writeString(checkoutBu)
        dest.writeString(checkoutType)
        dest.writeString(coupon)
        // Nullable doubles are written as a presence flag followed by the value
        if(couponRedemption==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // The !! is needed because couponRedemption is a mutable var property, so Kotlin
            // cannot smart-cast it after the null check. A value of 2.5 is written as the int 1
            // followed by the double 2.5.
            dest.writeDouble(couponRedemption!!)
        }
        val listSize = items.size
        // The size goes before the items so the reader knows how many entries to consume.
        dest.writeInt(listSize)
        items.forEach {
            // Each item writes itself inline into the same parcel, with the same flags passed
            // through.
            it.writeToParcel(dest, flags)
        }
        dest.writeString(option)
        // value uses the same presence-flag scheme as couponRedemption and is the last field read
        // back.
        if(value==null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeDouble(value!!)
        }
    }
}
