package com.vellarix.crfmobile.checkout.view

import android.os.Bundle
import androidx.activity.addCallback
import app.binding2.CheckoutWebviewBinding
import app.checkout2.CheckoutWebViewPresenter
import app.webview2.LoadUrlMode

/**
 * The checkout's payment pages in the shop web view; the web view leaves the payment result pages
 * to these pages themselves while it is hosted here (CarrefourWebView.loadUrl). It opens on the page
 * given in [EXTRA_URL] (a cart category's checkout, from [CheckoutFragment]).
 */
class CheckoutWebViewActivity : CheckoutWebViewActivityBase() {

    lateinit var presenter: CheckoutWebViewPresenter

    private lateinit var binding: CheckoutWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CheckoutWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.checkoutWebview.activity = this
        intent.getStringExtra(EXTRA_URL)?.let { binding.checkoutWebview.loadUrl(it, "", false, LoadUrlMode.LOAD_URL) }
        onBackPressedDispatcher.addCallback(this) {
            if (!binding.checkoutWebview.goBackIfPossible()) finish()
        }
    }

    companion object {
        const val EXTRA_URL = "url"
    }
}
