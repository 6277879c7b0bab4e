package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName as c

/**
 * Each list is nullable and var, so callers can replace or clear it after creation.
 */
data class ECommFacets(
    @c("available") var available: List<Available>?,
    @c("selected")  var selected:  List<SelectedData>?,
    @c("permanent") var permanent: List<ECommPermanent>?
)
