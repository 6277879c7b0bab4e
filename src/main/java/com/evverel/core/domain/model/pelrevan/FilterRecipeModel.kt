/*
 * Groups options under one filter id, so checked labels can be collected per id.
 */
package com.evverel.core.domain.model.pelrevan

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterRecipeModel(
    val id: String,
    val options: List<FilterOption>
) : Parcelable{

}
