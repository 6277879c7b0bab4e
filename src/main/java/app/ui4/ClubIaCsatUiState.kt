/*
 * Immutable feedback-form state whose computed properties decide when submission is allowed.
 */
package app.ui4

data class ClubIaCsatUiState(
    val selectedOption: FeedbackOption? = null,
    val feedbackText: String = "",
    val maxCharacters: Int = 150,
    val isSubmitted: Boolean = false,
    val isLoading: Boolean = false,
    val isFinished: Boolean = false
) {
    val isOverLimit: Boolean get() = feedbackText.length > maxCharacters

    /**
     * Example: with the default limit of 150, a 151-character text blocks submission even when an
     * option is selected.
     */
    val canSubmit: Boolean
        get() = selectedOption != null && !isOverLimit && !isLoading
}
