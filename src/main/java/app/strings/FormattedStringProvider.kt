/*
 * Declares how a string resource id plus format arguments becomes text.
 */
package app.strings

import androidx.annotation.StringRes

interface FormattedStringProvider {
    fun formatString(@StringRes resId: Int,vararg args: Any ): String
}
