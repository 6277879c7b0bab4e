/*
 * Binds an InfoPrice row: the description text, and a price shown green when it is exactly
 * "GRATIS" and in the primary text colour otherwise.
 */
package app.drive.adapters

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.InfoPrice
import app.binding2.CostInfoBinding

class PriceInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<InfoPrice> {
    private val binding = CostInfoBinding.bind(itemView)

    override fun bind(infoPrice: InfoPrice) {
        with(infoPrice) {
            binding.textInfo.text = text
            // Both branches set the colour because a recycled holder keeps the previous row's
            // colour. The comparison is case-sensitive.
            if (price != "GRATIS") {
                binding.textCost.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourPrimaryText))
            } else {
                binding.textCost.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourGreen))
            }
            binding.textCost.text = price

        }
    }

}
