/*
 * Draws one category link row: its label, a text color and a selection indicator, chosen by
 * whether the link is current and whether its label is "Ofertas". The adapter calls
 * setClickListener on each bind, and bind fills the views from the link.
 */
package adapter

import android.view.View
import adapters2.DataBinder
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ChildLinkItemBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.EcommCategoryLink

@StabilityInferred(parameters = 0)
class CategoryLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        DataBinder<EcommCategoryLink> {

    private val binding = ChildLinkItemBinding.bind(itemView)

    /**
     * Each call replaces the row's previous listener, so a recycled row only fires the handler
     * from its latest bind.
     */
    fun setClickListener(functionLinkClick: () -> Unit) {
        itemView.setOnClickListener {
            functionLinkClick.invoke()
        }
    }

    private fun bindCategory(data: EcommCategoryLink) {
        with(binding) {
            linkName.text = data.displayName
            // An empty display name hides the label entirely, removing its space from the layout.
            linkName.visibility =
                if (data.displayName.isEmpty()) View.GONE else View.VISIBLE
            if (data.currentCategory) {
                // The "Ofertas" label keeps the same red accent color whether or not it is
                // current; every other label switches between circle_border_dark when current and
                // carrefourMain when not.
                if (data.displayName != "Ofertas") {
                    linkName.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.circle_border_dark
                        )
                    )
                    selectedIndicator.visibility = View.VISIBLE
                    selectedIndicator.background =
                        ContextCompat.getDrawable(itemView.context, R.color.circle_border_dark)
                } else {
                    linkName.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.carrefourRed
                        )
                    )
                    selectedIndicator.visibility = View.VISIBLE
                    selectedIndicator.background =
                        ContextCompat.getDrawable(itemView.context, R.color.carrefourRed)
                }

            } else {
                if (data.displayName != "Ofertas") {
                    linkName.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.carrefourMain
                        )
                    )
                    // The indicator still gets its background while unselected, so it shows the
                    // right color as soon as it is made visible again.
                    selectedIndicator.background =
                        ContextCompat.getDrawable(itemView.context, R.color.circle_border_dark)
                    // INVISIBLE rather than GONE keeps the indicator's space, so rows keep the
                    // same height whether selected or not.
                    selectedIndicator.visibility = View.INVISIBLE

                } else {
                    linkName.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.carrefourRed
                        )
                    )
                    selectedIndicator.background =
                        ContextCompat.getDrawable(itemView.context, R.color.carrefourRed)
                    selectedIndicator.visibility = View.INVISIBLE
                }

            }
        }
    }

    override fun bind(data: EcommCategoryLink) {
        bindCategory(data)
    }
}
