/*
 * Shows one file, given by the urlToLoad argument, as a PDF or an image inside the partners flow.
 * onCreateView reads the argument, starts loading and sets the screen title on the host, which
 * must be a PartnersActivity because the casts here are unchecked. Back presses are handed to that
 * activity through a callback that is registered again on each resume.
 */
package com.vellarix.crfmobile.partners.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.net.error.FailureType
import app.binding2.PdfStepsBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.loadPdf as loadPdfFile
import app.coupon2.show as setVisible

class StepsFragment : StepsFragmentBase() {

    lateinit var binding: PdfStepsBinding
    /**
     * Set from the arguments; a missing key becomes an empty string, which matches neither branch
     * in loadContent.
     */
    private lateinit var mUrlToLoad: String
    private fun loadPdf(url: String) {
        (activity as? PartnersActivity)?.showLoading()
        url.loadPdfFile(
            requireContext(),
            binding.pdfView,
            // on error
            {
                (activity as? PartnersActivity)?.hideLoading()
                (activity as? PartnersActivity)?.showFailure(FailureType.OTHER_ERROR)
            },
            // on loaded
            {
                (activity as? PartnersActivity)?.hideLoading()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PdfStepsBinding.inflate(layoutInflater)
        readArguments(arguments)
        loadContent()

        (activity as PartnersActivity).setScreenTitle(getString(R.string.club_telsanor_title_pasos))
        return binding.root
    }

    private fun readArguments(arguments: Bundle?) {
        arguments?.let {
            mUrlToLoad = it.getString("urlToLoad") ?: ""
        }
    }

    private fun loadContent() {
        when {
            // PDF is tested before the image extensions, so a URL containing both .pdf and .jpg
            // loads as a PDF, the reverse of the order in PartnersFragment.
            mUrlToLoad.contains(".pdf") -> {
                loadPdf(mUrlToLoad)
                setVisible(binding.pdfView)
            }
            mUrlToLoad.contains(".png") || mUrlToLoad.contains(".jpg") -> {
                binding.image.loadImage(mUrlToLoad)
                setVisible(binding.image)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        registerBackCallback()
    }

    private var backCallback: OnBackPressedCallback? = null

    private fun registerBackCallback() {
        backCallback?.remove()
        val callback = object: OnBackPressedCallback(true) {
            // Back is not handled here; the activity decides what onStepsBackPressed does.
            override fun handleOnBackPressed() {
                (activity as PartnersActivity).onStepsBackPressed()
            }
        }
        // Replaced on every resume; the lifecycle owner removes the current one when the view is
        // destroyed.
        backCallback = callback
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
