/*
 * Reads a string-to-string entries map and, under the listaOfertas key, private loan offers.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class OffersResponse(@SerializedName("entries") val entries: HashMap<String, String>,
                     @SerializedName("listaOfertas") private val offers: LoanOffers?) {

}
