/*
 * Describes the step from the gift screen to the coupon detail screen. Callers see only
 * NavDirections from actionToAnniversaryCouponDetail. The private action keeps the GiftList and
 * builds a fresh Bundle each time arguments is read.
 * AnniversaryCouponDetailFragmentArgs.fromBundle then reads that Bundle back.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.anniversary.GiftList
import java.io.Serializable

class AnniversaryGiftFragmentDirections private constructor() {
  private data class ActionAnniversaryGiftFragmentToAnniversaryCouponDetailFragment(
    val `data`: GiftList? = null
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_anniversaryGiftFragment_to_anniversaryCouponDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Tried before Serializable, so a GiftList that implements both is parcelled.
        if (Parcelable::class.java.isAssignableFrom(GiftList::class.java)) {
          result.putParcelable("data", this.`data` as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(GiftList::class.java)) {
          result.putSerializable("data", this.`data` as Serializable?)
        }
        return result
      }
  }

  companion object {
    @CheckResult
    fun actionToAnniversaryCouponDetail(`data`: GiftList?): NavDirections =
        ActionAnniversaryGiftFragmentToAnniversaryCouponDetailFragment(`data`)
  }
}
