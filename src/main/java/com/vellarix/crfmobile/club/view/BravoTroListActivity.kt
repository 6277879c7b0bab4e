package com.vellarix.crfmobile.club.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.binding2.BravoTroListBinding
import com.vellarix.crfmobile.R
import extras.ExtraKey

/**
 * The club's advantage lists, opened with the list to show under `ExtraKey.SHOW_CARDS`: the
 * special client's advantages (BravoTroListFragment) or the club advantages (ClubAdvantagesFragment).
 * Opened from the club dashboard, the savings page and its two screens.
 */
class BravoTroListActivity : ClubInjectedActivity() {

    enum class ListType { ADVANTAGES, SPECIAL_CLIENT }

    /** The screens the activity switches between. */
    enum class Tab { SPECIAL_CLIENT, ADVANTAGES }

    private lateinit var binding: BravoTroListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BravoTroListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (savedInstanceState == null) showList(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showList(intent)
    }

    private fun showList(intent: Intent) {
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(ExtraKey.SHOW_CARDS.value(), ListType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(ExtraKey.SHOW_CARDS.value()) as? ListType
        }
        selectTab(if (type == ListType.SPECIAL_CLIENT) Tab.SPECIAL_CLIENT else Tab.ADVANTAGES)
    }

    fun selectTab(tab: Tab) {
        val fragment: Fragment = when (tab) {
            Tab.SPECIAL_CLIENT -> BravoTroListFragment()
            Tab.ADVANTAGES -> ClubAdvantagesFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
    }

    /** The list's title, as its screen gives it. */
    fun setScreenData(@StringRes title: Int) = setToolbarTitle(getString(title))

    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }
}
