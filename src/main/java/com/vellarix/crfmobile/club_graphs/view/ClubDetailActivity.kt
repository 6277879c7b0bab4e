package com.vellarix.crfmobile.club_graphs.view

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.base.BaseActivity
import app.binding2.ClubDetailBinding
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.selnora.view.selnoraNavController

/**
 * The club's saving cheque (`activity_club_detail`), opened from the club, the navigator's CHEQUES
 * destination and notifications; "boolean_accumulated" tells that the customer's savings are still
 * accumulating. Its graph starts on the cheque detail; the selnora fragments it hosts set its
 * title and end its loading.
 */
class ClubDetailActivity : BaseActivity() {

    private lateinit var binding: ClubDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClubDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = selnoraNavController(binding.toolbar)
        navController.graph = navController.createGraph(startDestination = R.id.chequeDetailFragment) {
            fragment<ChequeDetailFragment>(R.id.chequeDetailFragment)
        }
    }

    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }

    fun setToolbarTitle(@StringRes title: Int) = setToolbarTitle(getString(title))
}
