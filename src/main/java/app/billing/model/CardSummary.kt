/*
 * Carries card display data; id, number and the invoice dates are private, so they cannot be read
 * from outside the class.
 */
package app.billing.model

class CardSummary(
    private val id: String,
    private val number: String,
    val shortNumber: String,
    val roleText: String,
    val statusText: String,
    private val startInvoiceDate: String,
    private val endInvoiceDate: String,
    val cardImageResource: Int,
    val cardStatusIcon: Int
)
