/*
 * Recovers the gift screen's optional GiftList from its Bundle, where
 * AnniversaryAnimationFragmentDirections put it under "data".
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.vellarix.crfmobile.model.anniversary.GiftList
import java.io.Serializable

data class AnniversaryGiftFragmentArgs(
  val `data`: GiftList? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AnniversaryGiftFragmentArgs {
      bundle.classLoader = AnniversaryGiftFragmentArgs::class.java.classLoader
      val `data` : GiftList?
      if (bundle.containsKey("data")) {
        if (Parcelable::class.java.isAssignableFrom(GiftList::class.java) ||
            Serializable::class.java.isAssignableFrom(GiftList::class.java)) {
          // Bundle.get returns whatever type is stored. A value that is not a GiftList makes this
          // cast throw ClassCastException instead of giving null.
          `data` = bundle.get("data") as GiftList?
        } else {
          throw UnsupportedOperationException(GiftList::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing value is not an error, and the screen opens with no gift.
        `data` = null
      }
      return AnniversaryGiftFragmentArgs(`data`)
    }
  }
}
