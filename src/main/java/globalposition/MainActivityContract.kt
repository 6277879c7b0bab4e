/*
 * Defines an activity result contract that launches MainActivity with the caller's Bundle as
 * intent extras and reports back only whether it finished with RESULT_OK.
 */
package globalposition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.evverel.sfc.MainActivity

class MainActivityContract : ActivityResultContract<Bundle, Boolean>() {
    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, MainActivity::class.java)
            .putExtras(input)
    }
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean = when {
        // Any other code, such as RESULT_CANCELED, yields false, and the returned intent is
        // ignored.
        resultCode != Activity.RESULT_OK -> false
        else -> true
    }
}
