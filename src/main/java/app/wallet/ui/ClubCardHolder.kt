/*
 * Binds a ClubCard into the same row layout used for payment cards. The title and image are chosen
 * by the card's binding and type, and then the selection highlight is applied. The adapter sets
 * the click callback separately through setOnClubCardClick.
 */
package app.wallet.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.CardItemBinding
import app.coupon2.setGone
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ClubCard

class ClubCardHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<ClubCard> {
    private val binding = CardItemBinding.bind(itemView)

    /**
     * When binding is "OWNER", the owner image is set first and then replaced by type: "08" and
     * "12" each swap in their own image, while any other type keeps the first one. Any other
     * binding value, including null, gets the invited-card title and image. The expiration view is
     * hidden in every case.
     */
    private fun bindClubCard(card: ClubCard) {
        // the numbers are drawable resource ids
        if (card.binding == "OWNER") {
            binding.cardName.text = binding.root.context.getString(R.string.club_card_name)
            binding.cardImage.setImageResource(2131231273)
            if (card.type == "08") {
                binding.cardImage.setImageResource(2131231277)
            }
            if (card.type == "12") {
                binding.cardImage.setImageResource(R.drawable.card_club_baby)
            }
        } else {
            binding.cardName.text = binding.root.context.getString(R.string.invited_club_card_name)
            binding.cardImage.setImageResource(2131231276)
        }
        binding.cardNumber.text = card.number
        binding.cardExpirationDate.setGone()
    }

    /**
     * Follows the same rule as the payment card row: the radio button and the border follow
     * isSelected, and both branches set a background so recycled rows are reset.
     */
    private fun bindSelection(card: ClubCard) {
        binding.selectCardRadio.isChecked = card.isSelected
        if (card.isSelected) {
            binding.card.background = ResourcesCompat.getDrawable(
                binding.root.context.resources,
                R.drawable.border_blue_button_2dp,
                null
            )
        } else {
            binding.card.background = ResourcesCompat.getDrawable(
                binding.root.context.resources,
                R.drawable.border_disabled_button_2dp,
                null
            )
        }
    }

    override fun bind(data: ClubCard) {
        bindClubCard(data)
        bindSelection(data)
    }

    /**
     * Replaces the previous listener on each bind, so only the latest callback fires.
     */
    fun setOnClubCardClick(functionClubCard: () -> Unit) {
        binding.card.setOnClickListener {
            functionClubCard.invoke()
        }
    }
}
