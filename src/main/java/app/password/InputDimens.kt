package app.password

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

/**
 * Configuration for input dimensions.
 *
 * @property textFieldHeight Input container height
 * @property heightMin Minimum components height
 * @property heightMax Maximum components height
 * @property borderStroke Border thickness
 * @property cornerRadius Corner radius
 */
@ConsistentCopyVisibility
@Immutable
public data class InputDimens(
    val textFieldHeight: Dp,
    val heightMin: Dp,
    val heightMax: Dp,
    val borderStroke: Dp,
    val cornerRadius: Dp,
) {
    /**
     * Replaces the generated toString with a custom prefix; new properties must be added here
     * manually.
     */
    override fun toString(): String =
        "MarcelInputDimens(textFieldHeight=$textFieldHeight, heightMin=$heightMin, heightMax=$heightMax, " +
            "borderStroke=$borderStroke, cornerRadius=$cornerRadius)"
}
