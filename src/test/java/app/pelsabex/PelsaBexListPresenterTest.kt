/*
 * Checks how PelsaBexListPresenter reports a loaded response to its view. A recording view turns
 * each callback into a string, so the assertions compare the exact order of calls, and each case
 * uses a fresh presenter and view.
 */
package app.pelsabex

import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.GetPelsaBexResponse
import com.vellarix.crfmobile.model.points_cards.PointsCard
import org.junit.Assert.assertEquals
import org.junit.Test

class PelsaBexListPresenterTest {

    private class RecordingView : PelsaBexListPresenter.PelsaBexListView {
        val calls = mutableListOf<String>()
        override fun showPelsaBex(pelsaBex: List<PointsCard>) { calls += "cards:" + pelsaBex.size }
        /**
         * Always true, so the presenter never skips a call because the view is inactive.
         */
        override fun isActive() = true
        override fun showLoading() { calls += "loading" }
        override fun hideLoading() { calls += "hide" }
        override fun showMessage(message: String) {}
        override fun showFailure(failureType: FailureType) {}
    }

    private fun loaded(response: GetPelsaBexResponse?): List<String> {
        val view = RecordingView()
        PelsaBexListPresenter().apply { attachView(view) }.onPelsaBexLoaded(response)
        return view.calls
    }

    @Test
    fun onlyANonEmptyListIsShownAndLoadingAlwaysEnds() {
        // Two cards give "cards:2" and then "hide"; an empty list and a null response both skip
        // showPelsaBex but still hide the loading.
        assertEquals(listOf("cards:2", "hide"), loaded(GetPelsaBexResponse(listOf(PointsCard(), PointsCard()))))
        assertEquals(listOf("hide"), loaded(GetPelsaBexResponse(emptyList())))
        assertEquals(listOf("hide"), loaded(null))
    }
}
