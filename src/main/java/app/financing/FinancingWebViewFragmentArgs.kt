/*
 * Rebuilds the financing web view's navigation arguments from a Bundle and requires all five keys
 * to be present. Each string argument must also be non-null, or an IllegalArgumentException naming
 * that argument is thrown. The float only has to be present. The values come back in one immutable
 * data class.
 */
package app.financing

import android.os.Bundle
import androidx.navigation.NavArgs

data class FinancingWebViewFragmentArgs(
  val url: String,
  val uSfc: String,
  val purchaseId: String,
  val purchaseDate: String,
  val purchaseAmount: Float
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FinancingWebViewFragmentArgs {
      // Sets the class loader that the bundle uses to unparcel its values, before any key is read.
      bundle.setClassLoader(FinancingWebViewFragmentArgs::class.java.classLoader)
      val __url : String?
      if (bundle.containsKey("url")) {
        __url = bundle.getString("url")
        // A key that is present but holds null fails here, not in the missing-key branch. So does
        // a key holding a non-string value, because getString returns null for it.
        if (__url == null) {
          throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
      }
      val __uSfc : String?
      if (bundle.containsKey("uSfc")) {
        __uSfc = bundle.getString("uSfc")
        if (__uSfc == null) {
          throw IllegalArgumentException("Argument \"uSfc\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"uSfc\" is missing and does not have an android:defaultValue")
      }
      val __purchaseId : String?
      if (bundle.containsKey("purchaseId")) {
        __purchaseId = bundle.getString("purchaseId")
        if (__purchaseId == null) {
          throw IllegalArgumentException("Argument \"purchaseId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchaseId\" is missing and does not have an android:defaultValue")
      }
      val __purchaseDate : String?
      if (bundle.containsKey("purchaseDate")) {
        __purchaseDate = bundle.getString("purchaseDate")
        if (__purchaseDate == null) {
          throw IllegalArgumentException("Argument \"purchaseDate\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"purchaseDate\" is missing and does not have an android:defaultValue")
      }
      val __purchaseAmount : Float
      // A primitive float cannot be null, so only presence is checked.
      if (bundle.containsKey("purchaseAmount")) {
        // If the key holds a value of another type, getFloat returns 0.0f instead of failing.
        __purchaseAmount = bundle.getFloat("purchaseAmount")
      } else {
        throw IllegalArgumentException("Required argument \"purchaseAmount\" is missing and does not have an android:defaultValue")
      }
      // Arguments are passed by position in constructor order, so reordering the class properties
      // means changing this call.
      return FinancingWebViewFragmentArgs(__url, __uSfc, __purchaseId, __purchaseDate,
          __purchaseAmount)
    }
  }
}
