/*
 * Builds the preferences screen in one content frame by swapping views rather than fragments.
 * onCreate injects the three presenters from the application component, then either loads the
 * category list or opens paper-zero directly. Choosing a category clears the frame and inflates
 * either the consent layout, wired to consentPresenter, or an option list whose adapter is set
 * only when preferencesPresenter calls onPreferencesReady. listBinding holds the current option
 * list so those later callbacks can reach it; the category list and the consent branch leave it
 * unchanged.
 */
package com.vellarix.crfmobile.my_account_preferences.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding2.MyPreferencesListBinding
import app.binding2.PreferencesBinding
import app.binding2.PreferencesConsentBinding
import app.consent.ConsentPreferencesFragment
import app.consent.MyPreferencesPresenter
import app.consent.PreferencesPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.MyPreferencesTableModel.PreferenceCategory
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import consent.CategoryAdapter
import consent.PreferenceAdapter
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * My preferences: the preference categories the backend gives (MyPreferencesPresenter), and the
 * chosen one's options: the consents (ConsentPreferencesFragment) or interests, communications and
 * paper-zero (PreferencesPresenter), saved from there. Opened with "fromPaperZero", it goes straight
 * to the paper-zero option.
 */
class MyPreferencesActivity : BaseActivity(), MyPreferencesPresenter.MyPreferencesView,
    PreferencesPresenter.PreferencesView, ConsentPreferencesFragment.ConsentView, GeneratedComponentManagerHolder {

    /** The activity's component, which the consent screen's web view (a Hilt view) is injected from. */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun componentManager(): ActivityComponentManager = componentManager

    /**
     * The component is built on the first call, through the lazy manager.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    lateinit var myPreferencesPresenter: MyPreferencesPresenter
    lateinit var preferencesPresenter: PreferencesPresenter
    lateinit var consentPresenter: ConsentPreferencesFragment

    private lateinit var binding: PreferencesBinding
    private var listBinding: MyPreferencesListBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent()
            .let { (it as MyPreferencesActivityInjector).inject(this) }
        binding = PreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.my_preferences_title))
        // With the extra set, myPreferencesPresenter is never attached or loaded, and only the
        // PAPERZERO options are shown.
        if (intent.getBooleanExtra("fromPaperZero", false)) {
            showCategory(PreferenceCategory.PAPERZERO)
        } else {
            myPreferencesPresenter.attachView(this)
            showLoading()
            myPreferencesPresenter.loadPreferences()
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** The categories, each opening its options. */
    override fun showPreferences(response: PreferencesResponse, newPreferencesActive: Boolean, showNewPreferences: Boolean) {
        hideLoading()
        val list = MyPreferencesListBinding.inflate(layoutInflater, binding.contentFrame, false)
        // Saving happens from a category's option list, so the button is hidden on the category
        // list.
        list.savePreferencesButton.visibility = View.GONE
        list.recyclerView.layoutManager = LinearLayoutManager(this)
        // The click lambda ignores a null category, so such a row opens nothing.
        list.recyclerView.adapter = CategoryAdapter(response.listnewpreferences?.toMutableList(), newPreferencesActive,
            showNewPreferences, this) { category -> category?.let { showCategory(it) } }
        binding.contentFrame.removeAllViews()
        binding.contentFrame.addView(list.root)
    }

    /**
     * The frame is cleared first. Both layouts are inflated with attachToRoot set to true, so the
     * frame holds only the chosen category's view.
     */
    private fun showCategory(category: PreferenceCategory) {
        binding.contentFrame.removeAllViews()
        if (category == PreferenceCategory.CONSENT) {
            val consent = PreferencesConsentBinding.inflate(layoutInflater, binding.contentFrame, true)
            consentPresenter.attachView(this)
            consentPresenter.bindView(consent, this)
            // Save, select all, refuse and close-web-view actions each go straight to
            // consentPresenter.
            consent.buttonConsentSave.setOnClickListener { consentPresenter.refreshPreferences() }
            consent.buttonConsentAll.setOnClickListener { consentPresenter.invertPreferences() }
            consent.contentRefuse.setOnClickListener { consentPresenter.resetPreferences() }
            consent.imageCloseWebView.setOnClickListener { consentPresenter.hideWebViewIfVisible() }
            consentPresenter.loadPreferences()
        } else {
            val list = MyPreferencesListBinding.inflate(layoutInflater, binding.contentFrame, true)
            // Each non-consent category replaces listBinding, so the later callbacks update the
            // list on screen now.
            listBinding = list
            list.recyclerView.layoutManager = LinearLayoutManager(this)
            // The loading shown here is hidden in onClientLoaded once the save has round-tripped.
            list.savePreferencesButton.setOnClickListener { showLoading(); preferencesPresenter.savePreferences() }
            preferencesPresenter.attachView(this)
            showLoading()
            // The adapter is not set here; it is set in onPreferencesReady once init has loaded
            // the category.
            preferencesPresenter.init(category)
        }
    }

    override fun onPreferencesReady() {
        hideLoading()
        // The adapter's click handler does nothing. Its rows come from preferencesPresenter.
        listBinding?.recyclerView?.adapter = PreferenceAdapter({ }, preferencesPresenter)
    }

    /** Saved: the client the backend now holds is loaded again, and the options show it. */
    override fun onClientLoaded() {
        hideLoading()
        // The same adapter is redrawn, so rows are read again from the presenter. If no option
        // list exists, nothing is updated.
        listBinding?.recyclerView?.adapter?.notifyDataSetChanged()
    }
}
