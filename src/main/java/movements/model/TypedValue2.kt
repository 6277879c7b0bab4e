/*
 * Tags one string value with the MovementColumn it belongs to.
 */
package movements.model

class TypedValue2(
    val type: MovementColumn,
    val value: String
)
