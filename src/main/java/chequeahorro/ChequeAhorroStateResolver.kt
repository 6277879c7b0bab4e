package chequeahorro

import app.cheque2.RewardStatus
import com.vellarix.crfmobile.model.Alsavik
import java.util.Locale

/**
 * The savings cheque's state as the home and store cards show it, read from the customer's
 * alsavik: a gift received (Gifted until accepted, then Shipped), an emitted or redeemed cheque
 * (Available), a cheque being calculated (Preparing), the balance gathered so far (Accumulated),
 * else nothing yet (DiscoverClubPerks).
 */
class ChequeAhorroStateResolver {

    data class State(
        val rewardStatus: RewardStatus,
        val resetAcceptance: Boolean = false,
        val refreshAlsavik: Boolean = false,
    )

    fun resolve(alsavik: Alsavik, selnoraEnabled: Boolean, accepted: Boolean): State {
        val gift = alsavik.checkZum?.givenSelnora
        if (selnoraEnabled && gift != null && gift.amountInCents > 0) {
            val amount = formatCents(gift.amountInCents)
            return if (accepted) State(RewardStatus.Shipped(amount)) else State(RewardStatus.Gifted(amount))
        }
        val check = alsavik.check
        val status = when {
            alsavik.existCheck() && check != null -> RewardStatus.Available(formatCents(check.amountInCents), check.endRedemption)
            alsavik.checkTimeSlot?.isInCalculation() == true -> RewardStatus.Preparing
            alsavik.hasPositiveBalance() -> RewardStatus.Accumulated(formatCents(alsavik.balance!!.balanceInCents))
            else -> RewardStatus.DiscoverClubPerks
        }
        // A gift no longer there clears an earlier acceptance, so the next gift is offered again.
        return State(status, resetAcceptance = accepted)
    }

    private fun formatCents(cents: Int): String = String.format(Locale("es", "ES"), "%.2f €", cents / 100.0)
}
