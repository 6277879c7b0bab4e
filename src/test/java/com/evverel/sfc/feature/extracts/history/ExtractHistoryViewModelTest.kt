/*
 * ExtractHistoryViewModel takes four use cases in this order: a card-changed check for the screen,
 * the history read, the conversion of content to a file Uri, and the extract download.
 * RefreshExtracts runs the check for the extracts-history screen and then reads the card's history
 * into Loaded. DownloadExtract fetches the extract by document id as a string and hands it to the
 * file conversion, ending in FileReady with the returned Uri.
 */
package com.evverel.sfc.feature.extracts.history

import android.net.Uri
import app.card2.CardChangeType
import app.device.FileUriUseCase
import com.evverel.core.domain.usecase.extracts.CardHistoryQueryParams
import com.evverel.core.domain.usecase.extracts.DownloadExtractParams
import com.evverel.sfc.answer
import com.evverel.sfc.failure
import com.evverel.sfc.idle
import extract.ExtractHistoryByYear
import extract.ExtractPeriod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session5.ScreenSessionUseCase

/** Extract history: the card's extracts by year, a downloaded extract as a file, and a failed download to retry. */
@RunWith(RobolectricTestRunner::class)
class ExtractHistoryViewModelTest {

    private val history = listOf(ExtractHistoryByYear("2026", listOf(ExtractPeriod("November", "01/11-30/11", "doc-11"))))

    @Test
    fun historyLoadsAndAnExtractBecomesAFile() {
        // The check answers false here.
        val changed = answer<ScreenSessionUseCase.ScreenParams, Boolean>(false)
        val read = answer<CardHistoryQueryParams, List<ExtractHistoryByYear>>(history)
        val file = Uri.parse("content://com.evverel.core.provider/extract.pdf")
        val toFile = answer<FileUriUseCase.FileUploadRequest, Uri>(file)
        val viewModel = ExtractHistoryViewModel(changed, read, toFile, answer<DownloadExtractParams, String>("JVBERi0="))

        viewModel.handleIntent(ExtractHistoryIntent.RefreshExtracts("c-1"))
        idle()
        // The check is asked exactly once, naming the extracts-history screen.
        assertEquals(CardChangeType.HAS_CARD_CHANGED_EXTRACTS_HISTORY, changed.asked.single().screen)
        assertEquals(listOf(CardHistoryQueryParams("c-1")), read.asked)
        assertEquals(ExtractHistoryState.Loaded(history), viewModel.state.value)

        viewModel.handleIntent(ExtractHistoryIntent.DownloadExtract("doc-11"))
        idle()
        // The downloaded string reaches the file conversion unchanged, as the request's base64.
        assertEquals("JVBERi0=", toFile.asked.single().base64)
        assertEquals(ExtractHistoryState.FileReady(file), viewModel.state.value)
    }

    @Test
    fun failedDownloadOffersARetry() {
        // Only the download fails; no refresh is needed first for the error state to hold the
        // intent.
        val viewModel = ExtractHistoryViewModel(answer(false), answer(history), answer(Uri.EMPTY), failure())
        val download = ExtractHistoryIntent.DownloadExtract("doc-11")
        viewModel.handleIntent(download)
        idle()
        assertEquals(ExtractHistoryState.ErrorState(download), viewModel.state.value)
    }
}
