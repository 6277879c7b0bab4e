/*
 * Maps each currency to its symbol and back; fromSymbol returns null for unknown symbols.
 */
package app.currency

enum class Currency(val symbol: String) {
    EURO("€"),
    DOLLAR("$");
    companion object {
        private val map = Currency.entries.associateBy(Currency::symbol)
        fun fromSymbol(value: String) = map[value]
    }
}
