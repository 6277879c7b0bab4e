package com.vellarix.crfmobile.points_cards.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding2.ActivityPelsaBexBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.model.points_cards.PointsCard

/**
 * The points cards screen: hosts the points cards navigation (list, card detail, reward, exchange)
 * under the cart header.
 */
class PelsaBexActivity : PelsaBexActivityBase() {

    private lateinit var binding: ActivityPelsaBexBinding

    private var pointsCard: PointsCard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPelsaBexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbarCart.toolbarBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_points_cards_fragment) as NavHostFragment).navController
        // The flow's graph: the list; the card detail and reward screens join it as their fragments come
        // into the build.
        navController.graph = navController.createGraph(startDestination = R.id.pelsaBexFragment) {
            fragment<PelsaBexFragment>(R.id.pelsaBexFragment)
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarCart.toolbarTitle.text = title
    }

    fun getPointsCard(): PointsCard? = pointsCard

    /** The exchange flow ended; the card it leaves selected (or none) is the one shown next. */
    fun onExchangeFinished(pointsCard: PointsCard?) {
        this.pointsCard = pointsCard
    }

    /** The coupons screen was opened for the card's new coupon: this flow is done. */
    fun onCouponsOpened(pointsCardId: String) {
        finish()
    }

    fun onRewardBackPressed() = navigateBack()

    fun goBackFromWebView() = navigateBack()

    fun onPdfBackPressed() = navigateBack()

    private fun navigateBack() {
        if (!findNavController(R.id.nav_host_points_cards_fragment).popBackStack()) finish()
    }
}
