/*
 * Enumerates twelve banking features as fixed constants in the global position package.
 */
package globalposition

enum class BankingFeature {
    PUT_OFF_BUYS,
    PROGRAMMABLE_BUYS,
    REQUEST_MONEY,
    EXTEND_LIMIT,
    LOANS,
    FINANCING,
    CONSUMER_FINANCING,
    PAYMENT_PROTECTION,
    LOAN_TRACKING,
    FUSION,
    SEE_EXTRACTS,
    REMEMBER_PIN;
}
