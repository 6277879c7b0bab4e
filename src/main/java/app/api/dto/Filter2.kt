/*
 * One named filter and its option strings, bound to the JSON keys id and options.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class Filter2 (
    @SerializedName("id") val id: String,
    @SerializedName("options") val options: List<String>
) {
    override fun toString(): String {
        return "Filter(id=$id, options=$options)"
    }
}
