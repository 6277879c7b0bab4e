/*
 * load() builds ExtractsViewModel with the given extracts answer in second place, true from the
 * first use case and failures from the other two. It sends AcceptConditionsIntent for card c-1 and
 * returns the state after idle(). A successful read lists the bundle's two lists. An expired
 * session gives an empty Loaded, and any other failure gives AcceptedState holding the intent to
 * retry.
 */
package com.evverel.sfc.feature.extracts.list

import auth.AuthException
import com.evverel.sfc.Answer
import com.evverel.sfc.answer
import com.evverel.sfc.failure
import com.evverel.sfc.idle
import extract.Extract
import extract.ExtractBundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shared.ExtractsRequest

/** A card's extracts: listed from the backend; an expired session shows an empty list, other failures a retry. */
@RunWith(RobolectricTestRunner::class)
class ExtractsViewModelTest {

    private val extracts = listOf(Extract("10,00", "0,00", "10,00", "2026-11-01", "2026-11-30", "doc-11"))

    private fun load(answer: Answer<ExtractsRequest.ExtractsQuery, ExtractBundle>): CardSettingsState {
        val viewModel = ExtractsViewModel(answer(true), answer, failure(), failure())
        viewModel.handleIntent(CardSettingsIntent.AcceptConditionsIntent("c-1"))
        idle()
        return viewModel.state.value
    }

    @Test
    fun extractsListedOrEmptyOrRetry() {
        val read = answer<ExtractsRequest.ExtractsQuery, ExtractBundle>(ExtractBundle(extracts, emptyList()))
        // The bundle's extracts and its empty second list both carry over into Loaded.
        assertEquals(CardSettingsState.Loaded(extracts, emptyList()), load(read))
        assertEquals(listOf(ExtractsRequest.ExtractsQuery("c-1")), read.asked)

        assertEquals(CardSettingsState.Loaded(emptyList(), emptyList()),
            load(Answer(Result.failure(AuthException.SessionExpiredException()))))
        assertEquals(CardSettingsState.AcceptedState(CardSettingsIntent.AcceptConditionsIntent("c-1")), load(failure()))
    }
}
