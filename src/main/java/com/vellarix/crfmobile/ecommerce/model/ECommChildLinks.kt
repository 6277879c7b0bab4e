/*
 * Wraps the JSON "items" array of child link entries; the list may be null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommChildLinks(
    @SerializedName("items") val items: List<ChildLinksData>?
)
