/*
 * Supplies app-wide objects: an analytics config whose only client is a Firebase tracker, the IO
 * dispatcher for background coroutines, and a FragmentNavigator. Each call builds a new instance.
 */
package di

import analytics9.FirebaseAnalyticsTracker
import android.content.Context
import app.analytics.AnalyticConfig
import app.barcode.FragmentNavigator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppModule {
    fun createClient(context: Context): AnalyticConfig =
        AnalyticConfig.Builder(context)
            .addClient(FirebaseAnalyticsTracker())
            .build()

    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    fun provideCache(): FragmentNavigator = FragmentNavigator()

}
