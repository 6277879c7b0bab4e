/*
 * Settings screen for fingerprint login and PIN change, acting as the view for
 * FingerprintSettingsPresenter. onViewCreated takes the host SecuritySettingsActivity, shows a
 * PIN-changed dialog when the host flags one, attaches the presenter, and then runs initViews.
 * initViews creates the fingerprint handler, asks the presenter to deactivate fingerprint, and
 * only then wires the listeners. Switch toggles go to updateFingerprintSwitch, and the save button
 * sends the switch's checked state. The save button's enabled flag also serves as state:
 * isFingerprintEnabledInConfig reports its inverse.
 */
package com.vellarix.crfmobile.my_account.view

import account.FingerprintSettingsPresenter
import analytics2.AnalyticsTracker
import analytics3.UserScreenEvent
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.binding2.ConfigSettingsBinding
import com.vellarix.crfmobile.R
import dialog.MessageDialog
import login2.FingerprintHandler

class SecuritySettingsFragment : InjectableFragmentBase(), FingerprintSettingsPresenter.FingerprintSettingsView {
  /**
   * Assigned in onViewCreated by a hard cast, so any other host activity throws ClassCastException
   * there.
   */
  lateinit var fragemntActivity: SecuritySettingsActivity

  /**
   * Not assigned in this class. It must be set before onViewCreated, otherwise attachView throws
   * UninitializedPropertyAccessException.
   */
  internal lateinit var mPresenter: FingerprintSettingsPresenter
  /**
   * Holds the last value given by the presenter, or the value flipped by onFingerprintUnavailable.
   * It can therefore differ from the switch's checked state.
   */
  private var switchOn = false
  /**
   * Created in initViews, so hasFingerprintConfigured throws if it is called earlier.
   */
  lateinit var mFingerprintHandler: FingerprintHandler

  lateinit var binding: ConfigSettingsBinding


  /**
   * Fires for user taps and also for setChecked in setFingerprintSwitch, but only after initViews
   * has attached it.
   */
  private fun onSwitchCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    mPresenter.updateFingerprintSwitch()
  }

  private fun onToggleButtonClick(view: View) {
    mPresenter.saveFingerprintConfig(binding.fingerprintSwitch.isChecked)
  }

  private fun onSettingsButtonClick(view: View) {
    fragemntActivity.openChangePin()
  }

  /**
   * Flips values instead of setting them. With switchOn true and the activity active, both become
   * false, and the save button is disabled.
   */
  override fun onFingerprintUnavailable() {
    context?.let { MessageDialog(it, getString(R.string.sec_settings_success),false).show() }
    switchOn = !switchOn
    setFingerprintAllowed(false)
    fragemntActivity.setFingerprintActive(!fragemntActivity.isFingerprintActive())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = ConfigSettingsBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    fragemntActivity = getActivity() as SecuritySettingsActivity

    fragemntActivity.setToolbarTitle(getString(R.string.sec_settings_toolbar_title))
    if (fragemntActivity.isPinChanged()) {
      // The callback casts the activity again when the dialog closes, not at the moment it is
      // shown.
      context?.let { MessageDialog(it, getString(R.string.pin_changed), false, object : MessageDialog.Listener {
        override fun onDialogClosed() {
          (getActivity() as SecuritySettingsActivity).onPinChangeConfirmed()
        }
      }).show() }
    }
    // Must come before initViews, which hands mPresenter to the handler and calls
    // deactivateFingerprint.
    mPresenter.attachView(this)
    initViews()
  }

  override fun showErrorMessage(message: String) {
    context?.let {
      MessageDialog(it, message, true).show()
    }
  }

  override fun setFingerprintSwitch(isOn: Boolean) {
    switchOn = isOn
    binding.fingerprintSwitch.setChecked(isOn)
  }

  override fun hasFingerprintConfigured(): Boolean {
    return !mFingerprintHandler.needsEnrollment
  }

  /**
   * A disabled save button reads as enabled in config, so setFingerprintAllowed(false) makes this
   * return true.
   */
  override fun isFingerprintEnabledInConfig(): Boolean = !binding.saveButton.isEnabled

  override fun setFingerprintActivated(isActivated: Boolean) {
    fragemntActivity.setFingerprintActive(isActivated)
  }

  override fun requestFingerprintSetup() {
    binding.fingerprintSwitch.isEnabled = false
    binding.fingerprintSwitch.visibility = View.GONE
  }

  override fun setFingerprintAllowed(isEnable: Boolean) {
    binding.saveButton.isEnabled = isEnable
  }

  override fun getFingerprintSwitchState(): Boolean = switchOn

  override fun isFingerprintEnable(): Boolean = binding.fingerprintSwitch.isChecked

  fun initViews() {
    fragemntActivity.setToolbarTitle(getString(R.string.sec_settings_toolbar_title))

    mFingerprintHandler = FingerprintHandler.create(getActivity() as Activity, mPresenter)
    mFingerprintHandler.checkBiometrics()

    // This runs before the listeners are attached, so any switch state set synchronously here does
    // not reach updateFingerprintSwitch.
    mPresenter.deactivateFingerprint()

    binding.fingerprintSwitch.setOnCheckedChangeListener { buttonView, isChecked -> onSwitchCheckedChanged(buttonView, isChecked) }
    binding.saveButton.setOnClickListener { view: View -> onToggleButtonClick(view) }
    binding.changePinButton.setOnClickListener { view: View -> onSettingsButtonClick(view) }
    activity?.let {
      AnalyticsTracker.sendPrivateAreaEvent(it, UserScreenEvent.WALLET_SECURE)
    }
  }
}
