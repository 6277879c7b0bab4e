/*
 * Builds the three navigation actions that leave the points-card detail screen: toward the reward
 * destination, the PDF viewer destination and the destination named PelsaBex. The reward and PDF
 * actions are private data classes that pack their fields into a fresh Bundle on each read of
 * arguments. The PelsaBex action carries only an action id, using the library's
 * ActionOnlyNavDirections.
 */
package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.Reward
import java.io.Serializable

class PointsCardDetailFragmentDirections private constructor() {
  /**
   * The Bundle keys and nullability here match the exchange-result file's reward action, so the
   * reward destination receives the same layout from both screens.
   */
  private data class ActionPointsCardDetailFragmentToRewardFragment(
    public val pointsCardId: String,
    public val title: String?,
    public val reward: Reward
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pointsCardDetailFragment_to_rewardFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("pointsCardId", this.pointsCardId)
        result.putString("title", this.title)
        // Reward is non-null, so the cast never yields null. The Parcelable check comes first, so
        // a class implementing both interfaces is stored as Parcelable.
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
   * urlToLoad may be null, and a null value is still stored under its key.
   */
  private data class ActionPointsCardDetailFragmentToPdfViewerFragment(
    public val urlToLoad: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_pointsCardDetailFragment_to_pdfViewerFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("urlToLoad", this.urlToLoad)
        return result
      }
  }

  public companion object {
    /**
     * This action passes no arguments, so the destination gets none from it.
     */
    @CheckResult
    public fun actionToPelsaBex(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pointsCardDetailFragment_to_pelsaBexFragment)

    @CheckResult
    public fun actionToReward(
      pointsCardId: String,
      title: String?,
      reward: Reward
    ): NavDirections = ActionPointsCardDetailFragmentToRewardFragment(pointsCardId, title, reward)

    @CheckResult
    public fun actionToPdfViewer(urlToLoad: String?): NavDirections =
        ActionPointsCardDetailFragmentToPdfViewerFragment(urlToLoad)
  }
}
