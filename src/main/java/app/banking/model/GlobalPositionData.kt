package app.banking.model

import com.google.gson.annotations.SerializedName as Alias

/**
 * Cards, loans and financing are separate nullable lists. Loans and financing both use Contract.
 */
class GlobalPositionData(@Alias("cards") val cards: List<Card2>?,
                         @Alias("loans") val loans: List<Contract>?,
                         @Alias("financing") val financing: List<Contract>?,
                         @Alias("customer") val customer: PersonalData?) {

}
