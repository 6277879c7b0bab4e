/*
 * Feeds the spent-amount grid. Every section uses the same item layout, and holders come from the
 * ProgressSectionListAdapter factory, so each cell binds through ProgressSectionViewHolder.
 */
package challenges

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.ChallengeSection

class ProgressSectionAdapter(list: List<ChallengeSection>) :
    ProgressSectionListAdapter<ChallengeSection>(list) {

    override fun resolveItemType(position: Int, value: ChallengeSection): Int =
        R.layout.item_progress_challenge

    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        ProgressSectionListAdapter.ProgressSectionViewHolderFactory.createViewHolder(view)

}
