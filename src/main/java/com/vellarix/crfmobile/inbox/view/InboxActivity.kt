package com.vellarix.crfmobile.inbox.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.binding2.ActivityContainerBinding
import app.callback.BooleanCallback
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.shops_search.view.ShopsSearchActivity
import extras.ExtraKey

/**
 * The notifications inbox: the message list (InboxFragment) with an edit action shown while there
 * are messages; a message's page opens in NotificationWebViewFragment, a fuel message opens the gas
 * station search.
 */
class InboxActivity : InboxActivityBase(), BooleanCallback {

    private lateinit var binding: ActivityContainerBinding
    private var inbox: InboxFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.inbox_title))
        binding.menuItemText.visibility = View.GONE
        binding.menuItemText.setOnClickListener {
            inbox?.let { it.setEditMode(!it.isEditing) }
            showEditAction()
        }
        if (savedInstanceState == null) {
            inbox = InboxFragment.newInstance(true).also { getNavigator().addFragment(it) }
        } else {
            inbox = supportFragmentManager.fragments.filterIsInstance<InboxFragment>().firstOrNull()
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    private fun showEditAction() {
        binding.menuItemText.setText(if (inbox?.isEditing == true) R.string.inbox_cancel else R.string.inbox_edit)
    }

    /** The list tells whether it holds messages: the edit action shows only then. */
    override fun onResult(result: Boolean?) {
        binding.menuItemText.visibility = if (result == true) View.VISIBLE else View.GONE
        showEditAction()
    }

    fun onEditModeCancelled() = showEditAction()

    fun openUrl(url: String) {
        val page = NotificationWebViewFragment()
        page.arguments = bundleOf("urlToLoad" to url, "toolbarName" to getString(R.string.inbox_title))
        getNavigator().addFragmentToBackStack(page)
    }

    fun showFuelStation() {
        // Nothing reads a chosen station back here: a station tapped in the search opens its detail.
        startActivity(Intent(this, ShopsSearchActivity::class.java).putExtra(ExtraKey.IS_GAS_STATION.value(), true)
            .putExtra(ExtraKey.IS_USUAL_GAS_STATION_SEARCH.value(), true))
    }
}
