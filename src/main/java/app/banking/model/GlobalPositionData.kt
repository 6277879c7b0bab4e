/*
 * Gathers cards, loans, financing contracts and customer data from one JSON object, with loans and
 * financing sharing the Contract type.
 */
package app.banking.model

import com.google.gson.annotations.SerializedName

class GlobalPositionData(@SerializedName("cards") val cards: List<Card2>?,
                         @SerializedName("loans") val loans: List<Contract>?,
                         @SerializedName("financing") val financing: List<Contract>?,
                         @SerializedName("customer") val customer: PersonalData?) {

}
