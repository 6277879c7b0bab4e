/*
 * Launches KOGsmErrorActivity with the caller's Bundle copied into the intent extras, and reports
 * back true only when that activity finishes with RESULT_OK.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.vellarix.crfmobile.utils.error_screens.view.KOGsmErrorActivity

class KOGsmErrorContract : ActivityResultContract<Bundle, Boolean>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, KOGsmErrorActivity::class.java).putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other code, including RESULT_CANCELED, yields false, and the returned intent is
        // ignored.
        return resultCode == Activity.RESULT_OK
    }
}
