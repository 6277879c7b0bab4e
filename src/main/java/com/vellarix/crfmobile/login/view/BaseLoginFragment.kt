package com.vellarix.crfmobile.login.view

import app.base.BaseFragment2
import login.presenter.BaseLoginPresenter
import login.view.contract.FeedbackView

abstract class BaseLoginFragment : BaseFragment2() {
    /**
     * Set by the host before the view is created; subclasses pass it to their presenter in
     * onCreateView.
     */
    open var step: BaseLoginPresenter.Orchestrator? = null

    /** The host's loading and message feedback, for steps that report through it. */
    var feedbackView: FeedbackView? = null

    /** Redraws the step's layout after its texts or states changed. */
    open fun refreshView() {
        view?.invalidate()
    }
}
