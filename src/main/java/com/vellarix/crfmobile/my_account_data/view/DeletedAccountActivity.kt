/*
 * Ends the session after the account is deleted. onCreate injects the presenter, attaches this
 * screen to it, and makes the accept button start the logout. When the presenter reports that the
 * logout is complete, onLogoutComplete starts the launch screen and closes this one.
 */
package com.vellarix.crfmobile.my_account_data.view

import android.content.Intent
import android.os.Bundle
import app.base.BaseActivity
import app.binding2.ActivityDeletedAccountBinding
import app.myaccount.LogoutPresenter
import com.vellarix.crfmobile.feature.launch.LaunchActivity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Shown once the account is deleted; accepting signs the user out (LogoutPresenter) and starts the
 * app again from its launch screen.
 */
class DeletedAccountActivity : BaseActivity(), LogoutPresenter.LogoutView {

    lateinit var presenter: LogoutPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ((application as GeneratedComponentManager<*>).generatedComponent() as DeletedAccountActivityInjector).inject(this)
        val binding = ActivityDeletedAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this, lifecycle)
        binding.acceptButton.setOnClickListener { presenter.logout2() }
    }

    override fun onLogoutComplete() {
        // CLEAR_TOP together with NEW_TASK brings up the launch screen and drops the activities
        // above it. The finish that follows removes this screen, so back cannot return to it.
        startActivity(Intent(this, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
