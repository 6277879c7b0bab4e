package com.vellarix.crfmobile.utils.error_screens.view

import android.content.Intent
import android.os.Bundle
import banner.BannerAction
import com.vellarix.crfmobile.carrefourpay.view.QRContingencyErrorActivity
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent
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
            val contingency = ContingencyErrorBinding.inflate(layoutInflater)
            setContentView(contingency.root)
            // Paying by QR still works in contingency: the club card's code, built on the device.
            contingency.buttonPayQr.listener = object : CTAComponent.CTAListener {
                override fun onActionRequested(action: BannerAction) {
                    if (action == BannerAction.CTA_QR_PAY) {
                        startActivity(Intent(this@ErrorScreenActivity, QRContingencyErrorActivity::class.java))
                    }
                }
            }
        } else {
            setContentView(ErrorScreenBinding.inflate(layoutInflater).root)
        }
    }
}
