/*
 * Lists gift cards in a RecyclerView. An entry flagged as an added card is drawn as an add tile,
 * and every other entry shows its card id and, if it is a favourite, a default mark. Taps go to
 * the listener: showError for the add tile, and showGiftCard with the card otherwise.
 */
package app.wallet.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.setGone
import app.coupon2.show
import app.factory.CardPaymentPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.giftcardpayment.GiftCard

class GiftCardListAdapter(
    private var cardsList: List<GiftCard>,
    private val listener: CardPaymentPresenter.View2)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gift_card_list, parent, false)
        return GiftCardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myHolder = holder as GiftCardViewHolder
        val card = cardsList[position]
        // Resets every toggled view to the plain-card state first, because a recycled holder may
        // still carry the add-tile or favourite state of its last position.
        show(myHolder.mEan)
        setGone(myHolder.isDefaultCard)
        setGone(myHolder.addLayout)
        show(myHolder.mLogo)
        if (card.isAddedCard) {
            setGone(myHolder.mEan)
            setGone(myHolder.isDefaultCard)
            show(myHolder.addLayout)
            setGone(myHolder.mLogo)
        } else {
            myHolder.mEan.text = card.cardId
            if (card.favourite) {
                show(myHolder.isDefaultCard)
            }
        }
        // The handler captures this position's card and replaces the one set at any earlier bind
        // of this holder.
        myHolder.view.setOnClickListener {
            if (card.isAddedCard) {
                listener.showError()
            } else {
                listener.showGiftCard(card)
            }
        }
    }

    override fun getItemCount(): Int {
        return cardsList.size
    }
}
