package app.checkout.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AllergenBinding
import app.coupon2.loadAppImage
import adapters2.DataBinder
import com.vellarix.crfmobile.model.checkout.AllergenRecommendedProduct

class AllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<AllergenRecommendedProduct>{
    private val binding = AllergenBinding.bind(itemView)

    override fun bind(allergen: AllergenRecommendedProduct) {
        allergen.getAllergenIcon()?.let {
            // When the icon is null, a recycled row keeps its previous image.
            binding.allergen.loadAppImage(it.toInt())
        }
    }

    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener { function() }
    }
}
