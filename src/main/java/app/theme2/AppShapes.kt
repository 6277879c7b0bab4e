/*
 * Builds one Material Shapes set on first use, with 4 dp corners for small and medium and square
 * corners for large, and returns that same instance to the theme.
 */
package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppShapes {

    private val appShapes: Shapes =
        Shapes(small = RoundedCornerShape(4.dp), medium = RoundedCornerShape(4.dp), large = RoundedCornerShape(0.dp))

    fun getAppShapes(): Shapes {
        return appShapes
    }
}
