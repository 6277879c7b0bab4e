/*
 * Provides two composable lambdas, one drawing nothing and one showing the text "Prueba", each
 * calling a private object's render function.
 */
package app.ui3

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

private object PruebaPreviews {

    private object EmptyContent {
        @Composable
        fun render() {}
    }

    private object PruebaText {
        @Composable
        fun render() {
            Text(
                "Prueba"
            )
        }
    }

    val emptyContent: @Composable (() -> Unit) = { EmptyContent.render() }

    val pruebaContent: @Composable (() -> Unit) = { PruebaText.render() }

}
