package com.vellarix.crfmobile.wallet.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding2.PassCatchmentBinding
import com.vellarix.crfmobile.R

/**
 * The PASS card application flow. Its web step (CarrefourWebView) reports the page's outcome:
 * pl() when the card was granted, nl(errorType) when the application ended without one.
 */
class PassCatchmentActivity : BaseWalletActivityB() {

    private lateinit var binding: PassCatchmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PassCatchmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.imgBack.setOnClickListener { finish() }
    }

    /** The card was granted: the result step. */
    fun pl() = show(PassCatchmentResultFragment())

    /** The application ended; [errorType] is the outcome query of the page ("?card=false", ...). */
    fun nl(errorType: String) = show(PassCatchmentErrorFragment().also { it.errorType = errorType })

    fun onCatchmentFinished() = finish()

    fun finishFlow() = finish()

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
    }
}
