/*
 * Holds the available, selected and permanent facet lists from JSON; each is a mutable var and may
 * be null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommFacets(
    @SerializedName("available") var available: List<Available>?,
    @SerializedName("selected")  var selected:  List<SelectedData>?,
    @SerializedName("permanent") var permanent: List<ECommPermanent>?
)
