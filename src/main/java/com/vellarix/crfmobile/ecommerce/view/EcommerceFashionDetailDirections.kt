/*
 * Builds the navigation action from the fashion detail screen to the generic web view. The URL and
 * analytics screen name are packed into a Bundle for that action. A caller gets a NavDirections
 * from toGenericWebView and hands it to navigation, which reads actionId and arguments. Value
 * equality over both nullable strings lets two directions with the same values compare as equal.
 */
package com.vellarix.crfmobile.ecommerce.view

import android.os.Bundle
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.vellarix.crfmobile.R

class EcommerceFashionDetailDirections {
    companion object {
        /**
         * Lint flags callers that drop the result, since building the directions does not navigate
         * by itself.
         */
        @CheckResult
        fun toGenericWebView(urlToLoad: String?, analyticsScreen: String?): NavDirections {
            return ActionToGenericWebViewFragment(urlToLoad, analyticsScreen)
        }
    }

    private class ActionToGenericWebViewFragment(private val urlToLoad: String?, private val analyticsScreen: String?) : NavDirections {
        override val actionId: Int = R.id.action_ecommerceFashionDetailFragment_to_genericWebViewFragment

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, so callers cannot change the stored
                // values through it.
                val result = Bundle()
                // A null value is still stored under its key, so the receiving side sees the key
                // as present with a null value.
                result.putString("urlToLoad", this@ActionToGenericWebViewFragment.urlToLoad)
                result.putString("analyticsScreen", this@ActionToGenericWebViewFragment.analyticsScreen)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionToGenericWebViewFragment) return false
            if (urlToLoad != other.urlToLoad) return false
            if (analyticsScreen != other.analyticsScreen) return false
            return true
        }

        override fun hashCode(): Int {
            var result = 0
            // Null fields add 0, so with both strings null the hash is 31 * (31 * 0 + 0) + 0 = 0.
            result = 31 * result + (urlToLoad?.hashCode() ?: 0)
            result = 31 * result + (analyticsScreen?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionEcommerceFashionDetailFragmentToGenericWebViewFragment(urlToLoad=$urlToLoad, analyticsScreen=$analyticsScreen)"
        }
    }
}
