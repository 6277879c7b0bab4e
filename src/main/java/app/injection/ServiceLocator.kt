package app.injection

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/**
 * Reaches the app's component (app.di.AppComponent, held by the Application) from code that is
 * not injected: returns it as the entry-point interface asked for, which the component implements.
 */
object ServiceLocator {

    @JvmStatic
    operator fun <T : Any> get(context: Context, type: Class<T>): T =
        EntryPointAccessors.fromApplication(context, type)
}
