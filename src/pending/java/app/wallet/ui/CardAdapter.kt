package app.wallet.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapters2.BaseListAdapter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.Card
import com.vellarix.crfmobile.model.ClubCard

/**
 * The constructor viewType fixes one holder kind for the whole list: 0 gives plain cards and any
 * other value gives club cards. The item type T has to match that choice, or the casts on click
 * and select fail.
 */
abstract class CardAdapter<T>(
    list: List<T>,
    private val viewType: Int,
    private val onClickCard: (Card) -> Unit,
    private val onClickClubCard: (ClubCard) -> Unit
) : BaseListAdapter<T>(list) {
    private fun dispatchCardClick(position: Int) {
        onClickCard(items[position] as Card)
    }
    private fun dispatchClubCardClick(position: Int) {
        onClickClubCard(items[position] as ClubCard)
    }

    /**
     * Uses the same mapping of 0 versus any other value that onCreateViewHolder applies.
     */
    object CardHolderFactory {
        fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> CardViewHolder(view)
                else -> ClubCardHolder(view)
            }
        }
    }

    /**
     * Returns only 0 or 1, so onCreateViewHolder receives 0 exactly when the constructor viewType
     * was 0.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewType == 0) {
            return 0
        } else {
            return 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (viewType == 0) {
            val holder = holder as CardViewHolder
            // Captures the bound position, so the click reports the item at that index in the list
            // when the click happens.
            holder.setOnCardClick { dispatchCardClick(position) }
        } else {
            val holder = holder as ClubCardHolder
            holder.setOnClubCardClick { dispatchClubCardClick(position) }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.default_card_list_item, parent, false)

        if (viewType == 0) {
            return CardViewHolder(view)
        } else {
            return ClubCardHolder(view)
        }
    }

    /**
     * Clears every selection first, so at most one card stays selected; a card not in the list
     * leaves none selected.
     */
    fun selectCard(card: Card) {
            (getItems() as List<Card>).map { it.isSelected = false }
            (getItems() as List<Card>).firstOrNull { it == card }?.isSelected = true
            // Redraws every row, because both the old and the new selected rows change.
            notifyDataSetChanged()
    }

    fun selectClubCard(card: ClubCard) {
            (getItems() as List<ClubCard>).map { it.isSelected = false }
            (getItems() as List<ClubCard>).firstOrNull { it == card }?.isSelected = true
            notifyDataSetChanged()
    }


}
