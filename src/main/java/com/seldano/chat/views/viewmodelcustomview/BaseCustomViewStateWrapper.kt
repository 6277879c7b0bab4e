/*
 * Bundles a view's super state with an optional BaseCustomViewState into one Parcelable so both
 * can be saved together. Either part may be null. writeToParcel writes the super state first and
 * the state second, and the Creator must read them back in that same order.
 */
package com.seldano.chat.views.viewmodelcustomview

import android.os.Parcel
import android.os.Parcelable

class BaseCustomViewStateWrapper(val superState: Parcelable?, val state: BaseCustomViewState?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeParcelable(this.superState, i)
        parcel.writeParcelable(this.state, i)
    }

    class Creator : Parcelable.Creator<BaseCustomViewStateWrapper> {
        override fun createFromParcel(parcel: Parcel): BaseCustomViewStateWrapper {
            // Nested Parcelables are recreated by class name, which needs a class loader that can
            // see this app's classes.
            val loader: ClassLoader? = BaseCustomViewStateWrapper::class.java.classLoader
            return BaseCustomViewStateWrapper(
                parcel.readParcelable<Parcelable>(loader) as Parcelable?,
                parcel.readParcelable<BaseCustomViewState>(loader) as BaseCustomViewState?)
        }

        override fun newArray(size: Int): Array<BaseCustomViewStateWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseCustomViewStateWrapper> = Creator()
    }
}
