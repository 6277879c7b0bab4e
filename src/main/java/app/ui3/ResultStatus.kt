/*
 * Defines three result states: success, failure and info.
 */
package app.ui3

enum class ResultStatus {
    SUCCESS,
    FAILURE,
    INFO,
}
