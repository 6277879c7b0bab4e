/*
 * Singleton holding one shared Android Context; reading appContext before it is assigned throws.
 */
package app.context

import android.content.Context

object AppContext {

    lateinit var appContext: Context

}
