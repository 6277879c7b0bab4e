/*
 * Exposes composable lambdas that each call the render function of a private object, giving ready
 * content: an empty one, two "ACTION" labels and three IconFab variants whose click handlers do
 * nothing. The three buttons differ only in the arguments they pass: extended, the label lambda,
 * the colors and the icon resource.
 */
package app.ui3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme2.AppColors
import resources.DrawableRes2

internal object ActionPreviews {

    private object EmptyContent {
        @Composable
        fun render() {}
    }

    private object ActionText {
        @Composable
        fun render() {
            Text(
                "ACTION"
            )
        }
    }

    /**
     * Gives a composable that draws nothing, for a parameter that needs content when none should
     * be shown.
     */
    val emptyContent: @Composable (() -> Unit) = { EmptyContent.render() }

    val actionText: @Composable (() -> Unit) = { ActionText.render() }

    /**
     * IconFab without extended, so it takes that parameter's default; the click does nothing.
     */
    private object ButtonOne {
        private fun onClick() {
        }
        @Composable
        fun render() {
            IconFab(
                icon = actionText,
                iconRes = DrawableRes2.actionIcon,
                onClick = ::onClick
            )
        }
    }

    val buttonOneContent: @Composable (() -> Unit) = { ButtonOne.render() }

    /**
     * Draws the same text as ActionText, but as its own object, so ButtonTwo's label comes from a
     * separate lambda.
     */
    private object ActionTextAlt {
        @Composable
        fun render() {
            Text(
                "ACTION"
            )
        }
    }

    val actionTextAlt: @Composable (() -> Unit) = { ActionTextAlt.render() }

    private object ButtonTwo {
        private fun onClick() {
        }
        @Composable
        fun render() {
            // Same as ButtonOne but with extended stated as true, so both cases can be compared.
            IconFab(
                extended = true,
                icon = actionTextAlt,
                iconRes = DrawableRes2.actionIcon,
                onClick = ::onClick
            )
        }
    }

    val buttonTwoContent: @Composable (() -> Unit) = { ButtonTwo.render() }

    private object ButtonThree {
        private fun onClick() {
        }
        @Composable
        fun render() {
            // Unlike the other two buttons, this one passes no icon lambda and sets both colors
            // explicitly.
            IconFab(
                extended = false,
                containerColor = AppColors.accent,
                contentColor = Color.White,
                iconRes = DrawableRes2.accentFabIcon,
                onClick = ::onClick
            )
        }
    }

    val buttonThreeContent: @Composable (() -> Unit) = { ButtonThree.render() }

}
