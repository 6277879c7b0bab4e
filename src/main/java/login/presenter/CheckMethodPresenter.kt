/*
 * Drives the step for choosing a verification method. On attach, it copies the orchestrator's
 * LoginData, records next as currentStep, and shows the SMS code screen with SMS preselected
 * according to isReady. resetToRecoverAccount sends the flow back to account recovery as a back
 * navigation.
 */
package login.presenter

import app.base.BaseView
import login.view.contract.PhoneLoginView

class CheckMethodPresenter : LoginPresenter<PhoneLoginView>() {
    override fun attachOrchestrator(orchestrator: Orchestrator?) {
        super.attachOrchestrator(orchestrator)
        this.orchestrator?.let {
            this.loginData = it.getLoginData()
        }
        this.loginData.currentStep = this.loginData.next
        view?.showSmsCodeScreen()
        view?.setSmsSelected(this.loginData.isReady)
        view?.hideLoading()
    }

    override fun onAttachStep(stepPresenter: BaseLoginPresenter<out BaseView>) {
    }

    fun isRecoverAccount(): Boolean {
        return this.loginData.isReady
    }

    fun resetToRecoverAccount() {
        // currentStep is set by hand because navigation does not update it here.
        this.loginData.currentStep = "CHECK_METHOD_INFO"
        this.loginData.next = "RECOVER_ACCOUNT"
        this.orchestrator?.navigate(this.loginData, true)
    }
}
