package manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Keeps a text the user asked to save (the club card number) on the clipboard. */
class UserInterfaceManager(private val context: Context) {

    fun save(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("clubCard", text))
    }
}
