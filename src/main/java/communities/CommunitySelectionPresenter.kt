package communities

import app.repository3.ConfigAppRepository
import app.session2.InitialConfigCallback
import com.vellarix.crfmobile.model.config.InitialAppConfig
import presenter.BasePresenter2

/**
 * Fetches the community list from the initial app configuration
 * and forwards it to the view.
 */
class CommunitySelectionPresenter(
    private val configAppRepository: ConfigAppRepository
) : BasePresenter2<CommunitySelectionView>(), InitialConfigCallback.ConfigListener {

    override fun attachView(view: CommunitySelectionView) {
        attach(view)
        // Loading is shown before the fetch starts, and both result callbacks hide it, so it never
        // stays on screen.
        requireView().showLoading()

        configAppRepository.fetchConfig(this)
    }

    override fun onConfigLoaded(response: InitialAppConfig?) {
        // A list left before the config came draws nothing (as BasePresenter2's messages do).
        if (!requireView().isActive) return
        // When the config or its community list is null, no list is shown and only the loader is
        // hidden.
        response?.communitiesCarrefour?.listCommunities?.let { communities ->
            requireView().showCommunities(communities)
        }
        requireView().hideLoading()
    }

    override fun onConfigUnavailable() {
        requireView().hideLoading()
    }
}
