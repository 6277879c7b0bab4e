/*
 * Lists a filter's options as checkbox rows. Text colour shows whether each option is selected,
 * and each checkbox tap is reported to OptionListener with a selected or not-selected action tag.
 * When setFiltersBlocked is on, unchecked boxes are disabled, so only options already checked can
 * still be changed. Assigning listItems redraws every row.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckboxValueBinding
import app.coupon2.inflateLayout
import app.coupon2.capitalize
import app.coupon2.setTextColorRes
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Options
import action.ProductAction
import kotlin.properties.Delegates

class OptionsAdapter(listItems: List<Options>, private val listener: OptionListener
): RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {
    var listItems: List<Options> by Delegates.observable(listItems) { _, _, _ ->
        notifyDataSetChanged()
    }
    /**
     * Read only when a row binds, and setFiltersBlocked does not notify, so rows already shown
     * change only after their next bind.
     */
    private var filtersBlocked = false

    override fun getItemCount() = listItems.size

    /**
     * Item ids and view types both equal the position. Each position therefore has its own view
     * type, and a holder is not reused for another position.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemViewType(position: Int) = position

    fun setFiltersBlocked(blockFilters: Boolean) {
        filtersBlocked = blockFilters
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // A null optionSelected counts as not selected.
        holder.bind(listItems[position], listItems[position].optionSelected ?: false,filtersBlocked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder(
            parent.inflateLayout(R.layout.finder_category_item),
            listener
        )
    }

    class OptionViewHolder(view: View,
                           private val listener: OptionListener)
        : RecyclerView.ViewHolder(view) {
        private val binding = CheckboxValueBinding.bind(view)

        /**
         * selected only sets the text colour; the checkbox state is read from item.optionSelected
         * directly.
         */
        fun bind(item: Options?, selected: Boolean,disableCheckBox: Boolean) {
            if (item != null) {
                /* Titulo de categoria */
                binding.valueText.text = item.text?.capitalize() ?: ""
                binding.valueText.setTextColorRes(
                    if (selected) {
                        R.color.dark_blue_carrefour
                    } else {
                        R.color.carrefourPrimaryText
                    }
                )
                binding.checkBox.isChecked = item.optionSelected == true
                // Blocked and unchecked gives a disabled box. Blocked and checked stays enabled so
                // it can be cleared. When not blocked, the box is always enabled.
                binding.checkBox.isEnabled= !(disableCheckBox && !binding.checkBox.isChecked)
                /* Click en la opciones */
                binding.checkBox.setOnClickListener {
                    // A checkbox toggles before its click listener runs, so a box that has just
                    // become checked sends CATEGORY_IS_SELECTED.
                    if (binding.checkBox.isChecked) {
                        listener.onOptionClicked(
                            item,
                            ProductAction.CATEGORY_IS_SELECTED.value()
                        )
                    } else {
                        listener.onOptionClicked(
                            item,
                            ProductAction.CATEGORY_IS_NOT_SELECTED.value()
                        )
                    }
                }
            }
        }
    }

    interface OptionListener {
        fun onOptionClicked(item: Options, tag: String)
    }
}
