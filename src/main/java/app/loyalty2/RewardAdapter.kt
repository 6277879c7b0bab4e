/*
 * Adapts a list for RecyclerView with RewardViewHolder rows. Both of a row's buttons report the
 * tapped item and its position to onClick.
 */
package app.loyalty2

import adapters2.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.points_cards.Reward
import android.view.View

abstract class RewardAdapter<T : Any>(
    list: List<T>,
    private val onClick: (Reward, Int) -> Unit
) : BaseListAdapter<T>(list) {

	object RewardViewHolderFactory {
		fun create(view: View): RecyclerView.ViewHolder = RewardViewHolder(view)
	}

	/**
	 * An item that is not a Reward is skipped, so tapping it calls nothing.
	 */
	private fun notifyRewardClick(position: Int) {
		(items[position] as? Reward)?.let { onClick(it, position) }
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// A holder of any other type gets no listener.
		super.onBindViewHolder(holder, position)
		(holder as? RewardViewHolder)?.setOnClickListeners { notifyRewardClick(position) }
	}
}
