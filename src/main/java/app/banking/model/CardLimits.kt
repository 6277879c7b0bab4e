package app.banking.model

/**
 * Card cash and credit figures are kept as nullable Ints. Insurance code, switch flag and error
 * code are strings. Every field is private, so values are only reachable through deserialization
 * or reflection.
 */
class CardLimits(
    @f8.c("limiteContado") private val cashLimit: Int? = null,
    @f8.c("disponibleContado") private val cashAvailable: Int? = null,
    @f8.c("deudaContado") private val cashDebt: Int? = null,
    @f8.c("lineaCredito") private val creditLine: Int? = null,
    @f8.c("disponibleCredito") private val creditAvailable: Int? = null,
    @f8.c("mensualidad") private val monthlyPayment: Int? = null,
    @f8.c("deudaCredito") private val creditDebt: Int? = null,
    @f8.c("mensualidadDomiciliada") private val directDebitPayment: Int? = null,
    @f8.c("saldoContado") private val cashBalance: Int? = null,
    @f8.c("saldoCredito") private val creditBalance: Int? = null,
    @f8.c("porcentajeSeguro") private val insurancePercentage: Int? = null,
    @f8.c("codigoSeguro") private val insuranceCode: String? = null,
    @f8.c("flagBasculacion") private val switchFlag: String? = null,
    @f8.c("preautorizacionContado") private val cashPreauthorization: Int? = null,
    @f8.c("preautorizacionCredito") private val creditPreauthorization: Int? = null,
    @f8.c("reciboContado") private val cashReceipt: Int? = null,
    @f8.c("codError") private val errorCode: String? = null
)
