/*
 * Names three savings states: New, ExpiringSoon and Default.
 */
package app.home5

enum class SavingsStatus {
    New,
    ExpiringSoon,
    Default
}
