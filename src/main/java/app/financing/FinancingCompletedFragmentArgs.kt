/*
 * Builds the arguments of the financing completed screen from a navigation Bundle. fromBundle
 * requires "type" to be present and non-null, and throws IllegalArgumentException otherwise.
 * "amount" is optional.
 */
package app.financing

import android.os.Bundle
import androidx.navigation.NavArgs

data class FinancingCompletedFragmentArgs(
    val type: String,
    val amount: String?
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): FinancingCompletedFragmentArgs {
            // The class loader is set before any value is read, so the bundle unpacks with this
            // class's loader.
            bundle.setClassLoader(FinancingCompletedFragmentArgs::class.java.classLoader)
            val type: String?
            if (bundle.containsKey("type")) {
                type = bundle.getString("type")
                if (type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }

            // A missing key gives an empty string, while a key stored with a null value stays
            // null. With only "type" present, amount is "".
            val amount: String? = if (bundle.containsKey("amount")) {
                bundle.getString("amount")
            } else {
                ""
            }
            return FinancingCompletedFragmentArgs(type, amount)
        }
    }
}
