/*
 * Binds a Promotion's name and text into a row and shows a "view more" link only when there is
 * more to see. The link's click action comes from setOnItemClickListener, not from bind.
 */
package adapter

import android.view.View
import adapters2.DataBinder
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ItemNameBinding
import com.evverel.core.data.datasource.remote.network.response.ecommerce.Promotion

@StabilityInferred(parameters = 0)
class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Promotion> {
  private val binding = ItemNameBinding.bind(itemView)

  override fun bind(promotion: Promotion) {
    binding.textName.text = promotion.name
    binding.textDescription.text = promotion.text

    // The link is hidden only when both description and url are null or empty.
    val shouldShowAllPromotions = promotion.description.isNullOrEmpty() && promotion.url.isNullOrEmpty()
    binding.textViewMore.visibility = if (shouldShowAllPromotions) View.GONE else View.VISIBLE
  }

  fun setOnItemClickListener(function: () -> Unit) {
    binding.textViewMore.setOnClickListener {
      function()
    }
  }
}
