package app.banking.model

/**
 * Purchase settings; amount and its bounds are strings, not numbers.
 */
class Purchase(
    @f8.c("enabled") val enabled: Boolean? = null,
    @f8.c("amount") val amount: String? = null,
    @f8.c("maxValue") val maxValue: String? = null,
    @f8.c("minValue") val minValue: String? = null,
    @f8.c("widthdrawal") val withdrawal: Boolean? = null
)
