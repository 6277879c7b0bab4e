package app.api.dto

/**
 * Both fields are non-null with no defaults.
 */
data class Filter2 (
    @f8.c("id") val id: String,
    @f8.c("options") val options: List<String>
) {
    override fun toString(): String {
        return "Filter(id=$id, options=$options)"
    }
}
