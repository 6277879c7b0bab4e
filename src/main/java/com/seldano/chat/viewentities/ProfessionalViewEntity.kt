/*
 * Holds one professional's chat-list data and makes it Parcelable by writing its fields in a fixed
 * order in writeToParcel and reading them back in that same order in
 * ParcelCreator.createFromParcel. The CREATOR field hands that creator to Android's parcel
 * machinery, and the type property tags the entity as PROFESSIONAL_TYPE for ChatViewEntity
 * consumers.
 */
package com.seldano.chat.viewentities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import common.ChatViewEntity
import common.ViewEntityType

@Keep
data class ProfessionalViewEntity(
    val id: String,
    val hash: String,
    val name: String?,
    val title: String?,
    val avatar: String?,
    val pendingMessages: Int,
    val schedule: String?,
    val overview: String?,
    val schedulings: String?,
    val lastMessage: String,
    val isAccesible: Boolean,
    val speciality: String,
    val idSpeciality: Int,
    val onlineResource: Int,
    @DrawableRes val specialityIcon: Int
) : Parcelable, ChatViewEntity {

    override val type: ViewEntityType get() = ViewEntityType.PROFESSIONAL_TYPE

    class ParcelCreator : Parcelable.Creator<ProfessionalViewEntity> {

        /**
         * Each read must match the position of its write in writeToParcel. The !! on id, hash,
         * lastMessage and speciality throws if a null string sits in those slots.
         */
        override fun createFromParcel(parcel: Parcel) =
            ProfessionalViewEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int) = arrayOfNulls<ProfessionalViewEntity?>(size)
    }

    override fun describeContents() = 0

    /**
     * This write order is the parcel layout, so a new field needs its write and its read placed at
     * the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(hash)
        dest.writeString(name)
        dest.writeString(title)
        dest.writeString(avatar)
        dest.writeInt(pendingMessages)
        dest.writeString(schedule)
        dest.writeString(overview)
        dest.writeString(schedulings)
        dest.writeString(lastMessage)
        // Encoded as 1 or 0 because the creator turns any nonzero int back into true.
        dest.writeInt(if (isAccesible) 1 else 0)
        dest.writeString(speciality)
        dest.writeInt(idSpeciality)
        dest.writeInt(onlineResource)
        dest.writeInt(specialityIcon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfessionalViewEntity> = ParcelCreator()
    }
}
