/*
 * Runs account deletion through the injected use case inside launchWithView, showing loading first
 * and hiding it on either outcome.
 */
package app.myaccount

import app.base.BaseView
import presenter.BasePresenter
import session3.RefreshSessionUseCase

/**
 * Presenter for deleting user account.
 */
class DeleteAccountPresenter(
    private val deleteAccountUseCase: RefreshSessionUseCase
) : BasePresenter<DeleteAccountPresenter.DeleteAccountView>() {

    /**
     * Interface for delete account view callbacks.
     */
    interface DeleteAccountView : BaseView {
        fun onAccountDeleted()
    }

    /**
     * Executes the account deletion flow.
     */
    fun deleteAccount() {
        view?.showLoading()

        launchWithView {
            val result = deleteAccountUseCase.executeSuspend(Unit)

            if (result.isSuccess) {
                view?.hideLoading()
                view?.onAccountDeleted()
            }

            // A failure with no message hides loading but shows nothing; only success reaches
            // onAccountDeleted.
            result.exceptionOrNull()?.let {
                view?.hideLoading()
                it.message?.let { msg -> view?.showMessage(msg) }
            }
        }
    }
}
