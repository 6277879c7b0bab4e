/*
 * Shows club cards as a single-choice list in which one card, matched by card number, can be
 * marked as selected. The only shared state is selectedCardId, which both binding and
 * findSelectedCard read. Each bind first clears the recycled row with resetHolder, then fills it
 * in one of two ways. Cards whose binding is "INVITED" get the shared-card texts. Other cards get
 * the image of their card type.
 */
package ui.clubcard

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.ClubCard
import logging.Logger2

class ClubCardSelectAdapter(private val cardsList: List<ClubCard>, private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds a card number, not a position. It stays null until setSelectedCardId is called, and
     * while it is null no row is checked.
     */
    private var selectedCardId: String? = null

    override fun getItemCount(): Int {
        return cardsList.size
    }

    /**
     * Clears every field the bind sets, so that nothing from the row's previous card stays visible
     * if binding stops partway through.
     */
    fun resetHolder(holder: ClubCardSelectHolder) {
        holder.selectedRadio.isSelected = false
        holder.nameText.text = ""
        holder.numberText.text = ""
        holder.infoText.text = ""
        holder.logoImage.setImageDrawable(null)
        holder.invitedLayout.visibility = View.GONE
        holder.invitedMessageText.text =
            Html.fromHtml(context.getString(R.string.club_card_item_invited_message))
    }


    fun getCard(position: Int): ClubCard {
        return cardsList[position]
    }

    /**
     * Needs setSelectedCardId to have been called first; while selectedCardId is null the !!
     * throws. If several cards share the number, the last of them is returned.
     */
    fun findSelectedCard(): ClubCard? {
        return cardsList.lastOrNull { it.number.contentEquals(selectedCardId!!) }
    }

    /**
     * Only stores the id. The adapter sends no change notification, so rows already on screen show
     * the new choice only when they are bound again.
     */
    fun setSelectedCardId(cardId: String) {
        selectedCardId = cardId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder: ClubCardSelectHolder = holder as ClubCardSelectHolder
        // Any exception in this block is logged and swallowed. The row then keeps the reset values
        // plus whatever was set before the failure.
        try {
            resetHolder(holder)
            val card = cardsList[position]
            holder.selectedRadio.isChecked =
                selectedCardId != null && card.number.contentEquals(selectedCardId!!)
            holder.numberText.text = card.number
            if (card.binding.contentEquals("INVITED")) {
                holder.nameText.text = context.getString(R.string.invited_club_card_name)
                // logo shown for invited cards
                holder.logoImage.setImageResource(2131231276)
                holder.infoText.setText(R.string.club_card_item_info_shared)
                // The invited message appears only under the invited card that is currently
                // selected. An invited card that is not selected keeps it hidden.
                holder.invitedLayout.visibility =
                    if (selectedCardId != null && card.number.contentEquals(selectedCardId!!)) View.VISIBLE else View.GONE
            } else {
                holder.nameText.text = context.getString(R.string.club_card_name)
                // A null typedCardType throws here. The catch below logs it, and the row keeps the
                // reset logo and info text.
                holder.logoImage.setImageResource(card.typedCardType!!.longImage)
                holder.infoText.setText(R.string.club_card_item_info)
                holder.invitedLayout.visibility = View.GONE
            }
        } catch (exception: Exception) {
            Logger2.e(
                Logger2.LogLevel.ERROR,
                ClubCardSelectAdapter::class.java.simpleName + " onBind",
                exception.message.orEmpty()
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.club_card_element, parent, false)
        return ClubCardSelectHolder(view)
    }

    /**
     * Finds the row's views in club_card_element once, when the holder is created, and exposes the
     * ones the adapter fills on each bind.
     */
    class ClubCardSelectHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val contentLayout: LinearLayout
        val selectedRadio: RadioButton
        val nameText: TextView
        val numberText: TextView
        val infoText: TextView
        val logoImage: ImageView
        val invitedLayout: ConstraintLayout

        val invitedMessageText: TextView

        init {
            contentLayout =
                view.findViewById<LinearLayout>(R.id.club_card_item_content)
            selectedRadio =
                view.findViewById<RadioButton>(R.id.club_card_item_selected)
            nameText =
                view.findViewById<TextView>(R.id.club_card_item_name)
            numberText =
                view.findViewById<TextView>(R.id.club_card_item_number)
            infoText =
                view.findViewById<TextView>(R.id.club_card_item_info)
            logoImage =
                view.findViewById<ImageView>(R.id.club_card_item_logo)
            invitedLayout =
                view.findViewById<ConstraintLayout>(R.id.club_card_item_invited_content)
            invitedMessageText = view.findViewById(R.id.club_card_item_invited_message)
        }
    }
}
