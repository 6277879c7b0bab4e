/*
 * Presents and edits a user's consent preferences: it fetches them through ConsentApi with a
 * session token, shows them in a RecyclerView through ConsentAdapter, and sends them back as a
 * name-to-value map. bindView must run first, because it supplies the binding, the context and the
 * token, and consentCalls must also be assigned before any request. Loading follows
 * loadPreferences → fetchPreferences → onPreferencesReceived → setupAdapter. Edits made in the
 * adapter return through onListChanged, which rebuilds the list and switches between the save and
 * accept-all buttons. Reset, invert and refresh all reach savePreferences, and a successful save
 * calls onPreferencesClientReceived, which loads the preferences again.
 */
package app.consent

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseView
import app.barcode.AppUtils
import app.binding2.PreferencesConsentBinding
import app.coupon2.setGone
import app.coupon2.show
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.ListNewPreferenceDatum
import com.vellarix.crfmobile.model.consent.PreferencesClient
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import consent.ConsentAdapter
import consent3.ConsentApi
import consent3.PreferencesClientProcessor
import consent3.PreferencesProcessor
import presenter.BasePresenter2
import session5.SessionTokenProvider

class ConsentPreferencesFragment(
    private val getCacheSessionTokenUseCase: SessionTokenProvider
) : BasePresenter2<ConsentPreferencesFragment.ConsentView>(),
    PreferencesProcessor.PreferencesCallback,
    ConsentAdapter.ConsentListener,
    PreferencesClientProcessor.PreferencesClientCallback {

    /**
     * binding and context stay null until bindView runs; every view access uses safe calls, so
     * earlier calls leave the screen untouched.
     */
    private var binding: PreferencesConsentBinding? = null
    private var context: Context? = null
    private var preferencesAdapter: ConsentAdapter? = null
    /**
     * Set once in bindView; while it is null, loadPreferences and savePreferences send no request.
     */
    private var sessionToken: String? = null

    /**
     * The list last loaded or edited. savePreferences reads this field rather than taking a list
     * argument.
     */
    private var preferences: List<ListNewPreferenceDatum?>? = null

    /**
     * These fields are filled by updatePreferences with value.toString(), so each holds "true",
     * "false" or "null".
     */
    private var thirdPartyCommunications: String? = null
    private var dataCession: String? = null

    private var liveRampProfiling: String? = null
    private var ownCommunications: String? = "false"
    private var dataCessionDefault: String? = "false"


    private var liveRampDependencyValue: String? = "false"

    /**
     * Stays true until the adapter reports the first edit; until then updateButtons shows
     * accept-all even when an item is checked.
     */
    private var isInitialLoad: Boolean = true

    /**
     * Must be assigned before loadPreferences or savePreferences runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentCalls: ConsentApi

    override fun onPreferencesReceived(response: PreferencesResponse) {
        view().hideLoading()
        val lstPre = response.listnewpreferences
        // Takes the second group (index 1). get(1) throws when the outer list has fewer than two
        // groups.
        val mList = lstPre?.get(1)?.listnewpreferences

        if (mList != null) {
            preferences = mList
            // When the group is missing, the previous list and adapter stay in place.
            setupAdapter(hideCheckedPreferences(preferences))
        }
    }

    override fun onPreferencesClientReceived(response: PreferencesClient) {
        view().hideLoading()
        // After a save, reloads so the screen shows what the server now holds.
        loadPreferences()
    }

    /**
     * Removes nothing but nulls: checked items are kept and flagged shouldBeVisibleUI = false. For
     * example, [A=true, null, B=false] becomes [A (hidden flag), B].
     */
    private fun hideCheckedPreferences(list: List<ListNewPreferenceDatum?>?): List<ListNewPreferenceDatum> {
        val filteredList = arrayListOf<ListNewPreferenceDatum>()
        list?.forEach {
            if (it != null) {
                if (it.value == true) {
                    it.shouldBeVisibleUI = false
                    filteredList.add(it)
                } else {
                    filteredList.add(it)
                }
            }
        }
        return filteredList.toList()
    }

    private fun updateButtons(mList: List<ListNewPreferenceDatum?>?) {
        val preferenceCheck = mList?.firstOrNull { it?.value == true }

        // Save appears only when an item is checked and the user has edited the list; in every
        // other case accept-all appears instead, and contentRefuse shows in both cases.
        if (preferenceCheck != null && !isInitialLoad) {
            binding?.buttonConsentSave?.show()
            binding?.buttonConsentAll?.setGone()
            binding?.contentRefuse?.show()
            enableCta()
        } else {
            binding?.buttonConsentSave?.setGone()
            binding?.buttonConsentAll?.show()
            binding?.contentRefuse?.show()
        }
    }

    /**
     * false greys out and disables save; true works out the buttons again from the current
     * preferences.
     */
    override fun setActionEnabled(act: Boolean) {
        if (!act) {
            disableCta()
        } else {
            updateButtons(preferences)
        }
    }

    override fun showFailure(failureType: FailureType) = super<BasePresenter2>.showFailure(failureType)

    private fun enableCta() {
        binding?.buttonConsentSave?.show()
        binding?.buttonConsentAll?.setGone()
        binding?.contentRefuse?.show()
        binding?.buttonConsentSave?.isEnabled = true
        binding?.buttonConsentSave?.setBackgroundResource(R.color.dark_blue_carrefour)
        context?.let { binding?.buttonConsentSave?.setTextColor(ContextCompat.getColor(it, R.color.white)) }
    }

    private fun disableCta() {
        binding?.buttonConsentSave?.show()
        binding?.buttonConsentAll?.setGone()
        binding?.contentRefuse?.show()
        binding?.buttonConsentSave?.isEnabled = false
        binding?.buttonConsentSave?.setBackgroundResource(R.color.component_cta_background_disabled)
        context?.let { binding?.buttonConsentSave?.setTextColor(ContextCompat.getColor(it, R.color.white)) }
    }

    /**
     * Adapter callback after each user edit. It stores the list, ends the initial-load state,
     * rebuilds the adapter and then updates the buttons.
     */
    override fun onListChanged(mList: List<ListNewPreferenceDatum?>?) {
        preferences = mList
        isInitialLoad = false
        setupAdapter(mList)
        updateButtons(mList)
    }

    private fun setupAdapter(list: List<ListNewPreferenceDatum?>?) {
        // Each call creates a new adapter over a mutable copy of the list. If context or list is
        // null, the adapter becomes null and the recycler shows nothing.
        preferencesAdapter = context?.let { i -> list?.let { v -> ConsentAdapter(v.toMutableList(), i, this) } }
        binding?.recyclerItemConsent?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerItemConsent?.adapter = preferencesAdapter
    }

    fun bindView(binding: PreferencesConsentBinding?, context: Context) {
        this.binding = binding
        this.context = context
        // The token is read only on the first bind; later binds keep the existing one.
        if (sessionToken == null) {
            val boundLogin = getCacheSessionTokenUseCase.getSessionToken()
            if (boundLogin != null) {
                sessionToken = AppUtils.decodeGoldenRecord(boundLogin)
            }
        }
    }

    /**
     * Adapter callback for a tapped link inside a preference.
     */
    override fun onRefSelected(url: String) {
        showWebView(url)
    }

    fun hideDialogHeader() {
        binding?.textTitleFragment?.setGone()
        binding?.layoutDialogTitle?.show()
        binding?.toolbarDialog?.show()
        binding?.imageView6?.show()
        binding?.imageClose?.show()
    }

    /**
     * Hides the consent layout, shows the webview layout and records a screen view.
     */
    private fun showWebView(url: String) {
        AnalyticsTracker.trackScreen(ScreenTag.APP.tag)
        binding?.customLayoutConsent?.setGone()
        binding?.customLayoutWebview?.show()
        binding?.webview?.loadUrl2(url)
    }

    /**
     * Reverses showWebView only when the webview is visible, so callers can call it at any time.
     */
    fun hideWebViewIfVisible() {
        val webView = binding?.customLayoutWebview
        if(webView?.visibility == View.VISIBLE){
            AnalyticsTracker.trackScreen(ScreenTag.APP.tag)
            binding?.customLayoutConsent?.show()
            binding?.customLayoutWebview?.setGone()
        }
    }

    fun loadPreferences() {
        // Loading is shown even without a token; in that case no request runs to hide it again.
        view().showLoading()
        sessionToken?.let {
            consentCalls.fetchPreferences(it, PreferencesProcessor(this))
        }
    }

    fun showUncheckedPreferences(response: PreferencesResponse?) {
        view().showLoading()
        // Uses the first group (index 0). The full list is stored, but only unchecked items are
        // displayed.
        val mList = response?.listnewpreferences?.get(0)?.listnewpreferences
        if (mList != null) {
            preferences = mList
            setupAdapter(mList.filter { it?.value == false })
        }
    }

    /**
     * Saves the current preferences, then redraws them.
     */
    fun refreshPreferences() {
        updatePreferences(preferences)
    }

    private fun updatePreferences(mListData: List<ListNewPreferenceDatum?>?) {
        mListData?.forEach { data ->
            if (data?.preferenceName.equals("noComunicacionesPropias")) {
                ownCommunications = data?.value.toString()
            }

            if (data?.preferenceName.equals("comunicacionesTercerosyAdscritas")) {
                thirdPartyCommunications = data?.value.toString()
            }

            if (data?.preferenceName.equals("cesionDatosAdscritasyPerfilados")) {
                dataCession = data?.value.toString()
            }
            if (data?.preferenceName.equals("perfiladoLiveRamp")) {
                liveRampProfiling = data?.value.toString()
                data?.dependencies?.forEach {
                    // When there are several dependencies, the last one's value is kept.
                    liveRampDependencyValue = it?.value.toString()
                }
            }
        }
        // The save runs before the redraw, and both use the same list.
        savePreferences()
        setupAdapter(mListData)
    }

    /**
     * Pulls out the same fields as updatePreferences but sends nothing, then redraws the full
     * list.
     */
    private fun updateFilteredPreferences(mListData: List<ListNewPreferenceDatum?>?) {
        mListData?.forEach { data ->
            if (data?.preferenceName.equals("noComunicacionesPropias")) {
                ownCommunications = data?.value.toString()
            }

            if (data?.preferenceName.equals("comunicacionesTercerosyAdscritas")) {
                thirdPartyCommunications = data?.value.toString()
            }

            if (data?.preferenceName.equals("cesionDatosAdscritasyPerfilados")) {
                dataCession = data?.value.toString()
            }

            if (data?.preferenceName.equals("perfiladoLiveRamp")) {
                liveRampProfiling = data?.value.toString()
                data?.dependencies?.forEach {
                    liveRampDependencyValue = it?.value.toString()
                }
            }
        }
        val filter = mListData?.filter { it?.value == false }
        setupAdapter(mListData)
    }

    /**
     * Unchecks every preference and every dependency, then saves. Does nothing when no list is
     * loaded.
     */
    fun resetPreferences() {
        val mList = preferences ?: return
        mList.filter { it?.value == true }.forEach {
            it?.value = false
        }

        mList.filter { it?.dependencies != null }.forEach {
            it?.dependencies?.forEach { dependency ->
                dependency?.value = false
            }
        }
        updatePreferences(mList)
    }

    /**
     * Checks every item except noComunicacionesPropias, which is set to false, and checks the
     * dependencies of the profiling item. For example, [noComunicacionesPropias=true,
     * comunicacionesTercerosyAdscritas=false] becomes [false, true].
     */
    fun invertPreferences() {
        val mList = preferences

        mList?.forEach { data ->
            if (data != null) {
                data.value = data.preferenceName.equals("noComunicacionesPropias").not()
            }

            if (data?.preferenceName.equals("perfiladoLiveRamp")) {
                data?.dependencies?.forEach {
                    if (it != null) {
                        it.value = true
                    }
                }
            }
        }
        if (mList != null) {
            updateFilteredPreferences(mList)
        }
        updatePreferences(mList)
    }

    /**
     * Each entry maps preferenceName.toString() to value.toString(). A null item gives "null" for
     * both, and a repeated name keeps the later value.
     */
    private fun savePreferences() {
        if (sessionToken == null) return

        val preferenceMap = HashMap<String, String>()
        val auxPreferences = preferences
        if (auxPreferences != null && auxPreferences.isNotEmpty()) {
            auxPreferences.forEach { prefences ->
                preferenceMap[prefences?.preferenceName.toString()] = prefences?.value.toString()
            }
        }

        sessionToken?.let {
            // The reply arrives in onPreferencesClientReceived, which reloads the list.
            val preferencesClient = PreferencesClient(sessionToken, preferenceMap, null)
            consentCalls.savePreferences(it, preferencesClient, PreferencesClientProcessor(this))
        }
    }

    /**
     * Several supertypes declare showMessage, so super<BasePresenter2> picks the base presenter's
     * version.
     */
    override fun showMessage(message: String) = super<BasePresenter2>.showMessage(message)

    /**
     * The view contract adds nothing beyond BaseView, which provides showLoading and hideLoading.
     */
    interface ConsentView : BaseView
}
