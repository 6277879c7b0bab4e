/*
 * Wraps the JSON "items" array of sibling links; the list may be null.
 */
package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class ECommSiblingLinks(@SerializedName("items") val items: List<SiblingLinksData>?)
