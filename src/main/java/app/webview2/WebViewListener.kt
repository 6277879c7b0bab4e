/*
 * Declares the callbacks a web view host implements: load failure, page completion, progress
 * hiding, closing, back navigation, SSL errors, payment results, external links, URL errors and
 * imagery responses.
 */
package app.webview2

import android.webkit.SslErrorHandler
import com.vellarix.crfmobile.model.ImagineryResponse

interface WebViewListener {
    fun onLoadFailed(urlFailure: String?, errorDescription: String?)
    fun hideProgress()

    fun close()

    fun showMessageRes(resText: Int)
    fun loadUrl2(url: String)
    fun onPaymentResult(isSuccess: Boolean, errorCode: String)
    fun openExternalUrl(url: String)
    fun onBackPressed()
    fun onSslError(handler: SslErrorHandler?)

    fun showUrlError(url: String)

    fun onPageLoaded()

    fun onImageryResponse(imagineryResponse: ImagineryResponse)
}
