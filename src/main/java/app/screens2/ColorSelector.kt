/*
 * Gives the color a header destination carries, as a function reference.
 */
package app.screens2

import androidx.compose.ui.graphics.Color

object ColorSelector {

    fun selectColor(it: HeaderDestination): Color = it.color

}
