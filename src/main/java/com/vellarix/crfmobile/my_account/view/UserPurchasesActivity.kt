package com.vellarix.crfmobile.my_account.view

import android.os.Bundle
import app.binding2.ActivityContainerBinding
import com.vellarix.crfmobile.R

/**
 * The customer's purchases (also the host of the privacy policy page it shows). Its list
 * (PurchasesListFragment) fills the content frame once it comes into the build.
 */
class UserPurchasesActivity : UserPurchasesActivityBase() {

    private lateinit var binding: ActivityContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.user_purchases_title))
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    /** A page shown in the screen that has its own close button hides the toolbar's actions. */
    fun setButtonClose(buttonClose: Boolean) {
        binding.toolbarContent.visibility = if (buttonClose) android.view.View.GONE else android.view.View.VISIBLE
    }
}
