/*
 * Holds a transaction's title, subtitle, and debit and credit amounts, all as text.
 */
package app.transaction

class TransactionItem(
val title: String,
val subtitle: String,
val debitAmount: String,
val creditAmount: String
)
