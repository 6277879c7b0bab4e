package com.vellarix.crfmobile.feature.launch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.binding2.SplashBinding
import app.deeplink.DeepLinkHandler
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.home.view.HomeActivity
import com.vellarix.crfmobile.login.view.LoginActivity
import onboarding3.OnboardingLauncher
import app.remoteconfig.RemoteConfig
import kotlinx.coroutines.launch
import zensatec.ZensaTecRepository

/**
 * The launcher: shows the splash, starts the launch checks of [LaunchViewModel] and opens the
 * screen its events lead to.
 */
class LaunchActivity : LaunchActivityBase() {

    lateinit var deepLinkHandler: DeepLinkHandler

    lateinit var zensaTecRepository: ZensaTecRepository

    lateinit var remoteConfig: RemoteConfig

    lateinit var onboardingLauncher: OnboardingLauncher

    private val viewModel: LaunchViewModel by viewModels()

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SplashBinding.inflate(layoutInflater).root)
        intent.data?.let { deepLinkHandler.handleDeepLink(it) }
        // The events flow keeps nothing for late collectors, so collecting starts before the
        // launch checks do.
        lifecycleScope.launch { viewModel.events.collect { onEvent(it) } }
        if (savedInstanceState == null || savedInstanceState.getBoolean(KEY_DIALOG_SHOWING)) {
            viewModel.onIntent(LaunchState.Ready)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DIALOG_SHOWING, dialog?.isShowing == true)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    private fun onEvent(event: LaunchEvent) {
        when (event) {
            LaunchEvent.NavigateToHome -> open(if (hasNotification()) screen(DEEP_LINK_ACTIVITY) else Intent(this, HomeActivity::class.java))
            LaunchEvent.NavigateToLogin -> open(Intent(this, LoginActivity::class.java))
            LaunchEvent.NavigateToOnboarding -> open(onboardingLauncher.createIntent(this))
            LaunchEvent.Retry -> showDialog(R.string.launch_contingency_message, R.string.launch_retry) {
                viewModel.onIntent(LaunchState.Ready)
            }
            is LaunchEvent.ShowUpdateRequired -> showDialog(R.string.launch_update_message, R.string.launch_update) {
                onEvent(LaunchEvent.OpenStore)
            }
            LaunchEvent.NavigateToMaintenance -> showDialog(R.string.launch_maintenance_message, R.string.launch_close) {
                onEvent(LaunchEvent.CloseApp)
            }
            is LaunchEvent.ShowMessage -> showDialog(event.message, R.string.launch_close) {
                onEvent(LaunchEvent.CloseApp)
            }
            // The launch flow starts the consent SDK itself (LaunchController.startPrivacySdk).
            LaunchEvent.ShowPrivacyConsent -> Unit
            LaunchEvent.CloseApp -> finishAffinity()
            LaunchEvent.OpenStore -> {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                    )
                }
            }
        }
    }

    /**
     * A notification's extras are routed by DeepLinkActivity once signed in; a link recorded in
     * the shared DeepLinkHandler is taken up by HomeActivity.
     */
    private fun hasNotification(): Boolean = intent.hasExtra("TYPE") || intent.hasExtra("MK_TYPE")

    /** Notification and link extras go on to the next screen, which routes them. */
    private fun open(next: Intent) {
        intent.extras?.let { next.putExtras(it) }
        next.data = intent.data
        startActivity(next)
        finish()
    }

    private fun screen(className: String): Intent = Intent().setClassName(this, className)

    private fun showDialog(message: Int, button: Int, onClick: () -> Unit) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(this)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button) { _, _ -> onClick() }
            .show()
    }

    companion object {
        // Named rather than referenced: the deep-link screen (NotificationDeepLinkHandler and the
        // feature screens it opens) comes into the build after the launcher.
        const val DEEP_LINK_ACTIVITY = "com.vellarix.crfmobile.deeplink.view.DeepLinkActivity"

        private const val KEY_DIALOG_SHOWING = "launch_dialog_showing"
    }
}
