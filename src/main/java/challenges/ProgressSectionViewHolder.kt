/*
 * Shows one section's spent amount, formatted and trimmed. A null spent leaves textSpent
 * untouched, so a recycled cell can keep an earlier section's text.
 */
package challenges

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SpentBinding
import app.convert.toAmount
import com.vellarix.crfmobile.model.challenges.ChallengeSection

class ProgressSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<ChallengeSection> {

    private val binding = SpentBinding.bind(itemView)

    override fun bind(section: ChallengeSection) {
        section.spent?.let {
            binding.textSpent.text = it.toAmount().toString().trim()
        }
    }

}
