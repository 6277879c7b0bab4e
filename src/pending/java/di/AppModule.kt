package di

import analytics9.FirebaseAnalyticsTracker
import android.content.Context
import app.analytics.AnalyticConfig
import app.barcode.FragmentNavigator
import dy.e1_2
import dy.k0_2

/**
 * Supplies the analytics config, the dispatcher and the navigator, each built fresh on every call.
 */
class AppModule {
    fun createClient(context: Context): AnalyticConfig =
        AnalyticConfig.Builder(context)
            .addClient(FirebaseAnalyticsTracker())
            .build()

    fun provideDispatcher(): k0_2 = e1_2.b()

    fun provideCache(): FragmentNavigator = FragmentNavigator()

}
