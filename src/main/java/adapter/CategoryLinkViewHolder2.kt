/*
 * Shows one category link as a name inside a card. The text colour and border are chosen from the
 * link's current and child-descendant flags. The adapter sets the row's click hook separately,
 * through setOnClickAction, on each bind.
 */
package adapter

import adapters2.DataBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ParentLinkItemBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink

class CategoryLinkViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<EcommCategoryLink> {
    private val binding = ParentLinkItemBinding.bind(itemView)

    /**
     * Replaces any earlier listener on the whole row, so only the action from the latest bind
     * stays active.
     */
    fun setOnClickAction(functionLinkClick: () -> Unit) {
        itemView.setOnClickListener {
            functionLinkClick()
        }
    }

    override fun bind(data: EcommCategoryLink) {
        applyStyle(data)
    }

    /**
     * An empty display name hides the text, but the colour and border branch below still runs.
     */
    private fun applyStyle(data: EcommCategoryLink) {
        binding.parentLinkName.text = data.displayName
        binding.parentLinkName.visibility = if (data.displayName.isEmpty()) View.GONE else View.VISIBLE
        // Branches are tried in order, and the first three require currentCategory or the
        // "Ofertas" name. Every branch sets both the text colour and the background.
        when {
            // A current link with child descendants off gets dark text and a dark border.
            data.currentCategory && !data.childDescendantEnabled && data.displayName != "Ofertas" -> {
                binding.parentLinkName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.circle_border_dark))
                binding.parentLinkCard.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.border_all_dark
                    )
            }
            // A current link with child descendants on gets the same dark text but the white
            // border. This is the state that enableCurrentChildDescendant in the adapter produces.
            data.currentCategory && data.childDescendantEnabled && data.displayName != "Ofertas" -> {
                binding.parentLinkName.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.circle_border_dark)
                )
                binding.parentLinkCard.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.border_all_white
                    )
            }
            // This branch sets the red text colour and the white border, which also resets
            // recycled views.
            data.displayName == "Ofertas" -> {
                binding.parentLinkName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.carrefourRed))
                binding.parentLinkCard.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.border_all_white
                    )
            }
            else -> {
                // Any link that is not current and not named "Ofertas" gets the main colour with
                // the white border.
                binding.parentLinkName.setTextColor(ContextCompat.getColor(binding.root.context, R.color.carrefourMain))
                binding.parentLinkCard.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.border_all_white
                    )
            }
        }
    }
}
