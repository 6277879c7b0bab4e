package com.vellarix.crfmobile.utils.error_screens.view

import android.os.Bundle
import androidx.activity.addCallback
import app.binding2.KoGsmErrorBinding
import extras.ExtraKey

/**
 * Shown when the device has no data connection (MainApplication.showKoGsmError, the onboarding's
 * connection check and KOGsmErrorContract). Back leaves the screen only when the opener allowed it.
 */
class KOGsmErrorActivity : BaseComponentActivity() {

    private lateinit var binding: KoGsmErrorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KoGsmErrorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this) {
            if (intent.getBooleanExtra(ExtraKey.HAS_BACK_PRESSED.value(), false)) finish()
        }
    }
}
