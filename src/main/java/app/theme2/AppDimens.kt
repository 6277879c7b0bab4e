package app.theme2

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing constants, exposed read-only through getters.
 */
object AppDimens {

    /**
     * spacing8 has no getter and is reachable only inside this object.
     */
    private val spacing2 = 2.dp
    private val spacing6 = 6.dp
    private val spacing8 = 8.dp

    fun getSpacing6(): Dp {
        return spacing6
    }

    fun getSpacing2(): Dp {
        return spacing2
    }

    /** Elevation of raised surfaces such as text fields. */
    val elevation: Dp = 4.dp
}
