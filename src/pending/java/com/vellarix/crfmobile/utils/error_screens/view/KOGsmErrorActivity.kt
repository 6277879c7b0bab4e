package com.vellarix.crfmobile.utils.error_screens.view

import android.os.Bundle
import androidx.activity.addCallback
import androidx.core.view.isVisible
import app.binding2.KoGsmErrorBinding
import app.offline.OfflineWifiPresenter
import connection.ConnectionStatus
import extras.ExtraKey
import settings.SettingsView

/**
 * Shown when the device has no data connection: offers the Wi-Fi connection and the offline club
 * card; closes itself once the connection is back.
 */
class KOGsmErrorActivity : BaseComponentActivity(), SettingsView {

    internal lateinit var presenter: OfflineWifiPresenter

    private lateinit var binding: KoGsmErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KoGsmErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.buttonConnectWifi.listener = presenter
        binding.buttonClubCard.listener = presenter
        presenter.attach(this)
    }

    override fun onDestroy() {
        presenter.detach()
        super.onDestroy()
    }

    override fun isReady(): Boolean = isActive()

    override fun setType(typeL: ConnectionStatus.Type) = showTypeDetail(typeL)

    override fun showTypeDetail(type: ConnectionStatus.Type) {
        binding.textQuestion.text = type.toString()
        binding.textQuestion.isVisible = true
    }

    override fun showRetry() {
        binding.buttonConnectWifi.isVisible = true
    }

    override fun showEmpty() {
        binding.textTitle.isVisible = true
        binding.imageError.isVisible = true
        binding.buttonConnectWifi.isVisible = true
    }

    override fun showContent() {
        binding.imageError.isVisible = false
    }

    /** Back leaves the screen only when the opener allowed it. */
    override fun goBack() {
        onBackPressedDispatcher.addCallback(this) {
            if (intent.getBooleanExtra(ExtraKey.HAS_BACK_PRESSED.value(), false)) finish()
        }
    }

    override fun refresh() {
        finish()
    }
}
