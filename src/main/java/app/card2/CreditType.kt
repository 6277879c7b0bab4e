/*
 * Three constants that classify a LineOfCredit through its type field.
 */
package app.card2

enum class CreditType {
    DEBIT_IMM,
    DEBIT_EOM,
    CREDIT,
}
