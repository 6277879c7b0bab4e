/*
 * Three outcomes: success, loading, or an error carrying an integer message.
 */
package agreements

sealed class PrivacyResult {
    object SuccessResult : PrivacyResult()
    data class Error(val message: Int) : PrivacyResult()
    object LoadingResult : PrivacyResult()
}
