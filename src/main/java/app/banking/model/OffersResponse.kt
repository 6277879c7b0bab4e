package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * The offers property reads the "listaOfertas" key and stays private. Entries must be present
 * because its type is not nullable.
 */
class OffersResponse(@Alias("entries") val entries: HashMap<String, String>,
                     @Alias("listaOfertas") private val offers: LoanOffers?) {

}
