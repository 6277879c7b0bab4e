/*
 * After the base class's own bind step for a row, wires that row's join button, close icon and
 * info text to the caller's join, leave and scan callbacks. Each tap reads the item at the bound
 * position and casts it to Challenge. Every holder this adapter binds must be a
 * ChallengeViewHolder, and every item must be a Challenge, or the casts throw.
 */
package challenges

import adapters2.BaseListAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellarix.crfmobile.model.challenges.Challenge

abstract class ChallengeAdapter<T>(
    list: List<T>,
    private val onJoinClick: (Challenge) -> Unit,
    private val onLeaveClick: (Challenge) -> Unit,
    private val onScanClick: (Challenge) -> Unit
) : BaseListAdapter<T>(list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as ChallengeViewHolder).apply {
            // The lambdas capture the position from bind time, so a tap reads items at that index
            // until the row is bound again.
            setOnJoinClickListener { invokeJoinClick(position) }
            setOnCloseClickListener { invokeLeaveClick(position) }
            setOnSecondaryClickListener { invokeScanClick(position) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeJoinClick(position: Int) =
        onJoinClick(items[position] as Challenge)

    @Suppress("UNCHECKED_CAST")
    private fun invokeLeaveClick(position: Int) =
        onLeaveClick(items[position] as Challenge)

    @Suppress("UNCHECKED_CAST")
    private fun invokeScanClick(position: Int) =
        onScanClick(items[position] as Challenge)

    object ChallengeViewHolderFactory {
        fun createViewHolder(view: View): RecyclerView.ViewHolder = ChallengeViewHolder(view)
    }
}
