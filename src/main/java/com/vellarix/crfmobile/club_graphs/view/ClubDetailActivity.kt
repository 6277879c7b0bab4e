package com.vellarix.crfmobile.club_graphs.view

import android.os.Bundle
import androidx.annotation.StringRes
import app.base.BaseActivity
import app.binding2.ClubGraphsBinding

/**
 * The club's savings detail (the cheque and its history graph, `activity_club_graphs`), opened from
 * the club, the navigator's CHEQUES destination and notifications; "boolean_accumulated" tells that
 * the customer's savings are still accumulating. The selnora fragments it hosts set its title and
 * end its loading. Its data source is not in the tree, so it shows the frame only.
 */
class ClubDetailActivity : BaseActivity() {

    private lateinit var binding: ClubGraphsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ClubGraphsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setToolbarTitle(title: String?) {
        super.setToolbarTitle(title)
        binding.toolbarTitle.text = title
    }

    fun setToolbarTitle(@StringRes title: Int) = setToolbarTitle(getString(title))
}
