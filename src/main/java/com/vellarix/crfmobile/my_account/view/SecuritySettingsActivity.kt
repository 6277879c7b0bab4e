package com.vellarix.crfmobile.my_account.view

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding2.SecuritySettingsBinding
import app.pin.PinAction
import com.vellarix.crfmobile.R
import extras.ExtraKey

/**
 * The payment PIN and fingerprint settings (opened for a result, extra COMING_FROM with the PIN
 * action, by the refuel, in-store payment and checkout screens). It opens on the fingerprint page
 * (SecuritySettingsFragment); changing the PIN asks for the password first
 * (SecuritySettingsPasswordFragment), then the new PIN (SecuritySettingsPinFragment), which the OTP
 * step confirms. Opened with SET_PASSWORD it goes straight to the password step, and a confirmed
 * new PIN closes a screen opened for a result with RESULT_OK.
 */
class SecuritySettingsActivity : SecuritySettingsActivityBase() {

    private lateinit var binding: SecuritySettingsBinding

    private var fingerprintActive = false
    private var pinChanged = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SecuritySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.sec_settings_toolbar_title))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.content_frame, SecuritySettingsFragment()).commitNow()
            if (intent.getSerializableExtra(ExtraKey.COMING_FROM.value()) == PinAction.SET_PASSWORD) openChangePin()
        }
    }

    override fun setToolbarTitle(title: String?) {
        binding.toolbarTitle.text = title
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit()
    }

    /** The change PIN button: the password is asked for first. */
    fun openChangePin() = show(SecuritySettingsPasswordFragment())

    /** The password step's token came: the new PIN is asked for. */
    fun hideError() = show(SecuritySettingsPinFragment())

    fun setFingerprintActive(active: Boolean) {
        fingerprintActive = active
    }

    fun isFingerprintActive(): Boolean = fingerprintActive

    /** The fingerprint setting the new PIN is saved with. */
    fun hasAcceptedTerms(): Boolean = fingerprintActive

    fun setPinUpdated(updated: Boolean) {
        pinChanged = updated
    }

    fun isPinChanged(): Boolean = pinChanged

    /** Back to the fingerprint page, which tells that the PIN changed. */
    fun closePinFlow() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** The PIN changed notice was closed: a screen that asked for a PIN (for a result) has it now. */
    fun onPinChangeConfirmed() {
        pinChanged = false
        if (callingActivity != null) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
