/*
 * Holds one time slot's state as a Parcelable value, so it can travel inside an Android Bundle or
 * Intent between screens.
 */
package com.vellarix.crfmobile.model.drive

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only available lacks a default and must be passed. The var fields can change after construction,
 * and as constructor properties they also take part in equals and hashCode.
 */
@Parcelize
data class TimeSlot(val id: String = "",
                    val available: Boolean,
                    val busy: Boolean = false,
                    val eco: Boolean = false,
                    val amountFormatted: String = "",
                    var visible: Boolean = false,
                    var timeStart: String? = "",
                    var timeEnd: String? = "",
                    var isFirst: Boolean = false,
                    var selected: Boolean = false) : Parcelable
