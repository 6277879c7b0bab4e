package club.telsanor

import app.base.BaseView
import com.vellarix.crfmobile.base.net.error.FailureType
import presenter.BasePresenter2

/**
 * Used by its caller (ClubAdvantagesFragment): the club advantages screen's presenter. The
 * screen's content is the advantages wizard, which loads itself; the presenter holds the view.
 */
class AdvantagesPresenter : BasePresenter2<AdvantagesPresenter.AdvantagesView>() {

    interface AdvantagesView : BaseView {
        /** A failure of the screen: shown as the app shows failures. */
        fun onFailure(failureType: FailureType) = showFailure(failureType)
    }
}
