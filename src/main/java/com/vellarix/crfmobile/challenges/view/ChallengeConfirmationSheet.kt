/*
 * Shows one challenge, passed in the fragment arguments under the key "challenge", in a bottom
 * sheet. onCreateView inflates the binding and then calls loadChallenge. loadChallenge reads the
 * challenge, renders its image and description, and reports a page view. onCreateView then wires
 * the button, which only dismisses the sheet. The lateinit binding must be assigned before those
 * two calls, because both of them touch it. Separately, onResume reports a screen view each time
 * the sheet comes back to the foreground.
 */
package com.vellarix.crfmobile.challenges.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics2.AnalyticsTracker
import analytics3.ChallengeScreen
import app.binding2.ChallengeDialogBinding
import com.vellarix.crfmobile.base.extensions.loadImage
import app.coupon2.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.challenges.Challenge

class ChallengeConfirmationSheet: BottomSheetDialogFragment() {

    lateinit var binding: ChallengeDialogBinding

    /**
     * Loads challenge.image into the image view. The description is uppercased, placed into the
     * challenges_dialog_description format string and applied as HTML. A null description reaches
     * the format as null.
     */
    private fun renderChallenge(challenge: Challenge){
        binding.challengeImage.loadImage(challenge.image)
        binding.description.setHtmlText(
            getString(R.string.challenges_dialog_description,
            challenge.description?.uppercase())
        )
    }

    private fun loadChallenge(){
        // From API 33 (TIRAMISU) the class-typed getSerializable overload is used. Older versions
        // use the untyped call followed by a cast.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            val challenge = arguments?.getSerializable(
                "challenge",
                Challenge::class.java
            )
            // The page view below is still sent when no challenge was found. In that case its
            // label is built from a null description.
            if(challenge!=null) renderChallenge(challenge)
            activity?.let { it1 -> AnalyticsTracker.trackPage(
                it1, "loyalty_challenges/inscription",challenge?.description.toString())
            }
        }else{
            val challenge = arguments?.getSerializable("challenge") as Challenge
            renderChallenge(challenge)
            activity?.let { it1 ->
                AnalyticsTracker.trackPage(
                    it1, "loyalty_challenges/inscription",challenge.description.toString())
            }
        }
    }

    private fun bindCloseButton(){
        binding.button.setOnClickListener{
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the binding first, because loadChallenge and bindCloseButton both read it.
        binding= ChallengeDialogBinding.inflate(layoutInflater)
        loadChallenge()
        bindCloseButton()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first display, so returning to the sheet reports the
        // screen again.
        activity?.let { AnalyticsTracker.trackScreen(it, ChallengeScreen.CHALLENGES_CONFIRMATION) }
    }
}
