package barcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The screen-side helpers of the cheque detail: copying a code to the system clipboard. */
class DialogKt(private val context: Context) {

    fun copyToClipboard(text: String) {
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("cheque", text))
    }
}
