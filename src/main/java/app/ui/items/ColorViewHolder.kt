/*
 * Binds a Color to a swatch row: the pantone image is loaded only when it is non-null, and the
 * selected flag switches both the background drawable and the visibility of a selection marker,
 * while a separate setter installs the row's click callback.
 */
package app.ui.items

import android.view.View
import adapters2.DataBinder
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ColorSwatchBinding
import app.coupon2.loadImageIfNotEmpty
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.ecommerce.model.Color

class ColorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Color> {
    private val binding = ColorSwatchBinding.bind(itemView)

    override fun bind(color: Color) {
        val pantone = color.pantone
        if (pantone != null) {
            binding.imageColor.loadImageIfNotEmpty(itemView.context, pantone)
        }

        if(color.selected) {
            binding.imageColor.setBackgroundResource(R.drawable.bg_item_fashion_selected)
            binding.viewSelected.visibility = View.VISIBLE
        } else {
            binding.imageColor.setBackgroundResource(R.drawable.bg_item_fashion)
            // INVISIBLE rather than GONE keeps the marker's space, so the swatch keeps the same
            // size whether or not it is selected.
            binding.viewSelected.visibility = View.INVISIBLE
        }

    }

    fun setSelectListener(functionSelect: () -> Unit){
        itemView.setOnClickListener {
            functionSelect()
        }
    }
}
