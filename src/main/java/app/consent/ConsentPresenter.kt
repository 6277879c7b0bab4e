/*
 * Drives a consent-preferences screen. It fetches the preference list through ConsentApi with a
 * token derived from the cached session token, shows the list in a RecyclerView through
 * ConsentPreferenceAdapter, and enables or disables the save buttons. bind must run first, because
 * it supplies the binding, the context and the token that every later call reads. Results arrive
 * as callbacks: onPreferencesReceived fills the list after a fetch, onPreferencesChanged replaces
 * it and re-evaluates the LiveRamp rule, and onPreferencesClientReceived reloads the list after a
 * save. reparsePreferences posts the current list as a name-to-value map and then redraws it.
 */
package app.consent

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.barcode.AppUtils
import app.base.BaseView
import app.binding2.PreferencesConsentBinding
import app.coupon2.setGone
import app.coupon2.show
import presenter.BasePresenter2
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.ListNewPreferenceDatum
import com.vellarix.crfmobile.model.consent.PreferencesClient
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import consent.ConsentPreferenceAdapter
import consent3.ConsentApi
import consent3.PreferencesClientProcessor
import consent3.PreferencesProcessor
import session5.SessionTokenProvider

/**
 * Implements three callback interfaces so that the fetch processor, the save processor and the
 * adapter all report back to the same instance; the fields below are the state they share.
 */
class ConsentPresenter constructor(private val cacheSessionTokenUseCase: SessionTokenProvider,
                                   private val consentCalls: ConsentApi):BasePresenter2<ConsentPresenter.ConsentView>(),
    PreferencesProcessor.PreferencesCallback,
    ConsentPreferenceAdapter.ConsentListener, PreferencesClientProcessor.PreferencesClientCallback {

    private var binding:PreferencesConsentBinding?=null
    /**
     * Holds the last list received from either the fetch or the change callback;
     * reparsePreferences and sendPreferences read it, so they post whatever arrived last.
     */
    private var consentList:List<ListNewPreferenceDatum?>?= null
    private var adapter:ConsentPreferenceAdapter?=null
    private var context:Context?=null
    /**
     * Stays null until bind finds a session token; while it is null, loadPreferences and
     * sendPreferences make no network call.
     */
    private var token:String?=null
    /**
     * String copies of single preference values, written by parsePreferences; three start as the
     * text "false" and the others start as null.
     */
    private var communicationsValue:String?=null
    private var transferValue:String?=null
    private var ownCommunicationsValue:String? ="false"
    private var liveRampValue:String? = null
    private var profilingValue:String? = "false"
    private var dependencyValue:String? = "false"
    /**
     * Guards the one-time disabling in enableButtons; it goes from false to true once and is never
     * reset in this class.
     */
    private var saveSent:Boolean? =false


    interface ConsentView: BaseView
    fun updateLayoutVisibility(){
        binding?.contentLayoutButtonSave?.show()
        binding?.contentLayoutButtons?.setGone()
        binding?.contentInfo?.setGone()
    }
    fun updateContentVisibility(){
        // Acts only while the web view is showing, undoing showWebView: the consent layout
        // returns, the web view is hidden and the screen is tracked again.
        if (binding?.customLayoutWebview?.visibility == View.VISIBLE){
            AnalyticsTracker.trackScreen(ScreenTag.APP.tag)
            binding?.customLayoutConsent?.show()
            binding?.customLayoutWebview?.setGone()
        }
    }
    fun hideToolbar(){
        binding?.toolbarDialog?.setGone()
        binding?.imageView6?.setGone()
        binding?.imageClose?.setGone()
    }
    fun onPreferencesFailure(failureType: FailureType) {
        return
    }

    override fun onPreferencesChanged(list: List<ListNewPreferenceDatum?>?) {
        // Stored first so that a later reparsePreferences sends the list that is on screen.
        consentList = list
        setupAdapter(list)
        evaluateLiveRamp(list)
        // Runs after the LiveRamp check, so it changes only which buttons are visible, not whether
        // they are enabled.
        updateButtonVisibility()
        return
    }

    // Saving is blocked while LiveRamp profiling is refused but one of its dependencies is still accepted.
    private fun evaluateLiveRamp(list: List<ListNewPreferenceDatum?>?){
        // Example: a perfiladoLiveRamp entry with value false and dependencies [false, true] sets
        // this to true at the second dependency, so the buttons are disabled. If the entry's value
        // is true, or no dependency is true, the buttons are enabled. The break leaves only the
        // dependency loop; the outer loop keeps scanning.
        var containsConsent = false

        if (list != null) {
            for (i in list.indices){
                if (list[i]?.preferenceName == "perfiladoLiveRamp"){
                    if (list[i]?.value == false){
                        if (list[i]?.dependencies != null){
                            for (j in list[i]?.dependencies!!.indices){
                                if (list[i]?.dependencies?.get(j)?.value == true){
                                    containsConsent = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
        if (containsConsent) disableButtons() else enableButtons()
    }
    override fun onUrlClick(url: String) {
        showWebView(url)
        return
    }

    /**
     * ConsentListener callback: true enables the save buttons and false disables them.
     */
    override fun onAcceptedChanged(act: Boolean) {
        if (act) {
            enableButtons()
            return
        }
        disableButtons()
    }

    override fun onPreferencesReceived(response: PreferencesResponse) {
        // The buttons start out disabled after every fetch; only a later callback can enable them.
        getView().hideLoading()
        disableButtons()
        if (response.listnewpreferences != null) {
            // Only the inner list of the group at index 1 is displayed; if that inner list is
            // null, the current list and adapter stay as they are.
            if (response.listnewpreferences?.get(1)?.listnewpreferences != null) {
                consentList = response.listnewpreferences?.get(1)?.listnewpreferences
                setupAdapter(consentList)
            }
        }
        return
    }

    override fun onPreferencesClientReceived(response: PreferencesClient) {
        // Each completed save triggers a fresh fetch, so the list is reloaded after every save.
        getView().hideLoading()
        loadPreferences()
        return
    }

    fun bind(binding: PreferencesConsentBinding?, context: Context){
        this.binding = binding
        this.context = context
        // The token is derived only once per presenter, and later binds keep it. If no session
        // token is cached, the token stays null.
        if (token==null){
            cacheSessionTokenUseCase.getSessionToken()?.let {
                token = AppUtils.decodeGoldenRecord(it)
            }
        }
    }
    fun reparsePreferences(){
        // Precondition: a list must already have been received, because consentList is
        // force-unwrapped.
        this.parsePreferences(consentList!!)
    }

    private fun parsePreferences(listData: List<ListNewPreferenceDatum?>) {
        // Each value is stored as its toString text, so a null value becomes the string "null".
        // For perfiladoLiveRamp, dependencyValue ends up holding the last dependency's value.
        for (i in listData.indices){
            if (listData[i]?.preferenceName == "noComunicacionesPropias"){
                ownCommunicationsValue = listData[i]?.value.toString()
            }
            if (listData[i]?.preferenceName == "comunicacionesTercerosyAdscritas"){
                communicationsValue = listData[i]?.value.toString()
            }
            if (listData[i]?.preferenceName == "cesionDatosAdscritasyPerfilados"){
                transferValue = listData[i]?.value.toString()
            }
            if (listData[i]?.preferenceName == "perfiladoLiveRamp"){
                liveRampValue = listData[i]?.value.toString()
                if (listData[i]?.dependencies != null) {
                    for (j in listData[i]?.dependencies!!.indices){
                        dependencyValue = listData[i]?.dependencies?.get(j)?.value.toString()
                    }
                }
            }
        }
        // sendPreferences builds its map from consentList, not from listData or the fields set
        // above; reparsePreferences passes consentList here, so the two match.
        sendPreferences()
        setupAdapter(listData)
    }
    fun loadPreferences(){
        // Results arrive in onPreferencesReceived through the PreferencesProcessor that wraps this
        // presenter.
        getView().showLoading()
        if (token != null){
            consentCalls.fetchPreferences(
                token!!,
                PreferencesProcessor(this)
            )
        }
    }

    private fun setupAdapter(listData: List<ListNewPreferenceDatum?>?){
        // Needs both a list and a context; otherwise the RecyclerView keeps its previous adapter.
        // Each call creates a new adapter and a new layout manager.
        if (listData != null){
            if (context != null){
                adapter = ConsentPreferenceAdapter(
                    listData,
                    context!!,
                    this
                )
                binding?.recyclerItemConsent?.layoutManager = LinearLayoutManager(context)
                binding?.recyclerItemConsent?.adapter = adapter
            }
        }
    }
    private fun enableButtons(){
        binding?.buttonSave?.isEnabled = true
        // buttonSave is always enabled here, but buttonConsentSave is enabled only while the
        // refuse button is visible.
        binding?.buttonSave?.setBackgroundResource(R.color.dark_blue_carrefour)
        if (binding?.buttonRefuse?.visibility == View.VISIBLE) {
            binding?.buttonConsentSave?.isEnabled = true
            binding?.buttonConsentSave?.setBackgroundResource(R.color.dark_blue_carrefour)
        }
        context?.let { context ->
            binding?.buttonSave?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }

        // The first time the refuse button is shown, the buttons start out disabled.
        if (saveSent == false) {
            // disableButtons runs after the enabling above, so on that first call the buttons end
            // up disabled and saveSent becomes true.
            if (binding?.buttonRefuse?.visibility == View.VISIBLE) {
                disableButtons()
                saveSent = true
            }
        }
    }

    /**
     * Unlike enableButtons, this disables both save buttons whether or not the refuse button is
     * visible; the text colour stays white in both states.
     */
    private fun disableButtons(){
        binding?.buttonSave?.isEnabled = false
        binding?.buttonSave?.setBackgroundResource(R.color.component_cta_background_disabled)
        binding?.buttonConsentSave?.isEnabled = false
        binding?.buttonConsentSave?.setBackgroundResource(R.color.component_cta_background_disabled)
        context?.let { context ->
            binding?.buttonSave?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        }
    }
    private fun updateButtonVisibility(){
        // While the refuse button is visible, the consent-save button takes the place of the
        // accept-all button.
        if (binding?.buttonRefuse?.visibility == View.VISIBLE) {
            binding?.buttonConsentSave?.show()
            binding?.buttonConsentAll?.setGone()
        }
    }
    private fun showWebView(url:String){
        AnalyticsTracker.trackScreen(ScreenTag.APP.tag)
        binding?.customLayoutConsent?.setGone()
        binding?.customLayoutWebview?.show()
        binding?.webview?.loadUrl2(url)
    }

    private fun sendPreferences() {
        if (token != null) {
            // Each key and value is the toString of an entry's name and value. A duplicate name
            // keeps the last value, and a null entry adds the key "null" with the value "null".
            val preferencesMaps = HashMap<String, String>()
            if (consentList != null && consentList?.isNotEmpty() == true) {
                for (i in consentList?.indices!!) {
                    preferencesMaps[consentList!![i]?.preferenceName.toString()] =
                        consentList!![i]?.value.toString()
                }
            }
            // The map is sent even when it is empty, with the token also placed in
            // PreferencesClient; the result comes back through onPreferencesClientReceived.
            consentCalls.savePreferences(
                token!!,
                PreferencesClient(token, preferencesMaps, null),
                PreferencesClientProcessor(this)
            )
        }
    }

}
