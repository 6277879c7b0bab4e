/*
 * Shows gift cards as selectable cards with a radio button and a coloured outline. The incoming
 * responses are mapped once into a parallel list of GiftCard objects that hold the selection flag.
 * Binding reads that flag, and a tap sets it and reports the card and its position to the
 * listener. deselectItem clears a flag and rebinds that row.
 */
package app.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coupon2.getAppColor
import app.factory.GiftCardListPresenter
import com.google.android.material.card.MaterialCardView
import com.evverel.core.data.datasource.remote.network.response.session.profile.GiftCardResponse
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.giftcardpayment.GiftCard

class GiftCardSelectAdapter(private val giftCards: ArrayList<GiftCardResponse>,
                            private val listener: GiftCardListPresenter.GiftCardListView) :
    RecyclerView.Adapter<GiftCardSelectAdapter.GiftCardSelectViewHolder>() {

    /**
     * Holds selection flags by index, parallel to giftCards. It stays null until the first view
     * holder is created with a non-empty list.
     */
    private var cardList: List<GiftCard>? = null

    fun GiftCardResponse.toGiftCard(): GiftCard {
        return GiftCard(this.cardId, this.balance, this.favourite ?: false)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GiftCardSelectViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_my_gift_carts, viewGroup, false)
        // Builds the selection state once, with the first card preselected
        if (cardList == null && giftCards.isNotEmpty()) {
            cardList = giftCards.map { it.toGiftCard() }
            cardList!![0].isSelected = true
        }
        return GiftCardSelectViewHolder(view)
    }

    override fun onBindViewHolder(holder: GiftCardSelectViewHolder, position: Int) {
        // The outline is dark blue for a selected card and white otherwise; for example, right
        // after creation only position 0 is dark blue.
        val selected = cardList?.get(position)?.isSelected
        if (!selected!!) {
            holder.cardView.strokeColor = getAppColor(R.color.white)
        } else {
            holder.cardView.strokeColor = getAppColor(R.color.dark_blue_carrefour)
        }
        // A tap sets this card's flag but clears no other; deselectItem is the way to unset one
        // and redraw its row.
        holder.cardView.setOnClickListener {
            holder.radioButton.isChecked = true
            cardList!![position].isSelected = true
            listener.showGiftCard(giftCards[position], position)
            holder.cardView.strokeColor = getAppColor(R.color.dark_blue_carrefour)
        }
        holder.infoText.text = giftCards[position].cardId
        val button = holder.radioButton
        button.isChecked = cardList!![position].isSelected
    }

    override fun getItemCount(): Int {
        return giftCards.size
    }

    fun deselectItem(position: Int) {
        cardList!![position].isSelected = false
        notifyItemChanged(position)
    }

    class GiftCardSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val infoText: TextView = itemView.findViewById(R.id.textInfo)
        val radioButton: RadioButton = itemView.findViewById(R.id.itemRadio)
        val cardView: MaterialCardView = itemView.findViewById(R.id.card_view)
    }
}
