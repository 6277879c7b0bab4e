/*
 * Shows ECommPermanent entries as checkable rows with a name, an image and a border that marks
 * selection, and passes each tap to the caller. Assigning listItems redraws the whole list. Each
 * row's checked look comes only from the item's selected flag at bind time, so a tap has a lasting
 * effect only once the caller updates the items and reassigns the list.
 */
package adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckableItemBinding
import app.coupon2.inflateLayout
import app.coupon2.loadImageBasic
import app.coupon2.setVisibleIf
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.ECommPermanent
import kotlin.properties.Delegates

@SuppressLint("NotifyDataSetChanged")
class BioPreferencesAdapter(
    listItems: List<ECommPermanent>,
    private val onClickItem: (item: ECommPermanent) -> Unit
) : RecyclerView.Adapter<BioPreferencesAdapter.BioPreferencesViewHolder>() {

    /**
     * Every assignment, even of an equal list, triggers a full notifyDataSetChanged.
     */
    var listItems: List<ECommPermanent> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: BioPreferencesViewHolder, position: Int) {
        holder.apply {
            bind(listItems[position])
            binding.apply {
                // The checkbox and the whole row report the same item, so either tap target
                // produces one callback to onClickItem.
                checkbox.setOnClickListener {
                    onClickItem(listItems[position])
                }
                container.setOnClickListener {
                    onClickItem(listItems[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BioPreferencesViewHolder {
        val layoutInflater = parent.inflateLayout(R.layout.item_preferences_bio)
        return BioPreferencesViewHolder(layoutInflater)
    }

    class BioPreferencesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val binding: CheckableItemBinding = CheckableItemBinding.bind(view)

        /**
         * Sets the body background on every bind, so a recycled view never keeps the previous
         * item's border.
         */
        private fun updateCheckedBackground(isChecked: Boolean) {
            if (isChecked) {
                binding.clBody.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.border_blue_button_2dp)
            } else {
                binding.clBody.background =
                    ContextCompat.getDrawable(itemView.context, R.drawable.border_all)
            }
        }

        /**
         * A null item binds as unchecked, with the unselected border and an empty image URL.
         */
        fun bind(item: ECommPermanent?) {
            binding.apply {
                tvName.text = item?.text
                image.loadImageBasic(item?.imageUrl ?: "")
                checkbox.isChecked = item?.selected ?: false
                updateCheckedBackground(item?.selected ?: false)
                itemView.setVisibleIf(true)
            }
        }
    }
}
