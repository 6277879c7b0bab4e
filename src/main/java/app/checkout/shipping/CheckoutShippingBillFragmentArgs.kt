/*
 * Navigation arguments for the shipping bill step, carrying an optional UserData that fromBundle
 * rebuilds from a Bundle under the key "billData".
 */
package app.checkout.shipping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.vellarix.crfmobile.checkout.model.UserData
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class CheckoutShippingBillFragmentArgs(val billData: UserData? = null) : NavArgs {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckoutShippingBillFragmentArgs {
            // Points the bundle at this class's loader so that a stored UserData can be unparceled
            // into the app's own class.
            bundle.classLoader = CheckoutShippingBillFragmentArgs::class.java.classLoader
            val __billData = if (bundle.containsKey("billData")) {
                // The check tests the UserData class, not the stored value, so for a present key
                // it either always passes or always throws; a key holding null also yields null
                // through the nullable cast.
                if (Parcelable::class.java.isAssignableFrom(UserData::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserData::class.java)
                ) {
                    bundle.get("billData") as UserData?
                } else {
                    throw UnsupportedOperationException(UserData::class.java.name +
                            " must implement Parcelable or Serializable or must" +
                            " be an Enum.")
                }
            } else {
                null
            }
            return CheckoutShippingBillFragmentArgs(__billData)
        }
    }
}
