/*
 * Loads the points-card list through the repository and passes it to the view, with a loading
 * indicator around the request. loadPelsaBex shows loading and hands this presenter to the
 * repository as the listener. Whichever of onPelsaBexLoaded, onPelsaBexFailed or showFailure then
 * runs hides the loading again.
 */
package app.pelsabex

import androidx.compose.runtime.internal.StabilityInferred
import app.base.BaseView
import presenter.BasePresenter2
import app.repository3.PointsCardRepository
import app.rewards.PelsaBexPresenter
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.points_cards.GetPelsaBexResponse
import com.vellarix.crfmobile.model.points_cards.PointsCard

@StabilityInferred(parameters = 0)
class PelsaBexListPresenter : BasePresenter2<PelsaBexListPresenter.PelsaBexListView>(),
    PelsaBexPresenter.PelsaBexListener {

    /* Variables */
    lateinit var pelsaBexRepository: PointsCardRepository

    /* Methods */
    fun loadPelsaBex() {
        view().showLoading()
        // pelsaBexRepository is lateinit and must be assigned before this call, or Kotlin throws
        // UninitializedPropertyAccessException.
        pelsaBexRepository.getRewards(this)
    }

    override fun onPelsaBexLoaded(response: GetPelsaBexResponse?) {
        // A null response or an empty list leaves the view's current content as it was; only the
        // loading indicator is cleared.
        if (response?.pelsaBex?.isNotEmpty() == true) {
            view().showPelsaBex(response.pelsaBex ?: emptyList())
        }
        view().hideLoading()
    }

    override fun onPelsaBexFailed(failureType: FailureType?) {
        view().hideLoading()
    }

    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    override fun showFailure(failureType: FailureType) {
        view().hideLoading()
    }

    /* View */
    interface PelsaBexListView : BaseView {
        fun showPelsaBex(pelsaBex: List<PointsCard>)
    }
}
