package club.telsanor

import com.vellarix.crfmobile.model.ClubCard

/**
 * The club card choice a payment screen offers (refuel options, club card list): the default card,
 * the customer's own and bound cards, and the card picked to replace the default.
 */
interface CardSelectionListener {
    fun getDefaultClubCard(): ClubCard?

    fun setDefaultClubCard(clubCard: ClubCard?)

    fun getBravoTro(): List<ClubCard>?

    fun getBindedBravoTro(): List<ClubCard>?
}
