package com.vellarix.crfmobile.ecommerce.model

import com.google.gson.annotations.SerializedName

data class SelectedData(

	@field:SerializedName("text")
	var text: String?,

	@field:SerializedName("name")
	val name: String?,

	@field:SerializedName("category_url")
	val categoryUrl: String?,

	@field:SerializedName("url")
	val url: String?
) {
	/**
	 * Not a constructor field, so it is left out of the generated toString and copy (and of
	 * equals and hashCode), and starts at -1.
	 */
	var orderOption: Long = -1L

	/**
	 * Equality compares only text and name; url, categoryUrl and orderOption are ignored, and
	 * hashCode uses the same two fields.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is SelectedData) {
			text.equals(other.text) && name.equals(other.name)
		} else {
			false
		}
	}

	override fun hashCode(): Int {
		return 31 * (text?.hashCode() ?: 0) + (name?.hashCode() ?: 0)
	}
}
