/*
 * Rebuilds the error dialog's navigation arguments from a Bundle, failing when the "buttonName"
 * key is absent rather than falling back to a default.
 */
package app.errordialog

import android.os.Bundle
import androidx.navigation.NavArgs

data class ErrorDialogArgs(
  val buttonName: String?
) : NavArgs {
  companion object {
    @Suppress("CanBeVal", "LocalVariableName")
    @JvmStatic
    fun fromBundle(bundle: Bundle): ErrorDialogArgs {
      var __buttonName : String?
      bundle.classLoader = ErrorDialogArgs::class.java.classLoader
      // The key's presence is what is checked, so a key stored with a null value still yields
      // null.
      if (bundle.containsKey("buttonName")) {
        __buttonName = bundle.getString("buttonName")
      } else {
        throw IllegalArgumentException("Required argument \"buttonName\" is missing and does not have an android:defaultValue")
      }
      return ErrorDialogArgs(__buttonName)
    }
  }
}
