package consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.PreferencesConsentBinding
import com.vellarix.crfmobile.model.consent.ListNewPreferenceDatum
import com.vellarix.crfmobile.model.consent.PreferencesResponse
import login.view.contract.ActionCallbacks

/**
 * Shows the consent preferences a screen found still declined, over that screen. Closing it
 * hands back to the caller through onCancelClicked, which checks the preferences again.
 */
class ConsentFragment(
    private val response: PreferencesResponse,
    private val callbacks: ActionCallbacks
) : Fragment(), ConsentPreferenceAdapter.ConsentListener {

    private var binding: PreferencesConsentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PreferencesConsentBinding.inflate(inflater, container, false)
        this.binding = binding
        val preferences = response.listnewpreferences.orEmpty().flatMap { it.listnewpreferences.orEmpty() }
        binding.recyclerItemConsent.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerItemConsent.adapter = ConsentPreferenceAdapter(preferences, requireContext(), this)
        binding.imageClose.setOnClickListener { close() }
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

    override fun onPreferencesChanged(mList: List<ListNewPreferenceDatum?>?) = Unit

    override fun onUrlClick(url: String) = Unit

    override fun onAcceptedChanged(act: Boolean) = Unit
}
