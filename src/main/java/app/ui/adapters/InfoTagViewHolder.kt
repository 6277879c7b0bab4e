package app.ui.adapters

import android.view.View
import adapters2.DataBinder
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AllergenBinding
import app.coupon2.loadAppImage
import com.vellarix.crfmobile.ecommerce.model.InfoTag

class InfoTagViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), DataBinder<InfoTag> {

    private val binding = AllergenBinding.bind(itemView)

    override fun bind(data: InfoTag) {
        // With no icon the image is cleared, so a recycled view shows no image from another tag.
        data.getInfoTagIcon()?.let { imageResourceId ->
            binding.allergen.loadAppImage(imageResourceId)
        } ?: binding.allergen.setImageDrawable(null)
    }

    /**
     * Each call replaces the view's earlier click listener, so rebinding leaves exactly one.
     */
    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener {
            function()
        }
    }
}
