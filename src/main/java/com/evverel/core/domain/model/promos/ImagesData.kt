/*
 * Holds an optional thumbnail string, empty when not given and nullable when set explicitly.
 */
package com.evverel.core.domain.model.promos

data class ImagesData(
	val thumbnail: String? = ""
)
