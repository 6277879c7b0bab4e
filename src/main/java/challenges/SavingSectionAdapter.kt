/*
 * Feeds the saving-flag grid. Every section uses the same item layout, and holders come from the
 * SavingSectionListAdapter factory, so each cell binds through SavingSectionViewHolder.
 */
package challenges

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.ChallengeSection

class SavingSectionAdapter(
    list: List<ChallengeSection>
) : SavingSectionListAdapter<ChallengeSection>(list) {

    override fun resolveItemType(position: Int, value: ChallengeSection): Int =
        R.layout.item_progress_saving_challenge


    override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
        SavingSectionListAdapter.SavingSectionViewHolderFactory.createViewHolder(view)
}
