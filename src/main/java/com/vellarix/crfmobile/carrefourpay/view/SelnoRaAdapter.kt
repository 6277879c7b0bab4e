/*
 * Lists the `GivenSelnora` entries as checkable rows and reports each change of a row's check
 * state. The adapter only reads the list it was given. Each row writes its new state into its own
 * `GivenSelnora` object, and the next bind of that row restores the state from that object.
 */
package com.vellarix.crfmobile.carrefourpay.view

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SelnoraItemBinding
import app.coupon2.inflateLayout
import text.format.formatAmount
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.selnora.GivenSelnora

class SelnoRaAdapter(
    private val listItems: List<GivenSelnora>,
    private val selnoRaChanged: (GivenSelnora) -> Unit
) : RecyclerView.Adapter<SelnoRaAdapter.SelnoRaViewHolder>() {

    /**
     * The row count always equals the list size. The list is never copied, so later changes to it
     * show only after a notify call.
     */
    override fun getItemCount() : Int = listItems.size

    override fun onBindViewHolder(
        holder: SelnoRaViewHolder,
        position: Int
    ) = holder.bind(listItems[position], selnoRaChanged)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelnoRaViewHolder = SelnoRaViewHolder(parent.inflateLayout(R.layout.row_select_selnora))

    class SelnoRaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SelnoraItemBinding = SelnoraItemBinding.bind(itemView)

        fun bind(data: GivenSelnora, onClickSelnoRa: (GivenSelnora) -> Unit) {
            binding.apply {
                // The amount is shown in currency units. For example, `amountInCents` 1250 becomes
                // 12.5 and then the text "12.5", which `formatAmount` formats before it is put
                // into the title string.
                selnoraTitle.text =
                    itemView.context.getString(
                        R.string.select_selnora_view_component_title,
                        (data.amountInCents / 100.0).toString().formatAmount()
                    )
                selnoraCheckbox.setOnCheckedChangeListener(null)
                selnoraCheckbox.isChecked = data.selected
                // The old listener is cleared and the new one set after isChecked, so setting the stored
                // state does not fire the callback for the previous item bound to a recycled row.
                selnoraCheckbox.setOnCheckedChangeListener { button, checked -> bindCheckChange(data, onClickSelnoRa, button, checked) }
            }
        }

        private fun bindCheckChange(data: GivenSelnora, onClickSelnoRa: (GivenSelnora) -> Unit, button: CompoundButton, checked: Boolean) {
            // The state is stored on the item itself, so the checkbox keeps its value when the row
            // is recycled and bound again.
            data.selected = checked
            onClickSelnoRa(data)
        }
    }
}
