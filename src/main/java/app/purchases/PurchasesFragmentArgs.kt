/*
 * Holds five navigation arguments for a purchases screen and rebuilds them from an Android Bundle.
 * fromBundle reads the keys in constructor order. It throws IllegalArgumentException at the first
 * key that is absent, or at the first of the three strings that is present but null. A returned
 * instance therefore has every field set.
 */
package app.purchases

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchasesFragmentArgs(
    val urlToOpen: String,
    val analyticsParams: String,
    val externalUrl: Boolean,
    val titleView: String,
    val showPromoBanner: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchasesFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader =
                    PurchasesFragmentArgs::class.java.classLoader
            val __urlToOpen : String?
            if (bundle.containsKey("urlToOpen")) {
                // A key mapped to null still passes containsKey, so this null check is separate
                // from the missing-key error below.
                __urlToOpen = bundle.getString("urlToOpen")
                if (__urlToOpen == null) {
                    throw IllegalArgumentException("Argument \"urlToOpen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"urlToOpen\" is missing and does not have an android:defaultValue")
            }
            val __analyticsParams : String?
            if (bundle.containsKey("analyticsParams")) {
                __analyticsParams = bundle.getString("analyticsParams")
                if (__analyticsParams == null) {
                    throw IllegalArgumentException("Argument \"analyticsParams\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"analyticsParams\" is missing and does not have an android:defaultValue")
            }
            val __externalUrl : Boolean
            if (bundle.containsKey("externalUrl")) {
                // getBoolean cannot yield null, so only the containsKey test makes this argument
                // required.
                __externalUrl = bundle.getBoolean("externalUrl")
            } else {
                throw IllegalArgumentException("Required argument \"externalUrl\" is missing and does not have an android:defaultValue")
            }
            val __titleView : String?
            if (bundle.containsKey("titleView")) {
                __titleView = bundle.getString("titleView")
                if (__titleView == null) {
                    throw IllegalArgumentException("Argument \"titleView\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"titleView\" is missing and does not have an android:defaultValue")
            }
            val __showPromoBanner : Boolean
            if (bundle.containsKey("showPromoBanner")) {
                __showPromoBanner = bundle.getBoolean("showPromoBanner")
            } else {
                throw IllegalArgumentException("Required argument \"showPromoBanner\" is missing and does not have an android:defaultValue")
            }
            // Because checks run in order, a Bundle missing both urlToOpen and titleView reports
            // only the urlToOpen error.
            return PurchasesFragmentArgs(__urlToOpen, __analyticsParams, __externalUrl,
                    __titleView, __showPromoBanner)
        }
    }
}
