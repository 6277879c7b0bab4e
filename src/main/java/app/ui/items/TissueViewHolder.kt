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
     * A null logo skips loading, so a recycled row keeps its previous logo.
     */
    override fun bind(tissueInfo: TissueInfo){
        tissueInfo.logo?.let { logo->
            binding.tissueInfoImage.loadImageWithOkHttp(logo)
        }
    }

    /**
     * The whole row takes the click, not just the logo image.
     */
    fun onItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener{
            function()
        }
    }
}
