/*
 * Builds the two navigation actions that leave the exchange-reward result screen: one toward the
 * points-card detail destination and one toward the reward destination. Callers use the companion
 * factories, which wrap their arguments in private data classes implementing NavDirections. A
 * NavController then reads actionId to pick the action and arguments to fill the destination's
 * Bundle. The string keys written there are the names under which each value travels.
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

/**
 * The private constructor means this class is never instantiated; only the companion factories are
 * used.
 */
class ExchangeRewardResultFragmentDirections private constructor() {
  /**
   * Every field is nullable, so this action can be built without a card id, title or card.
   */
  private data class ActionExchangeRewardResultFragmentToPointsCardDetailFragment(
    public val pointsCardId: String?,
    public val title: String?,
    public val pointsCard: PointsCard?
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_exchangeRewardResultFragment_to_pointsCardDetailFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments, so changing one returned Bundle does
        // not affect this object or later reads.
        val result = Bundle()
        result.putString("pointsCardId", this.pointsCardId)
        result.putString("title", this.title)
        // The branch depends on the PointsCard class, not the value. A null pointsCard still puts
        // the key, holding null.
        if (Parcelable::class.java.isAssignableFrom(PointsCard::class.java)) {
          result.putParcelable("pointsCard", this.pointsCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PointsCard::class.java)) {
          result.putSerializable("pointsCard", this.pointsCard as Serializable?)
        } else {
          // The exception is thrown when arguments is read, not when the directions object is
          // created.
          throw UnsupportedOperationException("${PointsCard::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Unlike the detail action, pointsCardId and reward are non-null here. Only title may be stored
   * as null.
   */
  private data class ActionExchangeRewardResultFragmentToRewardFragment(
    public val pointsCardId: String,
    public val title: String?,
    public val reward: Reward
  ) : NavDirections {
    public override val actionId: Int = R.id.action_exchangeRewardResultFragment_to_rewardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pointsCardId", this.pointsCardId)
        result.putString("title", this.title)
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

  public companion object {
    /**
     * CheckResult makes lint flag a discarded result, because the returned object does nothing
     * until it is passed to navigation.
     */
    @CheckResult
    public fun actionToPointsCardDetail(
      pointsCardId: String?,
      title: String?,
      pointsCard: PointsCard?
    ): NavDirections = ActionExchangeRewardResultFragmentToPointsCardDetailFragment(pointsCardId, title, pointsCard)

    @CheckResult
    public fun actionToReward(
      pointsCardId: String,
      title: String?,
      reward: Reward
    ): NavDirections = ActionExchangeRewardResultFragmentToRewardFragment(pointsCardId, title, reward)
  }
}
