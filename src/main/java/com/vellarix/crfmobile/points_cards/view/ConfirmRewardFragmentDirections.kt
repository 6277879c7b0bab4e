/*
 * Builds the navigation action from the confirm-reward screen to the exchange-result screen,
 * packing a points card id and a reward into the destination's argument bundle. Callers get a
 * NavDirections only through the companion factory, because the constructor and the action class
 * are both private.
 */
package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.Reward
import java.io.Serializable

class ConfirmRewardFragmentDirections private constructor() {
  private data class ActionConfirmRewardFragmentToExchangeRewardResultFragment(
    private val pointsCardId: String,
    private val reward: Reward
  ) : NavDirections {
    override val actionId: Int = R.id.action_confirmRewardFragment_to_exchangeRewardResultFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("pointsCardId", this.pointsCardId)
      // How the reward is stored depends on Reward's class, checked at runtime: Parcelable is
      // tried before Serializable, and a type that is neither makes every read of arguments throw.
      if (Parcelable::class.java.isAssignableFrom(Reward::class.java)) {
        result.putParcelable("reward", this.reward as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Reward::class.java)) {
        result.putSerializable("reward", this.reward as Serializable)
      } else {
        throw UnsupportedOperationException(Reward::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    @CheckResult
    fun actionToExchangeRewardResult(pointsCardId: String, reward: Reward): NavDirections =
        ActionConfirmRewardFragmentToExchangeRewardResultFragment(pointsCardId, reward)
  }
}
