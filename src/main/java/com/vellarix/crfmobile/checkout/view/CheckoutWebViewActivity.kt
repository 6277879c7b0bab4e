package com.vellarix.crfmobile.checkout.view

import android.os.Bundle
import androidx.activity.addCallback
import app.binding2.CheckoutWebviewBinding
import app.checkout2.CheckoutWebViewPresenter

/**
 * The checkout's payment pages in the shop web view; the web view leaves the payment result pages
 * to these pages themselves while it is hosted here (CarrefourWebView.loadUrl).
 */
class CheckoutWebViewActivity : CheckoutWebViewActivityBase() {

    lateinit var presenter: CheckoutWebViewPresenter

    private lateinit var binding: CheckoutWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.checkoutWebview.activity = this
        onBackPressedDispatcher.addCallback(this) {
            if (!binding.checkoutWebview.goBackIfPossible()) finish()
        }
    }
}
