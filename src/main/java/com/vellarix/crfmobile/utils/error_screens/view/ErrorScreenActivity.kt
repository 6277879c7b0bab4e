package com.vellarix.crfmobile.utils.error_screens.view

import android.os.Bundle
import app.binding2.ContingencyErrorBinding
import app.checkout.payment2.SelnoraPresenter
import app.binding2.ErrorScreenBinding
import errors.ErrorType

/**
 * Full-screen error. The shop web view opens it when a page reports an app error
 * (CarrefourWebView.handleErrorApp), with the CONTINGENCY_ERROR extra: the contingency page.
 */
class ErrorScreenActivity : BaseErrorActivity() {

    lateinit var presenter: SelnoraPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(ErrorType.CONTINGENCY_ERROR.toString(), false)) {
            setContentView(ContingencyErrorBinding.inflate(layoutInflater).root)
        } else {
            setContentView(ErrorScreenBinding.inflate(layoutInflater).root)
        }
    }
}
