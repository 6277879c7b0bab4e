package app.home2

/**
 * Field names are given explicitly so the JSON keys stay title and description whatever the Kotlin
 * names become.
 */
data class FuelStationButtonText(
    @field:f8.c("title")
    val title: String? = null,

    @field:f8.c("description")
    val description: String? = null
)
