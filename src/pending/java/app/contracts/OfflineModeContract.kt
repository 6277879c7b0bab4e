/*
 * Opens OfflineModeActivity with the given Bundle as intent extras and turns the finished
 * activity's result code into a Boolean.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.vellarix.crfmobile.offline.view.OfflineModeActivity

class OfflineModeContract : ActivityResultContract<Bundle, Boolean>() {

    override fun createIntent(context: Context, input: Bundle): Intent {
        return Intent(context, OfflineModeActivity::class.java).putExtras(input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Returns true only for RESULT_OK; cancels and other codes give false, and the returned
        // intent is not read.
        return resultCode == Activity.RESULT_OK
    }
}
