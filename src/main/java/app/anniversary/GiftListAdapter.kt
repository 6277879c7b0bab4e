/*
 * Shows a list of gift entries in a RecyclerView, binding each one to a calendar card layout whose
 * button and card switch between an active and an inactive style. The adapter keeps the list in an
 * observed property, so setListItems replaces it and redraws every row. Each holder sends taps on
 * the button and on the whole card to the shared click callback, but only when the item allows
 * clicks.
 */
package app.anniversary

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CalendarCardBinding
import app.coupon2.inflateLayout
import app.coupon2.setImageRes
import app.coupon2.setTextColorRes
import app.coupon2.setTextViewBackgroundColor
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.anniversary.GiftList
import kotlin.properties.Delegates

@SuppressLint("NotifyDataSetChanged")
class GiftListAdapter(
    listItems: List<GiftList>,
    private val onClickItem: (GiftList) -> Unit
) : RecyclerView.Adapter<GiftListAdapter.GiftListViewHolder>() {

    /**
     * Every assignment, even of the same list, fires notifyDataSetChanged and redraws all rows.
     * The value passed to the constructor is stored without a notification.
     */
    private var listItemsDelegate: List<GiftList> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Read-only view of the current list, used for counting and binding; callers change it only
     * through setListItems.
     */
    val listItems: List<GiftList> get() = listItemsDelegate

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: GiftListViewHolder, position: Int) {
        holder.bind(listItems[position], onClickItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftListViewHolder {
        return GiftListViewHolder(parent.inflateLayout(R.layout.item_anniversary))
    }

    fun setListItems(list: List<GiftList>) {
        listItemsDelegate = list
    }

    class GiftListViewHolder(view: View): RecyclerView.ViewHolder(view) {
        private val binding = CalendarCardBinding.bind(view)

        private fun setButtonText(text: String) {
            binding.button.text = text
        }

        /**
         * Both branches set the same seven properties, so a recycled holder never keeps the look
         * of the item it showed before. The padding values are raw pixels, as View.setPadding
         * takes them.
         */
        private fun setButtonActive(buttonActive: Boolean) {
            with(binding) {
                if (buttonActive) {
                    button.setBackgroundResource(R.drawable.button_blue_carrefour)
                    button.textSize = 14f
                    button.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                    button.setPadding(32, 0, 32, 0)
                    cardViewText.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.carrefourLink))
                    tvCalendar.setTextColorRes(R.color.white)
                    ivCalendar.setImageRes(R.drawable.ic_calendar_white)
                } else {
                    button.setTextViewBackgroundColor(R.color.transparent)
                    button.textSize = 10f
                    button.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourBtnPrimaryHover))
                    button.setPadding(0, 0, 0, 0)
                    cardViewText.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.black_squeeze))
                    tvCalendar.setTextColorRes(R.color.carrefourMain)
                    ivCalendar.setImageRes(R.drawable.ic_calendar_blue)
                }
            }
        }

        /**
         * Nullable Boolean flags count only when exactly true, so a missing buttonActive gives the
         * inactive style and a missing buttonClickable clears the listeners. A null buttonText
         * shows an empty button.
         */
        fun bind(item: GiftList?, onClickItem: (GiftList) -> Unit) {
            if (item != null) {
                binding.tvCalendar.text = item.text
                setButtonActive(item.buttonActive == true)
                setButtonText(item.buttonText ?: "")
                if (item.buttonClickable == true) {
                    binding.button.setOnClickListener { onClickItem(item) }
                    binding.root.setOnClickListener { onClickItem(item) }
                } else {
                    // A recycled holder must not keep the listeners of a previous item
                    binding.button.setOnClickListener(null)
                    binding.root.setOnClickListener(null)
                }
            }
        }
    }
}
