/*
 * Builds the drive navigation graph in code: DriveFragment leads either to the shop list or
 * directly to the result, and the shop list leads to the result. The NavHostFragment in
 * nav_host_drive is reused when one is already there. Otherwise it is created and committed
 * immediately. Its controller then receives the graph, with the intent extras as the start
 * destination's arguments. Fragments change the title through setToolbarTitle.
 */
package com.vellarix.crfmobile.drive.view

import android.os.Bundle
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import app.binding2.DriveActivityBinding
import com.vellarix.crfmobile.R

/**
 * The drive (click-and-collect) flow: pickup or delivery choice, the drive store list and the
 * result. The "type" extra ("drive" or "delivery") is the first step's argument.
 */
class DriveActivity : DriveActivityBase() {

    private lateinit var binding: DriveActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DriveActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Looking the host up first reuses the one restored after recreation. commitNow makes the
        // new host's navController usable on the next line.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_drive) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.nav_host_drive, it)
                    .setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = host.navController
        val graph = navController.createGraph(startDestination = R.id.driveFragment) {
            fragment<DriveFragment>(R.id.driveFragment) {
                action(R.id.action_drive_fragment_to_driveShopListFragment) { destinationId = R.id.driveShopListFragment }
                action(R.id.action_driveFragment_to_driveResultFragment) { destinationId = R.id.driveResultFragment }
            }
            fragment<DriveShopListFragment>(R.id.driveShopListFragment) {
                action(R.id.action_driveShopListFragment_to_driveResultFragment) { destinationId = R.id.driveResultFragment }
            }
            fragment<DriveResultFragment>(R.id.driveResultFragment)
        }
        // These extras become DriveFragment's arguments. When the intent has no extras, the start
        // destination gets none.
        navController.setGraph(graph, intent.extras)
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbar.textToolbarTitle.text = title
    }
}
