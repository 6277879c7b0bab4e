/*
 * Shows one InfoTag as an icon inside a RecyclerView row and forwards taps on it to a callback.
 * bind looks up the icon, writes it back onto the tag, then draws it. The click callback is set
 * apart from bind, and each later call replaces the earlier listener.
 */
package app.listing

import adapters2.DataBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AllergenBinding
import com.vellarix.crfmobile.ecommerce.model.InfoTag

class AllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<InfoTag> {

    /**
     * Icons without an infoTagIcon have their drawable cleared, so a recycled holder shows no
     * drawable from another tag.
     */
    private fun AllergenBinding.bindTag(data: InfoTag){
        data.getInfoTagIcon()?.let { tag ->
            allergen.setImageDrawable(ContextCompat.getDrawable(itemView.context, tag))
        } ?: allergen.setImageDrawable(null)
    }

    private val binding: AllergenBinding = AllergenBinding.bind(itemView)

    override fun bind(data: InfoTag) {
        // Binding changes the tag itself: its image field now holds the looked-up icon.
        data.image = data.getInfoTagIcon()

        binding.bindTag(data)
    }

    fun setOnAllergenClickListener(
        functionAllergens: () -> Unit
    ) {
        binding.allergen.setOnClickListener {
            functionAllergens()
        }
    }
}
