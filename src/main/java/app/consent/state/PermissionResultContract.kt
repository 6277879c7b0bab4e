/*
 * Starts MainActivity with the caller's Bundle added as extras, and hands back only the raw result
 * code from the activity.
 */
package app.consent.state

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.evverel.sfc.MainActivity

class PermissionResultContract : ActivityResultContract<Bundle, Int>() {
    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, MainActivity::class.java).putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Int {
        // The returned Intent is not read, so any data the activity sends back is dropped.
        return resultCode
    }
}
