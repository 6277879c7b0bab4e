package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseView
import app.binding2.PreferencesConsentBinding
import app.consent.ConsentPresenter
import app.di.AppComponent
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.consent.ListNewPreferenceDatum
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import dagger.hilt.internal.GeneratedComponentManagerHolder
import login.view.contract.ActionCallbacks

/**
 * Shows the consent preferences a screen found still declined, over that screen. Closing it
 * hands back to the caller through onCancelClicked, which checks the preferences again. The
 * consents' presenter keeps the choices, enables the save buttons and saves.
 */
class ConsentFragment(
    private val response: PreferencesResponse,
    private val callbacks: ActionCallbacks
) : Fragment(), ConsentPreferenceAdapter.ConsentListener, ConsentPresenter.ConsentView {

    private var binding: PreferencesConsentBinding? = null

    private val presenter by lazy {
        ((requireActivity().application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).consentPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PreferencesConsentBinding.inflate(inflater, container, false)
        this.binding = binding
        val preferences = response.listnewpreferences.orEmpty().flatMap { it.listnewpreferences.orEmpty() }
        binding.recyclerItemConsent.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerItemConsent.adapter = ConsentPreferenceAdapter(preferences, requireContext(), this)
        binding.imageClose.setOnClickListener { close() }
        binding.imageCloseWebView.setOnClickListener { presenter.updateContentVisibility() }
        presenter.attachView(this)
        presenter.bind(binding, requireContext())
        // The dialog's own header and save/refuse buttons, which the layout keeps hidden.
        presenter.updateLayoutVisibility()
        listOf(binding.toolbarDialog, binding.imageClose).forEach { it.visibility = View.VISIBLE }
        // Nothing to save until a choice is made.
        presenter.onAcceptedChanged(false)
        listOf(binding.buttonSave, binding.buttonConsentSave).forEach { it.setOnClickListener { presenter.reparsePreferences() } }
        return binding.root
    }

    private fun close() {
        parentFragmentManager.popBackStack()
        callbacks.onCancelClicked()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPreferencesChanged(mList: List<ListNewPreferenceDatum?>?) = presenter.onPreferencesChanged(mList)

    override fun onUrlClick(url: String) = presenter.onUrlClick(url)

    override fun onAcceptedChanged(act: Boolean) = presenter.onAcceptedChanged(act)

    // The screen under it shows the loading and the failures.
    override fun isActive(): Boolean = isAdded

    override fun showLoading() {
        (activity as? BaseView)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? BaseView)?.hideLoading()
    }

    override fun showFailure(failureType: FailureType) {
        (activity as? BaseView)?.showFailure(failureType)
    }
}
