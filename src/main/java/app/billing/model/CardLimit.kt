/*
 * Holds the display values of one card limit, with percent stored as a Float.
 */
package app.billing.model

class CardLimit(
    val type: String,
    val available: String,
    val spent: String,
    val percent: Float,
    val limit: String
)
