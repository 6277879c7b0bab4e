/*
 * Row holder for one allergen tag. bind looks up the tag's icon, stores it back on the tag, and
 * shows it in the allergen image view. setOnClick puts a tap action on that same view.
 */
package app.lists.adapter

import adapters2.DataBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AllergenBinding
import com.vellarix.crfmobile.ecommerce.model.InfoTag

class AllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<InfoTag> {

    private val binding = AllergenBinding.bind(itemView)

    fun setOnClick(functionAllergens: () -> Unit) {
        binding.allergen.setOnClickListener {
            functionAllergens()
        }
    }

    override fun bind(data: InfoTag) {
        val image = data.getInfoTagIcon()
        data.image = image
        // With no icon the view keeps the drawable it already had.
        image?.let {
            binding.allergen.setImageDrawable(ContextCompat.getDrawable(itemView.context, it))
        }
    }
}
