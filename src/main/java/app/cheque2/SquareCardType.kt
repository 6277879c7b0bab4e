package app.cheque2

/**
 * The two card kinds; SquareCard treats anything other than CUPONES as FOLLETOS.
 */
enum class SquareCardType {
    CUPONES,
    FOLLETOS,
}
