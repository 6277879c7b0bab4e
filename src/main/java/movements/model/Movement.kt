/*
 * Immutable record of one movement, holding its texts as strings, four Boolean flags and an icon
 * as a drawable resource id.
 */
package movements.model

import androidx.annotation.DrawableRes

class Movement(
    val date: String,
    val name: String,
    val amount: String,
    val amountInOriginCurrency: String,
    val role: String,
    val isPending: Boolean,
    val movementType: String,
    @param:DrawableRes
    val hasMovementIcon: Int,
    val isRead: Boolean,
    val isDateVisible: Boolean,
    val isDeferAllowed: Boolean,
)
