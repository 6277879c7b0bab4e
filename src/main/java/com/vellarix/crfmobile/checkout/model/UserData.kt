/*
 * Holds a person's name, surname, document id, document type and address as nullable, mutable
 * fields, and moves them through a Parcel. writeToParcel and createFromParcel must keep the same
 * field order. The document type is written as a 0/1 presence flag. Only when the flag is 1 is it
 * followed by the enum constant's name, which valueOf turns back into a DocumentType.
 */
package com.vellarix.crfmobile.checkout.model

import android.os.Parcel
import android.os.Parcelable

class UserData(
    var name: String? = null,
    var surname: String? = null,
    var documentId: String? = null,
    var documentType: DocumentType? = null,
    var address: String? = null
) : Parcelable {

    /**
     * Address is left out, and null fields print as "null". For example, name "A", surname null,
     * type DNI and id "1" give "A, null,DNI: 1".
     */
    override fun toString(): String {
        return "$name, $surname,$documentType: $documentId"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(documentId)
        // A 0 flag with no following string marks an absent type. The reader checks this flag
        // before deciding whether to read a name.
        if (documentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(documentType?.name)
        }
        dest.writeString(address)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserData> = UserDataCreator()

        class UserDataCreator : Parcelable.Creator<UserData> {
            override fun createFromParcel(parcel: Parcel): UserData {
                // Reads strictly in write order. The flag read for documentType decides whether a
                // name string is consumed, so reading it wrongly would shift the address read
                // after it.
                return UserData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else DocumentType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<UserData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * valueOf must match the written constant name exactly. Renaming a constant therefore breaks
     * reading any name written before the rename.
     */
    enum class DocumentType {
        DNI,
        CIF,
        NIE,
        PASAPORTE
    }
}
