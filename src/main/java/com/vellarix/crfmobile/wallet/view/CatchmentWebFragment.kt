/*
 * Shows a web page whose URL is the app config's catchmentPassDataUrl with a Base64-encoded JSON
 * payload appended. loadPage sets up the WebView, then PreferenceStore.isPassRecoverData picks the
 * payload: the stored customer's details, or only a scoreClubOption entry. The analytics section
 * is set to the same tag on create and on stop.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import base.BaseFragment
import app.binding2.PassCatchmentWebviewBinding
import app.coupon2.encodeBase64
import app.prefs2.PreferenceStore
import app.session.AppSession
import app.webview2.LoadUrlMode
import com.google.gson.Gson
import com.vellarix.crfmobile.model.PassDataUser

class CatchmentWebFragment : BaseFragment() {

    lateinit var binding: PassCatchmentWebviewBinding

    /**
     * Read once when the fragment is constructed; when it is null, neither load method loads
     * anything.
     */
    private val catchmentUrl = AppSession.getInstance().getAppConfig()?.catchmentPassDataUrl

    private fun loadCatchmentWithScore() {
        // Gson gives {"scoreClubOption":"1"}, which is Base64-encoded and appended to the base URL
        // with no separator added.
        val cMap = mapOf("scoreClubOption" to "1")
        val cJson = Gson().toJson(cMap)
        catchmentUrl?.let {
            val urlCatchment = it + cJson.encodeBase64()
            binding.webView.loadUrl(urlCatchment, "", false, LoadUrlMode.LOAD_URL)
        }
    }

    private fun loadCatchmentWithCustomer() {
        // With no stored client or customer, nothing is loaded; a missing birthDate becomes an
        // empty string, and the other fields go into PassDataUser in constructor order.
        val customer = PreferenceStore.client?.customer
        customer?.let {
            val cJson = Gson().toJson(
                PassDataUser(
                    it.docId,
                    it.phoneNumber,
                    it.email,
                    it.birthDate ?: "",
                    it.name,
                    it.surname,
                    "2"
                )
            )

            // Here it is the base URL, shadowing the customer of the outer let.
            catchmentUrl?.let {
                val urlCatchment = it + cJson.encodeBase64()
                binding.webView.loadUrl(urlCatchment, "", false, LoadUrlMode.LOAD_URL)
            }
        }
    }

    private fun loadPage() {
        binding.webView.enableWideViewport()
        binding.webView.attachChromeClient()
        // The WebView gets the activity only while attached; the page still loads without it.
        activity?.let {
            binding.webView.activity = it
        }
        val isRecover = PreferenceStore.isPassRecoverData
        if(isRecover){
            this.loadCatchmentWithCustomer()
        }else{
            this.loadCatchmentWithScore()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PassCatchmentWebviewBinding.inflate(LayoutInflater.from(context))
        AnalyticsTracker.setCurrentSection(ScreenTag.APP.tag)
        loadPage()
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        AnalyticsTracker.setCurrentSection(ScreenTag.APP.tag)
    }
}
