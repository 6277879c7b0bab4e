/*
 * Shows one section's saving amount and a flag icon. The flag is full when filled is true, which
 * ChallengeViewHolder sets before binding this grid. A false or null filled shows the empty flag,
 * and a null saving shows the text "null".
 */
package challenges

import adapters2.DataBinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.SavingOverlayBinding
import app.convert.toAmount
import app.coupon2.loadAppImage
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.ChallengeSection

class SavingSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    DataBinder<ChallengeSection> {

    private val binding = SavingOverlayBinding.bind(itemView)

    override fun bind(section: ChallengeSection) {
        binding.textSaving.text = section.saving?.toAmount().toString()
        if(section.filled == true) binding.imageSaving.loadAppImage(R.drawable.icon_flag) else binding.imageSaving.loadAppImage(R.drawable.icon_flag_empty)
    }

}
