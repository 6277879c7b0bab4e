/*
 * Runs the anniversary flow in one NavHostFragment whose graph is built in code, so each launch
 * can pick its start screen from the intent. The activity owns the toolbar. Back goes through the
 * back-press dispatcher, close finishes the whole activity, and setToolbarTitle writes into its
 * title view. Fragments can move only along the action ids declared here: calendar to animation or
 * coupon, animation to gift, and gift to coupon.
 */
package com.vellarix.crfmobile.anniversary.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding2.AnniversaryBinding
import com.vellarix.crfmobile.R

/**
 * The anniversary campaign: the 50th-anniversary video ("fromNewsVideo" true: the club's banner and
 * the ANIVERSARIO link) or the gift calendar (ANIVERSARIOREGALO), then a gift's animation, the gift
 * and its coupon.
 */
class AnniversaryActivity : AnniversaryInjectedActivity() {

    private lateinit var binding: AnniversaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AnniversaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.closeButton.setOnClickListener { finish() }
        // Precondition: the layout's container must already hold a NavHostFragment. If it holds
        // nothing or another fragment, this cast throws.
        val navController = (supportFragmentManager.findFragmentById(binding.container.id) as NavHostFragment).navController
        // A missing extra reads as false, so a plain launch opens the gift calendar; only an
        // explicit true opens the video.
        val start = if (intent.getBooleanExtra("fromNewsVideo", false)) R.id.anniversaryFiftyVideoFragment
        else R.id.anniversaryListFragment
        // The action ids must match those used by the Directions classes, such as
        // AnniversaryListFragmentDirections; navigating with an id that no destination here
        // declares throws.
        navController.graph = navController.createGraph(startDestination = start) {
            fragment<AnniversaryFiftyVideoFragment>(R.id.anniversaryFiftyVideoFragment)
            fragment<AnniversaryListFragment>(R.id.anniversaryListFragment) {
                action(R.id.action_anniversaryListFragment_to_anniversaryCouponDetailFragment) { destinationId = R.id.anniversaryCouponDetailFragment }
                action(R.id.action_anniversaryListFragment_to_anniversaryAnimationFragment) { destinationId = R.id.anniversaryAnimationFragment }
            }
            fragment<AnniversaryAnimationFragment>(R.id.anniversaryAnimationFragment) {
                action(R.id.action_anniversaryAnimationFragment_to_anniversaryGiftFragment) { destinationId = R.id.anniversaryGiftFragment }
            }
            // The video and coupon destinations declare no actions, so each ends its branch.
            fragment<AnniversaryGiftFragment>(R.id.anniversaryGiftFragment) {
                action(R.id.action_anniversaryGiftFragment_to_anniversaryCouponDetailFragment) { destinationId = R.id.anniversaryCouponDetailFragment }
            }
            fragment<AnniversaryCouponDetailFragment>(R.id.anniversaryCouponDetailFragment)
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.title.text = title
    }
}
