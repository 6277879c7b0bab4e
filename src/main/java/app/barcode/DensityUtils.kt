/*
 * Converts a dp count to whole pixels with the context's display metrics, and returns -1 when the
 * input is -1 or there is no context.
 */
package app.barcode

import android.content.Context
import android.util.TypedValue

class DensityUtils {
    companion object {
        fun dpToPx(dips: Int, context: Context?): Int {
            if (dips == -1 || context == null) return -1
            val r = context.resources
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dips.toFloat(),
                r?.displayMetrics
            ).toInt()
        }
    }
}
