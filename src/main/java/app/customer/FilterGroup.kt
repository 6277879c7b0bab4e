package app.customer

import com.google.gson.annotations.SerializedName

// Grupo de filtros
class FilterGroup(
    @SerializedName("name") var name: String? = null,
    @SerializedName("order") var order: Int? = null,
    @SerializedName("value") var value: Map<String, OptionGroup>? = null,
)
