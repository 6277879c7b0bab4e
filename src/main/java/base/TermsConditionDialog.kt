package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding2.DialogLegalConditionsBinding
import app.webview2.LoadUrlMode

/** The legal page at url (purchase conditions, privacy policy) in a dialog with a close button. */
class TermsConditionDialog(private val url: String) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogLegalConditionsBinding.inflate(inflater, container, false)
        binding.closeButton.setOnClickListener { dismiss() }
        binding.webView.activity = requireActivity()
        binding.webView.loadUrl(url, "", false, LoadUrlMode.LOAD_URL)
        return binding.root
    }

    /** The page takes the whole window: a dialog's window wraps its content, and a web page has none to wrap. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
