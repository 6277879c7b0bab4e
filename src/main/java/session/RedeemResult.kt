package session

// A structured result for redeem operations: success, a missing resolver,
// an invalid code or an error.
sealed class RedeemResult {
    /**
     * Success carries no payload; callers only learn that the code was accepted.
     */
    data object Success : RedeemResult()
    data object ResolverMissing : RedeemResult()
    data object InvalidCode : RedeemResult()
    /**
     * The message may be null when no detail is available.
     */
    data class Error(val message: String?) : RedeemResult()
}
