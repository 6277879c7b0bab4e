/*
 * Builds the navigation action from the card list to the card detail screen. The id, title and
 * card are all optional and default to null. The arguments getter builds a new Bundle on each
 * read, and a null value is stored under its key rather than left out.
 */
package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard
import java.io.Serializable

class PelsaBexFragmentDirections private constructor() {
  private data class ActionPelsaBexFragmentToPointsCardDetailFragment(
    private val pointsCardId: String? = null,
    private val title: String? = null,
    private val pointsCard: PointsCard? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_pelsaBexFragment_to_pointsCardDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("pointsCardId", this.pointsCardId)
      result.putString("title", this.title)
      // As in the reward action, the storage form is chosen from PointsCard's class at runtime.
      // The nullable casts let a missing card pass through as null instead of throwing.
      if (Parcelable::class.java.isAssignableFrom(PointsCard::class.java)) {
        result.putParcelable("pointsCard", this.pointsCard as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PointsCard::class.java)) {
        result.putSerializable("pointsCard", this.pointsCard as Serializable?)
      } else {
        throw UnsupportedOperationException(PointsCard::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    @CheckResult
    fun actionToPointsCardDetail(
      pointsCardId: String? = null,
      title: String? = null,
      pointsCard: PointsCard? = null
    ): NavDirections = ActionPelsaBexFragmentToPointsCardDetailFragment(pointsCardId, title, pointsCard)
  }
}
