/*
 * Result screen with a foldable section and a finish button. Each arrow click flips
 * foldContainer's visibility and the arrow icon; the finish button hands control to
 * PassCatchmentActivity.onCatchmentFinished. A funnel event is tracked on each resume.
 */
package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import analytics2.AnalyticsTracker
import base.BaseFragment
import app.binding2.PassCatchmentResultBinding
import com.vellarix.crfmobile.R

class PassCatchmentResultFragment : BaseFragment() {

    lateinit var binding: PassCatchmentResultBinding

    /**
     * True means the next click unfolds; starting false, the first click hides foldContainer and
     * shows the down arrow, and the second shows it again with the up arrow.
     */
    private var arrowUp = false

    private fun toggleArrow() {

        if (arrowUp) {
            setViewVisible(binding.foldContainer, true)

            // Without a context only the icon is skipped; visibility still changes and the flag
            // still flips.
            context?.let {
                binding.arrow.background = ContextCompat.getDrawable(it, R.drawable.ic_arrow_up)
            }

        } else {
            setViewVisible(binding.foldContainer, false)

            context?.let {
                binding.arrow.background = ContextCompat.getDrawable(it, R.drawable.blue_arrow_down)
            }
        }

        arrowUp = !arrowUp
    }

    private fun openPassCatchment() {
        val activity = activity

        // The is check fails for a null or any other activity, so the click then does nothing.
        if (activity is PassCatchmentActivity) {
            activity.onCatchmentFinished()

        }
    }

    private fun bindClickListeners() {
        binding.arrow.setOnClickListener(this::onArrowClick)
        binding.finishButton.setOnClickListener(this::onCatchmentClick)
    }

    private fun onArrowClick(view: View) {
        toggleArrow()
    }

    private fun onCatchmentClick(view: View) {
        openPassCatchment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PassCatchmentResultBinding.inflate(LayoutInflater.from(context))

        bindClickListeners()


        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Fires on every resume, so coming back to this screen sends it again.
        AnalyticsTracker.trackEvent("funnel_complete", "8_pass_card_requestregister_new_users")
    }
}
