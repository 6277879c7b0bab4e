/*
 * Holds one points card row. bind fills the image, name and points line from a PointsCard, and
 * setOnItemClickListener lets the adapter attach a tap handler to the whole row.
 */
package app.loyalty2

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.PointsCardBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard

class PointsCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<PointsCard> {
    private val binding = PointsCardBinding.bind(itemView)

    override fun bind(pointsCard: PointsCard) {
        val imagePointCard = binding.imagePointCard

        imagePointCard.loadImage(pointsCard.imageList)

        binding.textName.text = pointsCard.name
        // The points value is passed as the format argument of the points_card_item_points string
        // resource.
        binding.textPoints.text = itemView.context.getString(R.string.points_card_item_points, pointsCard.points)
    }

    fun setOnItemClickListener(function: () -> Unit) {
        itemView.setOnClickListener { function() }
    }

}
