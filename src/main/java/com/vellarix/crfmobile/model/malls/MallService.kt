/*
 * Pairs an optional drawable resource id with service text; both fields are mutable.
 */
package com.vellarix.crfmobile.model.malls

import androidx.annotation.DrawableRes

data class MallService(
    @DrawableRes
    var icon: Int?,
    var serviceText: String
)
