/*
 * Holds two stored composable lambdas that draw the start text label and the vector icon through
 * their shared instances.
 */
package app.ui4

import androidx.compose.runtime.Composable

internal class ButtonIconComposables {

    companion object {
        val instance = ButtonIconComposables()
    }

    val startTextLambda: @Composable (() -> Unit) = {
        StartTextLabel.instance.Content()
    }

    val vectorIconLambda: @Composable (() -> Unit) = {
        VectorIconLabel.instance.Content()
    }
}
