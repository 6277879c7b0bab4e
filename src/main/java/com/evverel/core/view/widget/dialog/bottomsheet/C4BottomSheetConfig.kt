/*
 * Parcelable settings for a bottom sheet: whether it can be hidden, cancelled by an outside touch
 * and dragged. FullSize adds a fraction of the visible screen height. Each subclass writes its
 * booleans as ints 1 or 0 in a fixed order, and its CREATOR reads them back in that same order.
 * FullSize appends the fraction last.
 */
package com.evverel.core.view.widget.dialog.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.FloatRange

sealed class C4BottomSheetConfig(
    private val hideable: Boolean,
    private val cancelable: Boolean,
    private val draggable: Boolean,
) : Parcelable {

    abstract fun isHideable(): Boolean
    abstract fun isCancelable(): Boolean
    abstract fun isDraggable(): Boolean

    class WarpContent(
        private val isHideable: Boolean = false,
        private val isCancelable: Boolean = false,
        private val isDraggable: Boolean = false,
    ) : C4BottomSheetConfig(isHideable, isCancelable, isDraggable) {

        override fun isHideable(): Boolean = isHideable

        override fun isCancelable(): Boolean = isCancelable

        override fun isDraggable(): Boolean = isDraggable

        override fun describeContents(): Int = 0

        /**
         * The write order here must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isHideable) 1 else 0)
            dest.writeInt(if (isCancelable) 1 else 0)
            dest.writeInt(if (isDraggable) 1 else 0)
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<WarpContent> {
            /**
             * Any nonzero int reads as true.
             */
            override fun createFromParcel(parcel: Parcel): WarpContent = WarpContent(
                isHideable = parcel.readInt() != 0,
                isCancelable = parcel.readInt() != 0,
                isDraggable = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<WarpContent?> = arrayOfNulls(size)
        }
    }

    class FullSize(
        isHideable: Boolean,
        isCancelable: Boolean,
        isDraggable: Boolean,
        @param:FloatRange(from = 0.0, fromInclusive = false, to = 1.0) private val percent: Float,
    ) : C4BottomSheetConfig(isHideable, isCancelable, isDraggable) {

        private val isHideable = isHideable
        private val isCancelable = isCancelable
        private val isDraggable = isDraggable

        override fun isHideable(): Boolean = isHideable

        override fun isCancelable(): Boolean = isCancelable

        override fun isDraggable(): Boolean = isDraggable

        fun getPercent(): Float = percent

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isHideable) 1 else 0)
            dest.writeInt(if (isCancelable) 1 else 0)
            dest.writeInt(if (isDraggable) 1 else 0)
            // Written after the three flags, so the creator must read it fourth.
            dest.writeFloat(percent)
        }

        companion object CREATOR : Parcelable.Creator<FullSize> {
            override fun createFromParcel(parcel: Parcel): FullSize = FullSize(
                isHideable = parcel.readInt() != 0,
                isCancelable = parcel.readInt() != 0,
                isDraggable = parcel.readInt() != 0,
                percent = parcel.readFloat(),
            )

            override fun newArray(size: Int): Array<FullSize?> = arrayOfNulls(size)
        }
    }
}
