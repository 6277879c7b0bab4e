/*
 * Pairs a tag name, read by Gson from the JSON key "message", with an optional drawable resource
 * id, picks an icon by matching substrings of that name, and carries both through an Android
 * Parcel. getInfoTagIcon tests the lowercased name against fixed keywords in order and returns the
 * first hit. getAllInfoTagIcon builds a fixed list of name and icon pairs. writeToParcel and
 * Creator.createFromParcel must handle the same sequence: the name string, a presence flag, then
 * the image int only when the flag is 1.
 */
package com.vellarix.crfmobile.ecommerce.model

import android.os.Parcel
import android.os.Parcelable

import com.vellarix.crfmobile.R

import com.google.gson.annotations.SerializedName

data class InfoTag(
    @SerializedName("message")
    val name: String = "",
    var image: Int? = null
) : Parcelable {

    /**
     * Builds a new list on every call and uses neither the receiver's name nor its image.
     */
    fun getAllInfoTagIcon(): List<InfoTag> {
        val list = ArrayList<InfoTag>()
        list.add(InfoTag("bio", R.drawable.ic_bio))
        list.add(InfoTag("lactosa", R.drawable.ic_no_lactosa))
        list.add(InfoTag("congelado", R.drawable.ic_congelado))
        list.add(InfoTag("gluten", R.drawable.ic_no_gluten))
        list.add(InfoTag("gourmet", R.drawable.ic_gourmet))
        list.add(InfoTag("vegano", R.drawable.ic_vegano))
        list.add(InfoTag("sin entrega", R.drawable.ic_no_entrega_dia))
        list.add(InfoTag("alternativa vegetal", R.drawable.ic_alternativa_vegetal))
        list.add(InfoTag("vegetariano", R.drawable.ic_vegetariano))
        list.add(InfoTag("online", R.drawable.ic_online))
        list.add(InfoTag("alternativa vegetal", R.drawable.ic_alternativa_vegetal))
        return list
    }

    /**
     * Branch order matters because the first matching substring wins: for example "Bio sin gluten"
     * lowercases to "bio sin gluten", hits the first branch and returns ic_bio, not ic_no_gluten.
     * A name that matches no keyword returns null.
     */
    fun getInfoTagIcon(): Int? {
        var img: Int? = null
        when {
            name.lowercase().contains("bio") -> {
                img = R.drawable.ic_bio
            }
            name.lowercase().contains("alternativa vegetal") -> {
                img = R.drawable.ic_alternativa_vegetal
            }
            name.lowercase().contains("lactosa") -> {
                img = R.drawable.ic_no_lactosa
            }
            name.lowercase().contains("congelado") -> {
                img = R.drawable.ic_congelado
            }
            name.lowercase().contains("gluten") -> {
                img = R.drawable.ic_no_gluten
            }
            name.lowercase().contains("gourmet") -> {
                img = R.drawable.ic_gourmet
            }
            name.lowercase().contains("vegano") -> {
                img = R.drawable.ic_vegano
            }
            name.lowercase().contains("sin entrega") -> {
                img = R.drawable.ic_no_entrega_dia
            }
            name.lowercase().contains("vegetariano") -> {
                img = R.drawable.ic_vegetariano
            }
            name.lowercase().contains("online") -> {
                img = R.drawable.ic_online
            }
            name.lowercase().contains("alternativa vegetal") -> {
                img = R.drawable.ic_alternativa_vegetal
            }
        }
        return img
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // A leading flag tells whether an image value follows
        if (image == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(image!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InfoTag> {
        override fun createFromParcel(parcel: Parcel): InfoTag {
            // Reads in the order written: the string first, then the flag, and only a nonzero flag
            // triggers a second readInt for the image.
            return InfoTag(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<InfoTag?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds the creator through this static CREATOR field when it rebuilds the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InfoTag> = Creator()
    }
}
