/*
 * Shows a sale note whose text color marks whether it can be tapped: carrefourMain when clickable
 * is true, grey_subtitle when it is false. Click handling is attached separately through
 * setClickListener.
 */
package adapter

import android.view.View
import adapters2.DataBinder
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TextInfoBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.SaleInfo

@StabilityInferred(parameters = 0)
class SaleInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<SaleInfo> {
    private val binding = TextInfoBinding.bind(itemView)
    override fun bind(saleInfo: SaleInfo) = with(binding) {
        textInfo.text = saleInfo.text
        if (saleInfo.clickable) {
            textInfo.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.carrefourMain
                )
            )
        } else {
            textInfo.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.grey_subtitle
                )
            )
        }

    }

    /**
     * The listener is attached whether or not the note is clickable; only the text color reflects
     * that flag.
     */
    fun setClickListener(function: () -> Unit) {

        itemView.setOnClickListener {
            function.invoke()
        }
    }

}
