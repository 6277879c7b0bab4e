package com.vellarix.crfmobile.login.view

import app.base.BaseFragment2
import login.presenter.BaseLoginPresenter

abstract class BaseLoginFragment : BaseFragment2() {
    /**
     * Set by the host before the view is created; subclasses pass it to their presenter in
     * onCreateView.
     */
    open var step: BaseLoginPresenter.Orchestrator? = null
}
