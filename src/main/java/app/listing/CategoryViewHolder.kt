/*
 * Binds one category link: it sets the name text and picks one of two pairs of text color and
 * background by the selected flag. A tap anywhere on the row calls the callback.
 */
package app.listing

import adapters2.DataBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ParentLinkItemBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.OrderCategory

class CategoryViewHolder(itemView: View)
    : RecyclerView.ViewHolder(itemView), DataBinder<OrderCategory> {

    private val binding: ParentLinkItemBinding = ParentLinkItemBinding.bind(itemView)

    /**
     * The listener covers the whole row, not only the name text.
     */
    fun setOnLinkClickListener(functionLinkClick: () -> Unit) {
        itemView.setOnClickListener {
            functionLinkClick()
        }
    }

    override fun bind(data: OrderCategory) {
        binding.bindCategory(data)
    }

    /**
     * Both branches set the text color and the card background, so a recycled row never keeps the
     * style of a previously selected category.
     */
    private fun ParentLinkItemBinding.bindCategory(data: OrderCategory) {
        parentLinkName.text = data.name

        if (data.selected) {
            parentLinkName.setTextColor(
                ContextCompat.getColor(root.context, R.color.circle_border_dark)
            )
            parentLinkCard.background = ContextCompat.getDrawable(itemView.context, R.drawable.border_all_dark)
        } else {
            parentLinkName.setTextColor(
                ContextCompat.getColor(root.context, R.color.carrefourMain)
            )
            parentLinkCard.background = ContextCompat.getDrawable(itemView.context, R.drawable.border_all_white)
        }
    }

}
