/*
 * Renders one reward row and chooses its status from two flags. bind fills the image, texts and
 * struck-through price, and bindStatus sets the status text, icon, colour and which button is
 * visible. The adapter attaches one action to both buttons through setOnClickListeners.
 */
package app.loyalty2

import adapters2.DataBinder
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding2.RewardCardBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setInvisible
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.Reward

class RewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), DataBinder<Reward> {
    private val binding = RewardCardBinding.bind(itemView)

    // Both buttons trigger the same action
    fun setOnClickListeners(function: () -> Unit) {
        binding.exchangeRewardButton.setOnClickListener { function() }
        binding.seeRewardButton.setOnClickListener { function() }
    }

    /**
     * The unitsActive check comes first, so a reward past its limit shows the limit status even
     * when pointsActive is true. For example, unitsActive false with pointsActive true gives the
     * limit text and the see button.
     */
    private fun bindStatus(reward: Reward) {
        when {
            !reward.unitsActive -> { // Hit the limit
                showUnavailableState()
                binding.statusText.text = itemView.context.getString(R.string.reward_item_status_limit)
                showSeeButton()
            }
            reward.pointsActive -> {
                showAvailableState()
                binding.statusText.text = itemView.context.getString(R.string.reward_item_status_available)
                showExchangeButton()
            }
            else -> { // Does not have enough points
                showUnavailableState()
                binding.statusText.text = itemView.context.getString(R.string.reward_item_status_points)
                showSeeButton()
            }
        }
    }

    /**
     * Every branch sets both the icon and the colour, so a reused row always replaces what the
     * previous reward left.
     */
    private fun showAvailableState() {
        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_points_card_available, 0, 0, 0)
        binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.carrefourGreen))
    }

    private fun showUnavailableState() {
        binding.statusText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_points_card_unavailable, 0, 0, 0)
        binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.grey_subtitle))
    }

    /**
     * Each button method sets both buttons, so only one of them is shown and a recycled row never
     * keeps the other state's button.
     */
    private fun showExchangeButton() {
        binding.exchangeRewardButton.show()
        binding.seeRewardButton.setInvisible()
    }

    private fun showSeeButton() {
        binding.exchangeRewardButton.setInvisible()
        binding.seeRewardButton.show()
    }

    override fun bind(reward: Reward) {
        val imageReward = binding.rewardImage

        imageReward.loadImage(reward.imageList)

        binding.nameText.text = reward.name
        binding.descriptionText.text = reward.description

        bindStatus(reward)

        binding.pointsText.text = reward.others
        binding.priceText.text = reward.price
        // The strike-through flag is ORed into the existing paint flags, which keeps the other
        // flags. Binding again leaves it set.
        binding.priceText.paintFlags = binding.priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

}
