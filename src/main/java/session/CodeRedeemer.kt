package session

/** Interface for redeeming entered codes */
interface CodeRedeemer {
    /** Redeem an entered code. Returns a RedeemResult. */
    suspend fun redeem(code: String): RedeemResult

    /** Reset the currently active resolver, if any. */
    suspend fun reset(): Result<Unit>
}
