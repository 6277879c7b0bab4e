/*
 * Pairs a nullable movement with a nullable changeOfPeriod string.
 */
package movements.model

class MovementChange(
    val movement: Movement?,
    val changeOfPeriod: String?,
)
