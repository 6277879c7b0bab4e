/*
 * Gson-mapped named, ordered option group whose value maps keys to FilterSection entries; only
 * value is readable from outside.
 */
package app.customer

import com.google.gson.annotations.SerializedName

class OptionGroup {
    @SerializedName("name")
    private var name: String? = null

    @SerializedName("order")
    private var order: Int? = null

    @SerializedName("value")
    var value: Map<String, FilterSection>? = null
        private set
}
