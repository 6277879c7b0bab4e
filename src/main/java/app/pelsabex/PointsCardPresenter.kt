/*
 * Shows one points card, either handed in directly or picked by id from the full points-card list
 * fetched through the repository. loadPointsCard stores the wanted id, shows loading and passes
 * this presenter as the listener. onPelsaBexLoaded then finds the card with that id, keeps it in
 * pointsCard and shows it. openInfoUrl reads the kept card, so a card must first be set by
 * onPointsCardLoaded or by a successful lookup.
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
class PointsCardPresenter : BasePresenter2<PointsCardPresenter.PointsCardView>(),
    PelsaBexPresenter.PelsaBexListener {

    /* Variables */
    lateinit var pelsaBexRepository: PointsCardRepository
    /**
     * The last card shown; reading it before any card was set throws, which matters for
     * openInfoUrl.
     */
    private lateinit var pointsCard: PointsCard
    private lateinit var pointsCardId: String

    /* Methods */
    fun onPointsCardLoaded(pointsCard: PointsCard?) {
        // A null card is ignored, keeping whatever card was set before.
        pointsCard?.let {
            this.pointsCard = pointsCard
            view().showPointsCard(this.pointsCard)
        }
    }

    fun loadPointsCard(pointsCardId: String) {
        view().showLoading()
        // Stored before the request because onPelsaBexLoaded uses it to pick the matching card
        // out of the full list.
        this.pointsCardId = pointsCardId
        pelsaBexRepository.getRewards(this)
    }

    override fun onPelsaBexLoaded(response: GetPelsaBexResponse?) {
        // A null response or an empty list skips the lookup, but loading is still hidden below.
        // For example, after loadPointsCard("b"), a list with ids "a" and "b" shows card "b",
        // while a list holding only "a" shows nothing.
        response?.pelsaBex?.takeIf { it.isNotEmpty() }?.let {
            // When no card has the id set in loadPointsCard, nothing is shown and the last card
            // is kept.
            it.firstOrNull { pointsCard ->
                pointsCard.id == pointsCardId
            }?.let { found ->
                pointsCard = found
                view().showPointsCard(pointsCard)
            }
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

    fun openInfoUrl() {
        // Needs pointsCard to be set already; otherwise the lateinit read throws.
        view().showInfoUrl(pointsCard.infoUrl)
    }

    /* View */
    interface PointsCardView : BaseView {
        fun showInfoUrl(infoUrl: String)
        fun showPointsCard(pointsCard: PointsCard)
    }
}
