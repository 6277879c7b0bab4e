/*
 * Implements FormattedStringProvider by resolving the resource through the Context, passing args
 * as format arguments.
 */
package app.strings

import android.content.Context
import androidx.annotation.StringRes

class ContextStringFormatter(private val context: Context): FormattedStringProvider {
    override fun formatString(@StringRes resId: Int,  vararg args: Any): String {
        return context.getString(resId, *args)
    }
}
