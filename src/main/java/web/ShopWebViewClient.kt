/*
 * Sits between a WebView and its presenter. Shop HTML GET requests are fetched by an OkHttp client
 * built from the given socket factory and the context, and cookies are copied both ways between
 * that client and the WebView's CookieManager. Both navigation hooks first call onClosed, let the
 * presenter veto or take over a URL, divert some links after decoding them, and report payment
 * result pages. Page start and finish, untrusted certificates and load errors are forwarded to the
 * presenter.
 */
package web

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import app.security2.AssetTrustManager
import app.security2.TlsSocketFactory
import app.webview3.CarrefourWebViewPresenter as ShopWebViewPresenter

import java.io.IOException
import java.net.URLDecoder

import javax.net.ssl.SSLException
import javax.net.ssl.SSLSocketFactory

import logging.Logger2 as Logger

import okhttp3.OkHttpClient
import okhttp3.Request

internal class ShopWebViewClient(context: Context, sslSocketFactory: SSLSocketFactory, private val presenter : ShopWebViewPresenter) : WebViewClient() {

    /**
     * Built once per client and used for every intercepted page fetch.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .sslSocketFactory(TlsSocketFactory(sslSocketFactory),
            AssetTrustManager(context))
        .build()

    // HTML pages of the shop are fetched through the app's own HTTP client
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
      override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
          // With no URL there is nothing to match, so the platform default handles the request.
          if (request?.url == null)
              return super.shouldInterceptRequest(view, request)
          val url = request.url.toString()
          if(url.startsWith( "https://www.shop.example")
              || url.startsWith( "https://www.shop.example") ){
              // Only GET requests for HTML pages outside the carts API are fetched here; "htm" also
              // matches any URL containing those letters anywhere.
              if(request.method == "GET" && !(url.contains("https://www.shop.example/api/carts")) && (url.contains(".html") || url.contains("htm"))){
                  val pageHeaders = request.requestHeaders
                  val request = Request.Builder()
                      .url(url)
                      .apply {
                          // The HTTP client cannot see the WebView's headers or cookies, so both
                          // are copied in. header() replaces values with the same name, so the
                          // fixed User-Agent below wins.
                          pageHeaders?.forEach { (name, value) -> header(name, value) }
                          CookieManager.getInstance().getCookie(url)?.let { header("Cookie", it) }
                      }
                      .header("User-Agent", "ShopApp3.0")
                      .build()
                  return try {
                      // The call is synchronous. This callback runs off the main thread, so
                      // blocking here does not stall the UI.
                      val response = httpClient.newCall(request).execute()
                      // Cookies set by this response are written back so that later WebView
                      // requests send them.
                      response.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(url, it) }
                      // The body is always handed over as UTF-8 HTML. Returning null lets the
                      // WebView load the URL itself.
                      if (response.body != null &&  response.body!!.byteStream() != null)
                          WebResourceResponse("text/html", "UTF-8", response.body?.byteStream())
                      else
                          null
                  } catch (e: IOException) {
                      // Only a TLS failure is reported as an SSL error, on the main thread, with
                      // no handler to proceed or cancel.
                      if (e is SSLException) view?.post { presenter.onSslError(null) }
                      null
                  }
              }
          }

          return super.shouldInterceptRequest(view, request)
      }


    private fun decodeUrl(url: String) : String{
        var foo = url.subSequence(url.indexOf("http"), url.length).toString().replace("\\x", "%")
        foo  = URLDecoder.decode(foo, "UTF-8")
        println("URL  $foo" )
      return foo
    }

    /**
     * onClosed runs for every navigation, before any check. A null url is checked as the text
     * "null". Returning true stops the WebView. Payment result pages are reported but still
     * loaded, because the method ends with false.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {

        presenter.onClosed()

        Logger.DebugLogger.log("On shouldOverrideUrlLoading: $url")

        if (!presenter.shouldLoadUrl(url.toString()) || presenter.handleOverride(url.toString())) {
            Logger.DebugLogger.log("Url not allowed")
            return true
        }
        // Only the notifyError call is governed by this condition, so it fires for every URL
        // except the two supermarket entry forms.
        if (!url.toString().contains("https://www.shop.example/supermercado/?fromMobileApp3=true") &&
                url.toString() != "https://www.shop.example/supermercado/")
        presenter.notifyError()
        // These links go to the presenter in decoded form and are never loaded by the WebView.
        if (url.toString().contains("whatsapp")){
            presenter.onNavigate(decodeUrl(url.toString()))
            return true
        }
        if (url.toString().startsWith("https://www.shop.example/pedido-erroneo")){
            val uri = Uri.parse(url.toString())
            val paramErrorCode=uri?.getQueryParameter("error_code")
            // A missing error_code is reported as an empty string.
            presenter.onPaymentResult(false,paramErrorCode ?:"")
        }
        if (url.toString().startsWith("https://www.shop.example/pedido-exitoso")){
            presenter.onPaymentResult(true,"")
        }

            return false
    }

    /**
     * Follows the same steps as the string overload. A null request still triggers onClosed and is
     * then left to load normally.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        presenter.onClosed()
        if (request == null) return false
        Logger.DebugLogger.log("On shouldOverrideUrlLoading: ${request.url}")
        if(!presenter.shouldLoadUrl(request.url.toString()) ||
            presenter.handleOverride(request.url.toString())) {
            Logger.DebugLogger.log("Url not allowed")
            return true
        }
        if (!request?.url.toString().contains("https://www.shop.example/supermercado/?fromMobileApp3=true") &&
            request?.url.toString() != "https://www.shop.example/supermercado/")
            presenter.notifyError()
        if (request?.url.toString().contains("whatsapp")){
            presenter.onNavigate(decodeUrl(request?.url.toString()))
            return true
        }
        if (request?.url.toString().startsWith("https://www.shop.example/pedido-erroneo")){
            val uri = Uri.parse(request?.url.toString())
            val paramErrorCode=uri?.getQueryParameter("error_code")
            presenter.onPaymentResult(false,paramErrorCode ?:"")
        }
        if (request?.url.toString().startsWith("https://www.shop.example/pedido-exitoso")){
            presenter.onPaymentResult(true,"")
        }

        return false
    }

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        // handleOverride's result is ignored here, and onFinish follows it. A page without a URL
        // triggers neither call.
        url?.let {
            presenter.handleOverride(url.toString())
            presenter.onFinish()

        }

    }

    override fun onPageFinished(view: WebView?, url: String?) {
        url?.let {
            presenter.onUrlLoaded(url)
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        // Without both an error and a handler there is nothing to decide, so any handler is
        // cancelled.
        if(error==null || handler==null) { handler?.cancel(); return }

        // Only untrusted certificates are passed on to the presenter
        if(error.primaryError==  SslError.SSL_UNTRUSTED) {
            // Other SSL error kinds are left to the platform default.
            presenter.onSslError(handler)
        } else {
            // The default implementation cancels the load.
            super.onReceivedSslError(view, handler, error)
        }

    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        // Only the failing URL and description reach the presenter; the numeric error code is
        // dropped.
        presenter.onLoadError(failingUrl, description)
    }

}
