/*
 * Reads the scanner challenge screen's single required argument back out of a Bundle. fromBundle
 * first sets the class loader, then requires the "challenge" key. It throws
 * IllegalArgumentException when the key is absent or holds null, and UnsupportedOperationException
 * when Challenge is neither Parcelable nor Serializable.
 */
package com.vellarix.crfmobile.challenges.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.vellarix.crfmobile.model.challenges.Challenge
import java.io.Serializable

data class ScannerChallengeFragmentArgs(
  val challenge: Challenge
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ScannerChallengeFragmentArgs {
      // Uses this class's loader so the stored Challenge class can be resolved when the bundle is
      // unpacked.
      bundle.setClassLoader(ScannerChallengeFragmentArgs::class.java.classLoader)
      val __challenge : Challenge?
      if (bundle.containsKey("challenge")) {
        if (Parcelable::class.java.isAssignableFrom(Challenge::class.java) ||
            Serializable::class.java.isAssignableFrom(Challenge::class.java)) {
          // bundle.get returns whichever form was stored, Parcelable or Serializable. The nullable
          // cast lets the check below report a null value instead of failing here.
          __challenge = bundle.get("challenge") as Challenge?
        } else {
          throw UnsupportedOperationException(Challenge::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__challenge == null) {
          throw IllegalArgumentException("Argument \"challenge\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"challenge\" is missing and does not have an android:defaultValue")
      }
      return ScannerChallengeFragmentArgs(__challenge)
    }
  }
}
