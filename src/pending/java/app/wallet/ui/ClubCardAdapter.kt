package app.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ClubCard

/**
 * Holds the list it is given without copying, so changes to that list show up only after a notify
 * call from outside.
 */
class ClubCardAdapter(cardsList: List<ClubCard>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val cards: List<ClubCard> = cardsList

    override fun getItemCount(): Int {
        return cards.size
    }

    fun getCard(position: Int): ClubCard {
        return cards[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ClubCardViewHolder

        // Runs on every bind, so a recycled row always has a grey add image whatever it showed
        // before.
        holder.desaturateAddImage()

        val card = cards[position]
        // A null card type never matches, so such a card is shown with the share layout.
        if (card.typedCardType?.code == ClubCard.CardType.ADDCARD.code) {
            holder.addLayout.visibility = View.VISIBLE
            holder.shareLayout.visibility = View.GONE
        } else {
            holder.addLayout.visibility = View.GONE
            holder.shareLayout.visibility = View.VISIBLE
            holder.removeClubCardRadio.visibility = View.GONE

            // drawable resource id
            holder.logoImage.setImageResource(2131231276)
            holder.eanText.text = card.number
        }

        // Both branches set the default marker, because a recycled row keeps whatever visibility
        // it had last.
        if(card.defaultCardApp) {
            holder.defaultCardImage.show()
        }else{
            holder.defaultCardImage.setGone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.club_card_list_element, parent, false)
        return ClubCardViewHolder(view)
    }
}
