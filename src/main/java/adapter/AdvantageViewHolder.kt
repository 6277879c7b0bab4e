/*
 * Shows one Advantage in a list row: bind copies its image and text into the inflated views, and
 * setOnClickAction puts a click handler on the whole row.
 */
package adapter

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.InfoBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import com.vellarix.crfmobile.ecommerce.model.Advantage

class AdvantageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Advantage> {

    private val binding = InfoBinding.bind(itemView)

    override fun bind(advantage: Advantage) {
        binding.imageInfo.loadImage(advantage.image)
        binding.textInfo.text = advantage.text
    }

    /**
     * Each call replaces the row's earlier listener, so a recycled holder runs only the function
     * set last.
     */
    fun setOnClickAction(function: () -> Unit) {
        itemView.setOnClickListener {
            function()
        }
    }

}
