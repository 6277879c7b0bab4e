/*
 * Draws one size option in one of three visual states and forwards taps to a callback that the
 * adapter sets.
 */
package app.ui.items

import adapters2.DataBinder
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.SizeItem
import app.binding2.SizeSelectionBinding

class SizeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView), DataBinder<SizeItem> {
    
    private val binding = SizeSelectionBinding.bind(itemView)

    override fun bind(size: SizeItem) {
        binding.textSize.text = size.value

        // Availability takes priority over selection: an unavailable size gets the unavailable
        // background and silver text even when selected is true.
        if (size.availability){
            if(size.selected){
                binding.textSize.setBackgroundResource(R.drawable.bg_item_fashion_selected)
                binding.viewSelected.visibility = View.VISIBLE
            }
            else{
                binding.textSize.setBackgroundResource(R.drawable.bg_item_fashion)
                // INVISIBLE rather than GONE keeps the marker's space in the layout, whichever
                // state is shown.
                binding.viewSelected.visibility = View.INVISIBLE
            }
            // Text colour is set in both branches because a recycled row would otherwise keep the
            // colour from the previous size it showed.
            binding.textSize.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.carrefourBlackText
                )
            )
        }
        else{
            binding.textSize.setBackgroundResource(R.drawable.bg_item_fashion_size_unavailable)
            binding.viewSelected.visibility = View.INVISIBLE
            binding.textSize.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.silver_chalice
                )
            )
        }
    }


    fun onItemClickListener(functionSelect: () -> Unit) {
        // The listener covers the whole row and does not check availability, so taps on
        // unavailable sizes still reach the callback.
        itemView.setOnClickListener{
            functionSelect()
        }
    }

}
