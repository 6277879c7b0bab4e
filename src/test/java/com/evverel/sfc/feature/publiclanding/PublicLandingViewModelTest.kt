/*
 * Checks where the financial section's landing sends the user after VerifySessionIntent. Each run
 * builds a view model whose profile use case always fails. The token answer is chosen per call,
 * and the feature flags are passed in. The landing URL comes from a preference cache preloaded
 * with one entry. The states emitted on events are collected on the main dispatcher, and analytics
 * goes to a stub client that records event names.
 */
package com.evverel.sfc.feature.publiclanding

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticConfig
import app.analytics.AnalyticEvent
import app.analytics.AnalyticsClient
import app.analytics.EventTracker
import app.card2.FunnelsProductsUrls
import app.cardfeature.FunnelUrlsProvider
import app.core.FeatureFlags
import app.core.FeatureKey
import app.payment2.UserProfile
import app.prefs.InMemoryPreferenceStore
import com.evverel.sfc.flags
import com.evverel.sfc.idle
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import usecase2.SuspendUseCase

/** The financial section's landing: a valid financial session goes to the global position, else the public landing page. */
@RunWith(RobolectricTestRunner::class)
class PublicLandingViewModelTest {

    /**
     * A new list for each test, since JUnit creates a test instance per method. It builds up
     * across the verify calls within one test.
     */
    private val tracked = mutableListOf<String>()
    private val tracker = EventTracker(AnalyticConfig.Builder(ApplicationProvider.getApplicationContext())
        .addClient(object : AnalyticsClient {
            override fun track(event: AnalyticEvent) { tracked += event.eventName }
            override fun initialize(context: Context) = Unit
        }).build())

    /**
     * A stub that returns the same Result whatever params it gets, so each use case has exactly
     * one outcome.
     */
    private fun <I, O> answer(result: Result<O>) = object : SuspendUseCase<I, O> {
        override suspend fun executeSuspend(params: I) = result
    }

    private fun verify(flags: FeatureFlags, tokenValid: Boolean): List<PublicLandingState> {
        val cache = InMemoryPreferenceStore(ConcurrentHashMap())
        // FunnelUrlsProvider reads from this cache, so any LoadedState should report this URL.
        cache.putValue("FUNNELS_PRODUCTS_URLS", FunnelsProductsUrls(publicLandingUrl = "https://portal.test/landing"))
        val viewModel = PublicLandingViewModel(
            getProfileUseCase = answer<Unit, UserProfile>(Result.failure(IllegalStateException("no profile"))),
            isFinancialTokenValidUseCase = answer(if (tokenValid) Result.success(Unit) else Result.failure(IllegalStateException("expired"))),
            getFunnelsProductsUrlsCachedUseCase = FunnelUrlsProvider(cache),
            saveFunnelsProductsUrlsUseCase = answer(Result.success("saved")),
            getFeatureFlagUseCase = answer(Result.success(flags)),
            analyticManager = tracker,
        )
        val states = mutableListOf<PublicLandingState>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.events.collect { states += it } }
        // The first idle() lets the collector subscribe and the view model finish its start-up
        // work before the intent is sent.
        idle()
        viewModel.onIntent(PublicLandingIntent.VerifySessionIntent)
        idle()
        // Cancelling ends the collector, so the returned list holds only the states emitted up to
        // this point.
        scope.cancel()
        return states
    }

    @Test
    fun validSessionGoesToGlobalPositionElseLanding() {
        val valid = verify(flags(), tokenValid = true)
        assertEquals(PublicLandingState.GlobalPositionState, valid.last())
        // Only the first verify call has run at this point, so the list holds exactly the one
        // event it tracked.
        assertEquals(listOf("p_site_business_unit"), tracked)

        val expired = verify(flags(), tokenValid = false).last() as PublicLandingState.LoadedState
        assertEquals("https://portal.test/landing", expired.publicLandingUrl)

        // With SFC_WEB_FLOW set, even a valid token first emits IntegrationState(integrated =
        // false) and ends on the public landing URL.
        val web = verify(flags(FeatureKey.SFC_WEB_FLOW), tokenValid = true)
        assertEquals(false, (web.first() as PublicLandingState.IntegrationState).integrated)
        assertEquals("https://portal.test/landing", (web.last() as PublicLandingState.LoadedState).publicLandingUrl)
    }
}
