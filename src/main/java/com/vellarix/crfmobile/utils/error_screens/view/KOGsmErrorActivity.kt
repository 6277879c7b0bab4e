package com.vellarix.crfmobile.utils.error_screens.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import app.binding2.KoGsmErrorBinding
import app.offline.OfflineWifiPresenter
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.wallet.view.ClubCardDetailActivity
import connection.ConnectionStatus
import extras.ExtraKey
import settings.SettingsView

/**
 * Shown when the device has no data connection (MainApplication.showKoGsmError, the onboarding's
 * connection check and KOGsmErrorContract). Back leaves the screen only when the opener allowed it.
 * Offline, it offers the club card (kept on the device) and the store's Wi-Fi; it closes with
 * RESULT_OK when the connection is back.
 */
class KOGsmErrorActivity : BaseComponentActivity(), SettingsView {

    internal lateinit var presenter: OfflineWifiPresenter

    private lateinit var binding: KoGsmErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KoGsmErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonClubCard.listener = presenter
        binding.buttonConnectWifi.listener = presenter
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun isReady(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    // From Android 10 an app no longer joins a saved network itself: the system's Wi-Fi panel does.
    override fun setType(typeL: ConnectionStatus.Type) {
        if (typeL == ConnectionStatus.Type.FIRST_CONNECTION) startActivity(Intent(Settings.Panel.ACTION_WIFI))
        else showTypeDetail(typeL)
    }

    override fun showTypeDetail(type: ConnectionStatus.Type) {
        binding.textQuestion.setText(when (type) {
            ConnectionStatus.Type.FIRST_CONNECTION -> R.string.ko_gsm_connecting
            ConnectionStatus.Type.CONNECTION_ERROR -> R.string.ko_gsm_connection_error
            ConnectionStatus.Type.CONNECTION_NOT_ACTIVE -> R.string.ko_gsm_connection_not_active
            ConnectionStatus.Type.REMOVE_CONNECTION_ERROR -> R.string.ko_gsm_remove_connection_error
        })
    }

    override fun showRetry() = showEmpty()

    override fun showEmpty() {
        binding.textQuestion.setText(R.string.ko_gsm_question)
    }

    override fun showContent() {
        binding.textQuestion.setText(R.string.ko_gsm_connecting)
    }

    override fun goBack() {
        onBackPressedDispatcher.addCallback(this) {
            if (intent.getBooleanExtra(ExtraKey.HAS_BACK_PRESSED.value(), false)) finish()
        }
    }

    override fun refresh() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    // The club card of the stored client, which its screen shows without a connection.
    override fun onLoaded() {
        startActivity(Intent(this, ClubCardDetailActivity::class.java))
    }
}
