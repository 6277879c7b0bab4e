/*
 * Shows one unopened gift's animation, and a tap on it moves to the gift screen with the same
 * gift.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.base.BaseFragment2
import app.binding2.AnimationAnniversaryBinding

/** A gift not opened yet: its wrapped-gift animation; tapping it opens the gift. */
class AnniversaryAnimationFragment : BaseFragment2() {

    private lateinit var binding: AnimationAnniversaryBinding

    /**
     * Read lazily from the fragment's arguments; data is the GiftList put there by the calendar's
     * animation action.
     */
    private val args by navArgs<AnniversaryAnimationFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AnimationAnniversaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.giftAnimation.setOnClickListener {
            // Passes args.data on unchanged, which needs the animation-to-gift action that the
            // activity's graph declares on this destination.
            findNavController().navigate(AnniversaryAnimationFragmentDirections.actionToAnniversaryGift(args.data))
        }
    }
}
