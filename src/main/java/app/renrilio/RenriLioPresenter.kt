/*
 * Keeps the pay status and uses it to set the wizard's page limit, which pages hide content, and
 * whether the next control shows.
 */
package app.renrilio

import app.base.BaseView
import app.prefs2.PreferenceStore
import com.vellarix.crfmobile.R
import presenter.BasePresenter2

class RenriLioPresenter : BasePresenter2<RenriLioPresenter.RenriLioView>() {
    private var payStatus: String = ""

    fun onPositionSelected(position: Int) {
        if (position == 0) {
            view.hideContent()
            view.showTitle(R.string.carrefour_pay_wizard_start_presentation)
        } else if (position == 4 || payStatus == "PASS_OWNER_ACTIVATED" && position == 2) {
            view.hideContent()
            view.setVisibleFlag(true)
        } else {
            view.hideContent()
        }
        // The activated status hides next on every page; otherwise only page 4 hides it, so
        // position 3, for example, shows it.
        if (payStatus == "PASS_OWNER_ACTIVATED") {
            view.setNextVisible(false)
        } else if (position != 4) {
            view.setNextVisible(true)
        } else {
            view.setNextVisible(false)
        }
    }

    fun setPayStatus(payStatus: String) {
        this.payStatus = payStatus
        PreferenceStore.setWizzardPaySeen(true)
        // The activated status limits the wizard to 3 pages and any other value to 5; the seen
        // preference is set either way.
        if (payStatus == "PASS_OWNER_ACTIVATED") {
            view.setLimit(3)
            view.setActivated(true)
        } else {
            view.setLimit(5)
            view.setActivated(false)
        }
        view.refresh()
    }

    interface RenriLioView : BaseView {
        fun setLimit(limit: Int)
        fun setActivated(isActivated: Boolean)
        fun setVisibleFlag(visible: Boolean)
        fun setNextVisible(visible: Boolean)
        fun hideContent()
        fun refresh()
        fun showTitle(text: Int)
    }
}
