/*
 * Concrete login presenter that keeps all inherited flow handling and ignores step presenters
 * being attached.
 */
package login.presenter

import app.base.BaseView
import login.view.contract.BaseLoginView

class DefaultLoginPresenter : LoginPresenter<BaseLoginView>() {
    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {
    }
}
