package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with the given number filled in (the call itself is left to the user). */
fun dialPhone(context: Context, phone: String) {
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
}
