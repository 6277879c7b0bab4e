package com.vellarix.crfmobile.selnora.view

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.vellarix.crfmobile.R

/**
 * The selnora screens' activities: [toolbar] as the action bar (its title in its own text view) and
 * the controller of the navigation host in `nav_host_fragment`, created once.
 */
fun AppCompatActivity.selnoraNavController(toolbar: Toolbar): NavController {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        ?: NavHostFragment().also {
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, it).setPrimaryNavigationFragment(it).commitNow()
        }
    return host.navController
}
