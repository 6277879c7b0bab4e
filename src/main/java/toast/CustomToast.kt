/*
 * Builds a toast that shows a caller-supplied layout with the given message, pinned to the top of
 * the screen and stretched across its width.
 */
package toast

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.NonNull
import com.vellarix.crfmobile.R

class CustomToast protected constructor() : Toast(null) {

    companion object CustomToastFactory {
        fun makeCustomToast(
            @NonNull context: Context, @LayoutRes layout: Int, @NonNull text: CharSequence,
            duration: Int, xOffset: Int, yOffset: Int
        ): Toast {
            val toast = Toast(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val v = inflater.inflate(layout, null)
            // The layout must contain a TextView with this id, or setting its text fails.
            val tv = v.findViewById<TextView>(R.id.custom_toast_message)
            tv.text = text
            toast.view = v
            toast.duration = duration
            // The offsets are measured from the top edge, and the caller still has to call show on
            // the returned toast.
            toast.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, xOffset, yOffset)

            return toast
        }
    }
}
