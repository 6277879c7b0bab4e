/*
 * Shows one info tag's icon in a small row and runs a caller-supplied action when the row is
 * tapped. The adapter binds the tag first and then installs the click action for that position.
 */
package app.ecommerce.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import adapters2.DataBinder
import app.binding2.AllergenBinding
import com.vellarix.crfmobile.ecommerce.model.InfoTag

class AllergenViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView), DataBinder<InfoTag> {

    private val binding = AllergenBinding.bind(itemView)

    /**
     * A null icon clears the image, so a recycled holder shows no icon from another tag.
     */
    override fun bind(data: InfoTag) {
        data.getInfoTagIcon()?.let { icon ->
            binding.allergen.setImageResource(icon.toInt())
        } ?: binding.allergen.setImageDrawable(null)
    }

    fun setOnClickListener(function: () -> Unit) {
        // Each call replaces the earlier listener, so only the latest action runs on a tap.
        itemView.setOnClickListener { view -> runOnClick(function, view) }
    }

    private fun runOnClick(action: () -> Unit, v: View) {
        action()
    }
}
