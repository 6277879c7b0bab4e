/*
 * Contract for opening a DestinationType target from a Context, with optional extras and intent
 * flags.
 */
package app.navigation2

import android.content.Context
import android.os.Bundle

interface Navigator2 {

    fun navigateTo(
        type: DestinationType,
        context: Context,
        extras: Bundle? = null,
        intentFlags: Int? = null
    )

}
