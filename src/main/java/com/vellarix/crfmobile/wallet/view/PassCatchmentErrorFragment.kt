/*
 * Shows the error result screen of the pass catchment flow, with image and text chosen by the
 * errorType string. The caller must assign errorType before the view is created. If it is unset,
 * the layout keeps its defaults and the finish button gets no listener. The finish button ends the
 * flow through PassCatchmentActivity.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics2.AnalyticsTracker
import app.binding2.ErrorResultBinding
import com.vellarix.crfmobile.R

class PassCatchmentErrorFragment : Fragment() {

    lateinit var binding: ErrorResultBinding
    /**
     * Compared against exact strings; a value matching neither leaves the default image and text
     * but still wires the finish button.
     */
    lateinit var errorType: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ErrorResultBinding.inflate(LayoutInflater.from(context))
        if (::errorType.isInitialized) {
            applyErrorState()
            setupRetryListener()
        }

        return binding.root
    }

    private fun applyErrorState() {
        // "?card=false" shows the funnel image and the study error and sends funnel step 7, while
        // "?retry=false&end=true" shows the retry image and text. Nothing happens if the fragment
        // has no context.
        if (errorType == "?card=false") {
            context?.let {
                binding.errorImage.background = ContextCompat.getDrawable(it, R.drawable.funnel_pass)
                binding.errorText.text = it.getString(R.string.pass_catchment_study_error)
                AnalyticsTracker.sendPassCardFunnelEvent("funnel_progress", "7_approval_pass_card")
            }
        } else if (errorType == "?retry=false&end=true") {
            context?.let {
                binding.errorImage.background = ContextCompat.getDrawable(it, R.drawable.error_retry)
                binding.errorText.text = it.getString(R.string.pass_catchment_retry_error_text)
            }
        }
    }

    private fun setupRetryListener() {
        binding.finishButton.setOnClickListener {
            onRetryClick(it)
        }
    }

    private fun onRetryClick(view: View) {
        (activity as? PassCatchmentActivity)?.let {
            it.finishFlow()
        }
    }
}
