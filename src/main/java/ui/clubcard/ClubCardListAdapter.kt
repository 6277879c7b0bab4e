/*
 * Shows a list of club cards, each row inflated from club_card_list_element and held by a
 * ClubCardListHolder. The isFromAccount flag picks one of two binding modes. In account mode the
 * card image goes through loadDrawableWithPlaceholder. Otherwise the image is set directly and a
 * default-card badge is shown or hidden.
 */
package ui.clubcard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.loadDrawableWithPlaceholder
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ClubCard

class ClubCardListAdapter(
    private val cardsList: List<ClubCard>,
    private val context: Context,
    private val isFromAccount: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return cardsList.size
    }

    fun getCard(position: Int): ClubCard {
        return cardsList[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val clubCardHolder: ClubCardListHolder = holder as ClubCardListHolder
        val card = cardsList[position]
        // Account mode returns early, so the default-card badge is never shown or hidden here and
        // keeps whatever visibility the layout or a recycled row gives it.
        if(isFromAccount) {
            clubCardHolder.mLogo.loadDrawableWithPlaceholder(
                card.typedCardType?.longImage ?: R.drawable.tarjeta_club
            )
            clubCardHolder.eanText.text = card.number
            return
        }
        // Outside the account screen, a null typedCardType also falls back to the generic club
        // card image.
        clubCardHolder.mLogo.setImageResource(card.typedCardType?.longImage ?: R.drawable.tarjeta_club)
        clubCardHolder.eanText.text = card.number
        // Both branches set the badge's visibility because rows are recycled; a row that last
        // showed a default card must hide the badge for a non-default one.
        if(card.defaultCardApp)
            clubCardHolder.isDefaultCard.show()
        else
            clubCardHolder.isDefaultCard.setGone()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.club_card_list_element, parent, false)
        return ClubCardListHolder(view)
    }
}
