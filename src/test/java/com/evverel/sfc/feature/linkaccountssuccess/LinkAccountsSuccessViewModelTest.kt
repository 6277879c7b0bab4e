/*
 * Builds LinkAccountsSuccessViewModel through the viewModel helper, from an event tracker, a
 * biometric status, a biometric setter, cached URLs and feature flags. Continue leads to the web
 * flow when SFC_WEB_FLOW is on. Otherwise, after CheckBiometricStatus, it leads to the biometric
 * login offer when the status is ENABLED, or straight to Finished. Each tracked event's
 * funnel_step is recorded in tracked.
 */
package com.evverel.sfc.feature.linkaccountssuccess

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticConfig
import app.analytics.AnalyticEvent
import app.analytics.AnalyticsClient
import app.analytics.EventTracker
import app.card2.FunnelsProductsUrls
import app.core.FeatureKey
import app.core.ToggleStatus
import com.evverel.sfc.Answer
import com.evverel.sfc.answer
import com.evverel.sfc.flags
import com.evverel.sfc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After linking accounts: the web flow, the biometric login offer, or the end, and the screen is tracked. */
@RunWith(RobolectricTestRunner::class)
class LinkAccountsSuccessViewModelTest {

    private val tracked = mutableListOf<String>()
    /**
     * The single client adds each event's funnel_step, or an empty string when it is missing, so
     * every event that reaches it adds exactly one entry.
     */
    private val analytics = EventTracker(AnalyticConfig.Builder(ApplicationProvider.getApplicationContext())
        .addClient(object : AnalyticsClient {
            override fun track(event: AnalyticEvent) { tracked += event.params.orEmpty()["funnel_step"].orEmpty() }
            override fun initialize(context: Context) = Unit
        }).build())

    /**
     * Flags not listed in on stay off, and setBiometric defaults to a use case that succeeds.
     */
    private fun viewModel(biometric: ToggleStatus, vararg on: FeatureKey, setBiometric: Answer<Boolean, Unit> = answer(Unit)) =
        LinkAccountsSuccessViewModel(analytics, answer(biometric), setBiometric,
            answer(FunnelsProductsUrls(legalDocumentationUrl = "https://portal.test/board")), answer(flags(*on)))

    @Test
    fun continueGoesToWebFlowBiometricOfferOrEnd() {
        val web = viewModel(ToggleStatus.ENABLED, FeatureKey.SFC_WEB_FLOW)
        web.handleIntent(LinkAccountsSuccessIntent.ScreenViewed)
        web.handleIntent(LinkAccountsSuccessIntent.Continue)
        idle()
        // The web flow wins even with biometrics ENABLED, and it opens the cached
        // legalDocumentationUrl.
        assertEquals(LinkAccountsSuccessState.WebFlow("https://portal.test/board"), web.state.value)
        // Only ScreenViewed reached the tracker; Continue added no entry.
        assertEquals(listOf("9_unification_credentials"), tracked)

        val setBiometric = answer<Boolean, Unit>(Unit)
        val offer = viewModel(ToggleStatus.ENABLED, setBiometric = setBiometric)
        // The status is checked before Continue, which then chooses between the offer and the end.
        offer.handleIntent(LinkAccountsSuccessIntent.CheckBiometricStatus)
        offer.handleIntent(LinkAccountsSuccessIntent.Continue)
        idle()
        assertEquals(LinkAccountsSuccessState.BiometricLoginOffer, offer.state.value)
        offer.handleIntent(LinkAccountsSuccessIntent.EnableBiometricLogin)
        idle()
        // Accepting the offer calls the setter once with true, then the flow ends.
        assertEquals(listOf(true), setBiometric.asked)
        assertEquals(LinkAccountsSuccessState.Finished, offer.state.value)

        val plain = viewModel(ToggleStatus.NOT_ENABLED)
        plain.handleIntent(LinkAccountsSuccessIntent.CheckBiometricStatus)
        plain.handleIntent(LinkAccountsSuccessIntent.Continue)
        idle()
        assertEquals(LinkAccountsSuccessState.Finished, plain.state.value)
    }
}
