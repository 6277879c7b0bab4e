/*
 * Fragment that shows a PDF from a URL passed in its arguments and wraps the load in the host
 * activity's loading indicator. onViewCreated reads the arguments and starts the load. On success
 * the indicator is hidden; on failure it is hidden and a generic failure is shown. Each resume
 * registers an enabled back callback that sends back presses to exitPelsaBex.
 */
package com.vellarix.crfmobile.custom.pdf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.base.BaseActivity
import base.BaseFragment
import app.binding2.PdfViewerBinding
import app.coupon2.loadPdf
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.points_cards.view.PelsaBexActivity

class PDFViewerFragment : BaseFragment() {

    private lateinit var binding: PdfViewerBinding
    private var url = ""
    private var toolbarName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PdfViewerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        readArguments(arguments)
        loadPdf()
    }

    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            // If the bundle is null or a key is missing, the field stays an empty string.
            this.url = it.getString("urlToLoad") ?: ""
            this.toolbarName = it.getString("toolbarName") ?: ""
        }
    }

    private fun loadPdf() {
        (activity as? BaseActivity)?.showLoading()
        url.loadPdf(requireContext(), binding.pdfView,
            { onPdfLoadError(this)},
            { onPdfLoadSuccess(this) }
        )
    }

    private fun onPdfLoadSuccess(fragment: PDFViewerFragment) {
        (fragment.activity as? BaseActivity)?.hideLoading()
    }

    private fun onPdfLoadError(fragment: PDFViewerFragment) {
        (fragment.activity as? BaseActivity)?.hideLoading()
        (fragment.activity as? BaseActivity)?.showFailure(FailureType.OTHER_ERROR)
    }

    override fun onResume() {
        super.onResume()
        registerBackCallback()
    }

    private fun registerBackCallback() {
        // Created enabled, so while it is registered it takes back presses from the activity's
        // default handling.
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitPelsaBex()
            }
        }
        // Tied to the view lifecycle owner, so the callback is removed when the fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    fun exitPelsaBex() {
        // Back presses are consumed here but only acted on inside PelsaBexActivity; in other
        // activities they do nothing.
        if (activity is PelsaBexActivity) {
            (activity as PelsaBexActivity).onPdfBackPressed()
        }
    }
}
