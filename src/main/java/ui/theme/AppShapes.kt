/*
 * Supplies the app's Compose shapes. Constructor parameters hold the base shapes, and each one can
 * be overridden. Most default to rounded rectangles with fixed corner radii. The role properties
 * below are getters that either alias a public corner value or build a new shape on each read. The
 * function forms return the same values as the properties of the same name.
 */
package ui.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Предоставляет все необходимые *Shape* для приложения.
 */
@Stable
class AppShapes(

    private val none: Shape = RectangleShape,
    private val circle: Shape = CircleShape,

    val corner06: Shape = RoundedCornerShape(6.dp),
    val corner08: Shape = RoundedCornerShape(8.dp),
    val corner10: Shape = RoundedCornerShape(10.dp),
    private val corner14: Shape = RoundedCornerShape(14.dp),
    val corner16: Shape = RoundedCornerShape(16.dp),
    val corner20: Shape = RoundedCornerShape(20.dp),

    val badge: Shape = RoundedCornerShape(24.dp),

    val cardDate: Shape = RoundedCornerShape(10.dp),

    private val selector: Shape = RoundedCornerShape(10.dp),
    private val suggestions: Shape = RoundedCornerShape(18.dp),

    private val linkMessage: Shape = RoundedCornerShape(10.dp),

    private val alertBanner: Shape = RoundedCornerShape(10.dp),

    private val chatTextField: Shape = RoundedCornerShape(20.dp),

    val recomendations: Shape = RoundedCornerShape(8.dp),

    val button: RoundedCornerShape = RoundedCornerShape(4.dp),

    private val textField: RoundedCornerShape = RoundedCornerShape(4.dp),

    private val cardAction: Shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 20.dp,
    ),

    private val userMessage: Shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomStart = 20.dp,
    ),

    private val clubIAMessage: Shape = RoundedCornerShape(
        topStart = 20.dp,
        topEnd = 20.dp,
        bottomEnd = 20.dp,
    ),
) {
    /** Shapes by role, as the screens read them through AppTheme.shapes. */
    val captionShape: Shape get() = RoundedCornerShape(4.dp)
    /**
     * Card, cardShape, itemShape and medium all read corner08 on each access, so passing a
     * different corner08 changes all four.
     */
    val card: Shape get() = corner08
    val cardShape: Shape get() = corner08
    val itemShape: Shape get() = corner08
    val large: Shape get() = corner16
    val medium: Shape get() = corner08
    val navigationItem: Shape get() = corner20
    /**
     * The Int overload takes percentages, so 50 percent of the shorter side gives fully rounded
     * ends: a chip 40dp tall gets 20dp radii.
     */
    val pill: Shape get() = RoundedCornerShape(50)
    val rounded: Shape get() = corner16
    /**
     * This is not tied to any constructor parameter, so callers cannot override it, and it has the
     * same 4dp radius as captionShape.
     */
    val small: Shape get() = RoundedCornerShape(4.dp)

    /**
     * Each function returns its same-named property; button hands back the constructor's
     * RoundedCornerShape widened to Shape.
     */
    fun button(): Shape = button
    fun captionShape(): Shape = captionShape
    fun card(): Shape = card
    fun cardShape(): Shape = cardShape
    fun itemShape(): Shape = itemShape
    fun navigationItem(): Shape = navigationItem
    fun rounded(): Shape = rounded
    fun small(): Shape = small
}
