/*
 * Gson-mapped cash and credit limits, balances, debts, preauthorizations and insurance values,
 * read from Spanish-named JSON keys into English-named private properties, and nested by
 * LoanOffers under consultaDisponible. Only SerializedName ties each property to its key, so
 * renaming a Kotlin property keeps the JSON mapping intact, while editing an annotation breaks it.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class CardLimits(
    @SerializedName("limiteContado") private val cashLimit: Int? = null,
    @SerializedName("disponibleContado") private val cashAvailable: Int? = null,
    @SerializedName("deudaContado") private val cashDebt: Int? = null,
    @SerializedName("lineaCredito") private val creditLine: Int? = null,
    @SerializedName("disponibleCredito") private val creditAvailable: Int? = null,
    @SerializedName("mensualidad") private val monthlyPayment: Int? = null,
    @SerializedName("deudaCredito") private val creditDebt: Int? = null,
    @SerializedName("mensualidadDomiciliada") private val directDebitPayment: Int? = null,
    @SerializedName("saldoContado") private val cashBalance: Int? = null,
    @SerializedName("saldoCredito") private val creditBalance: Int? = null,
    @SerializedName("porcentajeSeguro") private val insurancePercentage: Int? = null,
    @SerializedName("codigoSeguro") private val insuranceCode: String? = null,
    @SerializedName("flagBasculacion") private val switchFlag: String? = null,
    @SerializedName("preautorizacionContado") private val cashPreauthorization: Int? = null,
    @SerializedName("preautorizacionCredito") private val creditPreauthorization: Int? = null,
    @SerializedName("reciboContado") private val cashReceipt: Int? = null,
    @SerializedName("codError") private val errorCode: String? = null
)
