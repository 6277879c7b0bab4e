package app.cheque2

/**
 * The state of the customer's savings cheque as the home, store and catalogue cards show it:
 * amount is the display amount, date the validity (Available) or the day it comes (ComingSoon).
 */
sealed class RewardStatus(open val amount: String = "") {
    data class Available(override val amount: String, val date: String) : RewardStatus(amount)
    data class Accumulated(override val amount: String) : RewardStatus(amount)
    object Preparing : RewardStatus()
    data class ComingSoon(val date: String) : RewardStatus()
    object DiscoverClubPerks : RewardStatus()
    data class Shipped(override val amount: String) : RewardStatus(amount)
    data class Gifted(override val amount: String) : RewardStatus(amount)
}
