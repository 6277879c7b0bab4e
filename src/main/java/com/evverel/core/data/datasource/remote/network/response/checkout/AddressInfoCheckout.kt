/*
 * Holds one checkout address as Gson maps it from JSON keys, and lets it travel between Android
 * components as a Parcelable. writeToParcel writes twenty string fields in constructor order, then
 * the two nullable booleans, then urbanization. CREATOR.createFromParcel reads that same sequence
 * back by position into the constructor. Parcel stores no field names, so both methods must keep
 * the same order and encoding, or every later field is read from the wrong slot.
 */
package com.evverel.core.data.datasource.remote.network.response.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
 data class AddressInfoCheckout(
    @SerializedName("id")  val id : String? = null,
    @SerializedName("address_type")  val addressType : String? = null,
    @SerializedName("block")  val block : String? = null,
    @SerializedName("city")  val city : String? = null,
    @SerializedName("company")  val company : String? = null,
    @SerializedName("country")  val country : String? = null,
    @SerializedName("door")  val door : String? = null,
    @SerializedName("first_name")  val firstName : String? = null,
    @SerializedName("floor")  val floor : String? = null,
    @SerializedName("instructions")  val instructions : String? = null,
    @SerializedName("last_name")  val lastName : String? = null,
    @SerializedName("number")  val number : String? = null,
    @SerializedName("phone_number")  val phoneNumber : String? = null,
    @SerializedName("postal_code")  val postalCode : String? = null,
    @SerializedName("province")  val province : String? = null,
    @SerializedName("stair")  val stair : String? = null,
    @SerializedName("store_id")  val storeId : String? = null,
    @SerializedName("store_name")  val storeName : String? = null,
    @SerializedName("street_name")  val streetName : String? = null,
    @SerializedName("street_type")  val streetType : String? = null,
    @SerializedName("shipping_selected")  val shippingSelected : Boolean? = false,
    @SerializedName("billing_selected")  val billingSelected : Boolean? = false,
    @SerializedName("urbanization")  val urbanization : String? = null
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddressInfoCheckout> =
            object : Parcelable.Creator<AddressInfoCheckout> {
                override fun createFromParcel(source: Parcel): AddressInfoCheckout {
                    // Arguments are positional and mirror writeToParcel one for one. For each
                    // boolean, the first int is a presence flag: 0 gives null and no second int is
                    // read. Otherwise the next int decides the value, so the pair 1,0 gives false
                    // and 1,1 gives true. The two boolean lambdas test the flag in opposite ways
                    // but decode the same way.
                    return AddressInfoCheckout(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readInt().let { if(it == 0) null else source.readInt() != 0 },
                        source.readInt().let { if(it != 0) source.readInt() != 0 else null },
                        source.readString()
                    )
                }

                // Returns an array of the requested size with every slot null, for Parcel to fill
                // when it reads arrays of this type.
                override fun newArray(size: Int): Array<AddressInfoCheckout?> {
                    return arrayOfNulls(size)
                }
            }
    }

    // Zero means the parcel holds no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(addressType)
        dest.writeString(block)
        dest.writeString(city)
        dest.writeString(company)
        dest.writeString(country)
        dest.writeString(door)
        dest.writeString(firstName)
        dest.writeString(floor)
        dest.writeString(instructions)
        dest.writeString(lastName)
        dest.writeString(number)
        dest.writeString(phoneNumber)
        dest.writeString(postalCode)
        dest.writeString(province)
        dest.writeString(stair)
        dest.writeString(storeId)
        dest.writeString(storeName)
        dest.writeString(streetName)
        dest.writeString(streetType)
        // Nullable booleans are written as a presence flag followed by the value
        if(shippingSelected == null){
            // A null writes only this single flag, which is why the reader skips the value int
            // when it sees 0.
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            // After the presence flag 1, true is stored as 1 and false as 0.
            dest.writeInt(if (shippingSelected) 1 else 0)
        }
        // billingSelected uses the same flag-then-value scheme and comes right after
        // shippingSelected, matching the read order.
        if(billingSelected == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(if (billingSelected) 1 else 0)
        }
        // urbanization is written last, so it must stay the final readString in createFromParcel.
        dest.writeString(urbanization)
    }
}
