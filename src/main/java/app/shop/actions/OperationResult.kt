/*
 * Two-valued outcome of an operation: either SUCCESS or ERROR.
 */
package app.shop.actions

enum class OperationResult {
    SUCCESS,
    ERROR
}
