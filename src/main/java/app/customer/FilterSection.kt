/*
 * Gson-mapped filter section; value maps string keys to Option entries, and order stays private.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class FilterSection(
    @SerializedName("type") var type: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("order") private var order: Int? = null,
    @SerializedName("value") var value: Map<String, Option>? = null
)
