/*
 * Shows one TissueInfo logo in a row and lets the adapter attach a tap handler to the whole row.
 */
package app.ui.items

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TissueInfoImageBinding
import app.coupon2.loadImageWithOkHttp
import com.vellarix.crfmobile.ecommerce.model.TissueInfo

class TissueViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), DataBinder<TissueInfo> {
    
    private val binding = TissueInfoImageBinding.bind(itemView)

    /**
     * A null logo skips loading and clears the image.
     */
    override fun bind(tissueInfo: TissueInfo){
        val logo = tissueInfo.logo
        if (logo != null) {
            binding.tissueInfoImage.loadImageWithOkHttp(logo)
        } else {
            // Clearing is needed because holders are recycled; without it, a row with no logo
            // would keep the previous item's image.
            binding.tissueInfoImage.setImageDrawable(null)
        }
    }

    fun onItemClickListener(function: () -> Unit) {
        // Unlike ImageViewHolder, the listener is set on itemView, so a tap anywhere in the row
        // counts.
        itemView.setOnClickListener{
            function()
        }
    }
}
