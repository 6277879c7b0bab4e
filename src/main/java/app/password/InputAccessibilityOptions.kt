package app.password

import androidx.compose.runtime.Immutable

/**
 * Configuration for accessibility options.
 *
 * @property titleDescription Accessibility description for the title
 * @property textFieldDescription Accessibility description for the field
 * @property shouldFocusOnError Focus automatically on error (defaults to true)
 * @property enableLiveRegion Enables live region for automatic announcements (defaults to false)
 */
@ConsistentCopyVisibility
@Immutable
data class InputAccessibilityOptions internal constructor(
    public val titleDescription: String? = null,
    public val textFieldDescription: String? = null,
    public val shouldFocusOnError: Boolean = true,
    public val enableLiveRegion: Boolean = false,
) {
    /**
     * Overrides the generated toString with a differently prefixed name; update manually when
     * fields change.
     */
    override fun toString(): String =
        "MarcelInputAccessibilityOptions(titleDescription=$titleDescription, " +
            "textFieldDescription=$textFieldDescription, shouldFocusOnError=$shouldFocusOnError, " +
            "enableLiveRegion=$enableLiveRegion)"
}
