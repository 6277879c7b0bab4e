/*
 * Names the four movement columns that TypedValue2 uses to tag values.
 */
package movements.model

enum class MovementColumn {
    COMMERCE_NAME, MOVEMENT_TYPE, DATE, AMOUNT
}
