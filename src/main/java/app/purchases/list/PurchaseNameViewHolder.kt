/*
 * Shows a PurchasesItem by writing its name into the yearText view. bind keeps no state between
 * calls.
 */
package app.purchases.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.YearTextBinding
import com.vellarix.crfmobile.model.PurchasesItem

class PurchaseNameViewHolder(view: View) : RecyclerView.ViewHolder(view),
    DataBinder<PurchasesItem> {
    private val binding: YearTextBinding = YearTextBinding.bind(view)

    override fun bind(data: PurchasesItem) {
        binding.yearText.text = data.name
    }
}
