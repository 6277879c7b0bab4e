/*
 * Two-valued result that toOutcome returns for authentication status checks.
 */
package app.mapper2

enum class Outcome {
    SUCCESS,
    ERROR
}
