package app.search.model

/**
 * Sort options with their respective webservice values.
 *
 * @param wsValue [String] Return the name of the value
 */
enum class SortOption(val wsValue: String) {

    /**
     * wsValue is the exact text sent to the webservice for each sort choice.
     */
    DEFAULT (""),
    PRICE ("price+asc"),
    PRICE_PUM ("price_per_unit+asc")

}
