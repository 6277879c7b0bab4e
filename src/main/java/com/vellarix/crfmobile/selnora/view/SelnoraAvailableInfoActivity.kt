package com.vellarix.crfmobile.selnora.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.fragment
import app.binding2.ActivitySelnoraAvailableInfoBinding
import com.vellarix.crfmobile.R

/**
 * A given or received Selnora's detail (amount, giver, receiver, cheque ids in the extras), opened
 * from the club dashboard and the home: its screen (`SelnoRaAvailableInfoFragment`), then its legal
 * basis or the backend's refusal of a return.
 */
class SelnoraAvailableInfoActivity : SelnoraAvailableInfoActivityBase() {

    private lateinit var binding: ActivitySelnoraAvailableInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySelnoraAvailableInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val navController = selnoraNavController(binding.toolbar)
        navController.graph = navController.createGraph(startDestination = R.id.selnoRaAvalailableInfoFragment) {
            fragment<SelnoRaAvailableInfoFragment>(R.id.selnoRaAvalailableInfoFragment) {
                action(R.id.action_selnoRaAvalailableInfoFragment_to_selnoraLegalBasisFragment) { destinationId = R.id.selnoraLegalBasisFragment }
                action(R.id.action_selnoRaAvalailableInfoFragment_to_selnoraSendResultErrorFragment) { destinationId = R.id.selnoraSendResultErrorFragment }
            }
            fragment<SelnoraLegalBasisFragment>(R.id.selnoraLegalBasisFragment)
            fragment<SelnoraSendResultKOFragment>(R.id.selnoraSendResultErrorFragment)
        }
    }

    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }
}
