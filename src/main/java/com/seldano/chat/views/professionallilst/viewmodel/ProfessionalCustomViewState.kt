/*
 * Holds a custom view's list of professional entities as saved state and flattens it into a Parcel
 * by hand. writeToParcel writes the list size and then each entity in order. The Creator reads the
 * size back and rebuilds that many entities in the same order, so the two sides must stay in step.
 * Equality and hash depend only on the list contents.
 */
package com.seldano.chat.views.professionallilst.viewmodel

import android.os.Parcel
import android.os.Parcelable
import com.seldano.chat.viewentities.ProfessionalViewEntity
import com.seldano.chat.views.viewmodelcustomview.BaseCustomViewState

class ProfessionalCustomViewState(val professionalList: MutableList<ProfessionalViewEntity>): BaseCustomViewState {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfessionalCustomViewState) return false

        if (professionalList != other.professionalList) return false

        return true
    }

    override fun hashCode(): Int {
        return professionalList.hashCode()
    }

    override fun toString(): String {
        return "ProfessionalCustomViewState(professionalList=$professionalList)"
    }


    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The size prefix tells the reader how many entities follow; an empty list writes only 0.
        parcel.writeInt(professionalList.size)
        for (professionalViewEntity in professionalList) {
            professionalViewEntity.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<ProfessionalCustomViewState> {
        override fun createFromParcel(parcel: Parcel): ProfessionalCustomViewState {
            val professionalViewEntityListSize = parcel.readInt()
            val professionalViewEntityListSaved: MutableList<ProfessionalViewEntity> = ArrayList(professionalViewEntityListSize)
            for (i in 0 until professionalViewEntityListSize) {
                // Each entity reads its own fields from the current parcel position, so this must
                // mirror ProfessionalViewEntity.writeToParcel.
                val professionalViewEntity = ProfessionalViewEntity.CREATOR.createFromParcel(parcel)
                professionalViewEntityListSaved.add(professionalViewEntity)
            }
            return ProfessionalCustomViewState(professionalViewEntityListSaved)
        }

        override fun newArray(size: Int): Array<ProfessionalCustomViewState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfessionalCustomViewState> = Creator()
    }
}
