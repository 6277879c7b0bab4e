/*
 * Pairs a display name and id, both defaulting empty, with images defaulting to null.
 */
package com.evverel.core.domain.model.promos

data class MyPromosCut(
	val displayName: String? = "",
	val id: String? = "",
	val images: ImagesData? = null
)
