/*
 * Builds the two navigation actions that leave the reward screen: forward to the confirm-reward
 * destination, and back toward the points-card detail destination. The companion factories return
 * private NavDirections data classes, and each of those writes its fields into a new Bundle
 * whenever arguments is read. The detail action repeats the key and nullability layout of the
 * exchange-result screen's detail action.
 */
package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard
import com.vellarix.crfmobile.model.points_cards.Reward
import java.io.Serializable

class RewardFragmentDirections2 private constructor() {
  /**
   * This action carries no title, so its Bundle holds only pointsCardId and reward.
   */
  private data class ActionRewardFragmentToConfirmRewardFragment(
    public val pointsCardId: String,
    public val reward: Reward
  ) : NavDirections {
    public override val actionId: Int = R.id.action_rewardFragment_to_confirmRewardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pointsCardId", this.pointsCardId)
        // Whether reward is stored as Parcelable or Serializable depends only on the Reward class.
        // Every instance therefore takes the same branch.
        if (Parcelable::class.java.isAssignableFrom(Reward::class.java)) {
          result.putParcelable("reward", this.reward as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Reward::class.java)) {
          result.putSerializable("reward", this.reward as Serializable)
        } else {
          throw UnsupportedOperationException("${Reward::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Any of the three fields may be null, and each null is put into the Bundle under its key.
   */
  private data class ActionRewardFragmentToPointsCardDetailFragment(
    public val pointsCardId: String?,
    public val title: String?,
    public val pointsCard: PointsCard?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_rewardFragment_to_pointsCardDetailFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pointsCardId", this.pointsCardId)
        result.putString("title", this.title)
        // The cast is to a nullable Parcelable, so a null pointsCard passes through instead of
        // failing the cast.
        if (Parcelable::class.java.isAssignableFrom(PointsCard::class.java)) {
          result.putParcelable("pointsCard", this.pointsCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PointsCard::class.java)) {
          result.putSerializable("pointsCard", this.pointsCard as Serializable?)
        } else {
          // This exception is reached only if PointsCard implements neither interface, and it is
          // raised on every arguments read.
          throw UnsupportedOperationException("${PointsCard::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The two parameters map one-to-one to the private class's fields, which is why neither may be
     * null.
     */
    @CheckResult
    public fun actionToConfirmReward(pointsCardId: String, reward: Reward): NavDirections =
        ActionRewardFragmentToConfirmRewardFragment(pointsCardId, reward)

    /**
     * Nullable parameters let callers build this action even when no card id, title or card is at
     * hand.
     */
    @CheckResult
    public fun actionToPointsCardDetail(
      pointsCardId: String?,
      title: String?,
      pointsCard: PointsCard?
    ): NavDirections = ActionRewardFragmentToPointsCardDetailFragment(pointsCardId, title, pointsCard)
  }
}
