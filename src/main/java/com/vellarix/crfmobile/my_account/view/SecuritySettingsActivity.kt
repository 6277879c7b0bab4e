package com.vellarix.crfmobile.my_account.view

import android.os.Bundle
import app.binding2.SecuritySettingsBinding
import com.vellarix.crfmobile.R

/**
 * The payment PIN and password settings (opened for a result, extra COMING_FROM with the PIN action,
 * by the refuel, in-store payment and checkout screens). Its pages (SecuritySettingsFragment and the
 * PIN and password fragments) are not in the build yet, so it opens on its toolbar only; leaving it
 * sets nothing.
 */
class SecuritySettingsActivity : SecuritySettingsActivityBase() {

    private lateinit var binding: SecuritySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SecuritySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.sec_settings_toolbar_title))
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }
}
