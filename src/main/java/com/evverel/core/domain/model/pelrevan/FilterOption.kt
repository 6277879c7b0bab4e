/*
 * One filter option: a label and whether it is checked.
 */
package com.evverel.core.domain.model.pelrevan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterOption(
    val label: String,
    val checked: Boolean
) : Parcelable{

}
