package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.anniversary.GiftList

/** The calendar's two ways out: an opened gift goes to its coupon, an unopened one to its opening animation. */
class AnniversaryListFragmentDirections private constructor() {
  private data class ActionWithGift(override val actionId: Int, val `data`: GiftList) : NavDirections {
    override val arguments: Bundle
      get() = Bundle().apply { putSerializable("data", `data`) }
  }

  companion object {
    fun actionToAnniversaryCouponDetail(`data`: GiftList): NavDirections =
        ActionWithGift(R.id.action_anniversaryListFragment_to_anniversaryCouponDetailFragment, `data`)

    fun actionToAnniversaryAnimation(`data`: GiftList): NavDirections =
        ActionWithGift(R.id.action_anniversaryListFragment_to_anniversaryAnimationFragment, `data`)
  }
}
