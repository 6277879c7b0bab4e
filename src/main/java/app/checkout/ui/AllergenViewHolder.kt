/*
 * Shows one allergen icon per RecyclerView row and exposes a tap callback that the adapter sets
 * again on every bind.
 */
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
        val icon = allergen.getAllergenIcon()
        if (icon != null) {
            binding.allergen.loadAppImage(icon.toInt())
        } else {
            // When the icon is null, the recycled row's previous image is cleared.
            binding.allergen.setImageDrawable(null)
        }
    }

    /**
     * setOnClickListener replaces the row's earlier listener, so rebinding a recycled row does not
     * stack callbacks.
     */
    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener { function() }
    }
}
