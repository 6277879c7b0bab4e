package app.search.model

/**
 * Search suggestion model class.
 *
 * @param type [SuggestionType]  Return the type of the search
 * @param name [String] Return the name of the suggestion
 */
class SearchSuggestion(val name: String, val type: SuggestionType) {

    /**
     * Marks where a suggestion came from: a past search, a trend, or a next-query hint.
     */
    enum class SuggestionType {
        LAST_SEARCH, TREND, NEXTQUERY
    }
}
