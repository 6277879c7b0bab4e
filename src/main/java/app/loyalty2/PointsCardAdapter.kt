/*
 * Adapts a list for RecyclerView whose rows are PointsCardViewHolder items. A tap anywhere on a
 * row casts that row's item to PointsCard and passes it to onClick.
 */
package app.loyalty2

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.points_cards.PointsCard

abstract class PointsCardAdapter<T : Any>(
    list: List<T>,
	private val onClick: (PointsCard) -> Unit
) : BaseListAdapter<T>(list) {

	object PointsCardViewHolderFactory {
		fun create(view: View): RecyclerView.ViewHolder = PointsCardViewHolder(view)
	}

	private fun notifyPointsCardClick(position: Int) {
        onClick(items[position] as PointsCard)
	}

	/**
	 * The base binding runs first, and then the row's click listener captures the position it was
	 * bound at.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		super.onBindViewHolder(holder, position)
		(holder as PointsCardViewHolder).setOnItemClickListener { notifyPointsCardClick(position) }
	}
}
