/*
 * open() sends OpenDocumentation and returns the state after idle(). The native page opens when
 * the SFC_LEGAL_DOCUMENTATION_NATIVE flag is on. Otherwise the documentation opens as a web page
 * at the cached legalDocumentationUrl, or at a fixed address when neither use case answers.
 */
package com.evverel.sfc.feature.legaldocumentation

import app.card2.FunnelsProductsUrls
import app.core.FeatureKey
import com.evverel.sfc.answer
import com.evverel.sfc.failure
import com.evverel.sfc.flags
import com.evverel.sfc.idle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Legal documentation opens natively when remote config says so, else as the portal's bulletin board page. */
@RunWith(RobolectricTestRunner::class)
class LegalDocumentationViewModelTest {

    private fun open(viewModel: LegalDocumentationViewModel): LegalDocumentationState {
        viewModel.handleIntent(LegalDocumentationIntent.OpenDocumentation)
        idle()
        return viewModel.state.value
    }

    @Test
    fun flagChoosesNativeOrWeb() {
        val urls = FunnelsProductsUrls(legalDocumentationUrl = "https://portal.test/board")
        assertEquals(LegalDocumentationState.ShowNative,
            open(LegalDocumentationViewModel(answer(flags(FeatureKey.SFC_LEGAL_DOCUMENTATION_NATIVE)), answer(urls))))
        // With the flag off, the address comes from the cached product URLs.
        assertEquals(LegalDocumentationState.ShowWeb("https://portal.test/board"),
            open(LegalDocumentationViewModel(answer(flags()), answer(urls))))
        // Neither answer: the web page at its fixed address.
        assertEquals(LegalDocumentationState.ShowWeb("https://www.cardportal.example/tablon-de-anuncios"),
            open(LegalDocumentationViewModel(failure(), failure())))
    }
}
