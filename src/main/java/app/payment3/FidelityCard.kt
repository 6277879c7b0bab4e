/*
 * Gson-mapped holder for a card's last four fidelity digits.
 */
package app.payment3

import com.google.gson.annotations.SerializedName

class FidelityCard(
    @SerializedName("lastFourFidelityDigits")
    private val lastFourFidelityDigits: String,
)
