package app.card2

/**
 * An entry of a movement list: an optional movement and an optional change of period.
 *
 * @property movement The [app.card2.Movement] of this entry, if any.
 * @property changeOfPeriod The change of period of this entry, if any.
 */
class MovementRecord(
    val movement: Movement?,
    val changeOfPeriod: String?
)
