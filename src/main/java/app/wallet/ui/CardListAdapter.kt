/*
 * Lists either payment cards or club cards in one adapter and wires taps so that the tapped card
 * becomes the selection and the listener hears of it. The two public constructors differ only in
 * argument order, and they pass view type 0 or 1. The holder type that CardHolderFactory builds
 * then decides which click path runs.
 */
package app.wallet.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard

/**
 * The payment cards, or the club cards, offered for removal: a tapped card becomes the only
 * selected one and is handed to the listener.
 */
class CardListAdapter private constructor(
    list: List<Any>,
    viewType: Int,
    private val listener: CardSelectionListener
) : CardAdapter<Any>(list, viewType, {}, {}) {

    // context is not used. View type 0 marks a list of payment cards.
    constructor(context: Context, cards: ArrayList<Card>, listener: CardSelectionListener) : this(cards, 0, listener)

    // The swapped argument order is what keeps this overload apart from the Card one, since both
    // lists erase to ArrayList on the JVM. View type 1 marks club cards.
    constructor(cards: ArrayList<ClubCard>, context: Context, listener: CardSelectionListener) : this(cards, 1, listener)

    // Only the callback that matches the list's kind is called. Both take nullable cards, but this
    // adapter always passes one.
    interface CardSelectionListener {
        fun onCardSelected(paymentCard: Card?)
        fun onClubCardSelected(clubCard: ClubCard?)
    }

    // Every item uses the same layout resource, whatever its kind.
    override fun resolveItemType(position: Int, item: Any): Int = R.layout.default_card_list_item

    // The view type passed here picks the holder class, and that class in turn picks the click
    // path in onBindViewHolder.
    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        CardHolderFactory.createViewHolder(view, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The base class binds first. The click handler is then set on the holder it bound.
        super.onBindViewHolder(holder, position)
        when (holder) {
            is CardViewHolder -> holder.setOnCardClick {
                // The cast matches the holder kind, because a payment list only produces
                // CardViewHolder.
                val card = items[position] as Card
                // Selection is updated before the listener is called, so the listener sees the
                // card already selected.
                selectCard(card)
                listener.onCardSelected(card)
            }
            is ClubCardHolder -> holder.setOnClubCardClick {
                // A club list only produces ClubCardHolder, so this cast matches its items.
                val card = items[position] as ClubCard
                selectClubCard(card)
                // The listener runs after selectClubCard, the same order as the payment path.
                listener.onClubCardSelected(card)
            }
        }
    }
}
