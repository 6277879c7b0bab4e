/*
 * Shows a web page inside the pass screen and, when the accept button is pressed, makes sure
 * camera and microphone access is granted before handing off to the host activity's capture flow.
 * onCreateView inflates the binding and wires the button, and onResume then loads the page and
 * sends analytics events, so the binding must exist before onResume runs. A button press goes
 * through checkPermissionsAndStart, either straight to proceedWithCapture or through the
 * permission launcher and onPermissionsResult. Every call into the host goes through a safe cast
 * to PassCatchmentActivity, so nothing happens under any other host.
 */
package com.vellarix.crfmobile.wallet.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.binding2.PassCatchmentInfoBinding
import app.coupon2.setInvisible
import app.coupon2.show
import app.prefs2.PreferenceStore
import app.webview2.LoadUrlMode
import analytics2.AnalyticsTracker
import analytics3.PassScreen
import analytics3.ScreenTag
import com.vellarix.crfmobile.base.application.MainApplication
import app.remoteconfig.RemoteConfig

class PassCatchmentFragment : BaseWalletFragmentD() {

    lateinit var viewModel: RemoteConfig

    private val financeUrlHttp = "http://www.card.store.example/financiación"

    private val financeUrl = "https://www.card.store.example/financiacion"

    private val cardRequestUrl = "https://www.card.store.example/solicitar-tarjeta/appmobile"

    /**
     * Created as a field initializer so registration happens before the fragment reaches STARTED,
     * as the Activity Result API requires; each result map is forwarded to onPermissionsResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        onPermissionsResult(permissions)
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PassCatchmentInfoBinding


    private fun checkPermissionsAndStart() {
        // Both permissions must already be granted to skip the prompt; if either is missing, both
        // are requested together.
        if (ContextCompat.checkSelfPermission(MainApplication.requireInstance.applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(MainApplication.requireInstance.applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            proceedWithCapture()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        }
    }

    // Picks the capture flow or the fallback screen depending on the stored setting
    private fun proceedWithCapture() {
        if (PreferenceStore.isCaptureEnabled()) {
            launchCaptureActivity()
        } else {
            showPermissionFallback()
        }
    }

    private fun requestPermissions(permissions: Array<String>) {
        permissionLauncher.launch(permissions)
    }

    private fun showPermissionFallback() {
        (activity as? PassCatchmentActivity)?.showCaptureFallback()
    }

    private fun launchCaptureActivity() {
        (activity as? PassCatchmentActivity)?.apply {
            // prepareCapture runs before startCapture on the same host activity.
            prepareCapture()
            startCapture()
        }
    }

    /**
     * Once every asked permission is granted and both are allowed, capture proceeds once. A denied
     * entry triggers nothing and no fallback is shown.
     */
    private fun onPermissionsResult(permissionsResult: Map<String, Boolean>) {
        // The result map alone is not enough, because all { it } is true on an empty map (for
        // example, a cancelled request), so both permissions are checked again directly.
        if (permissionsResult.values.all { it } &&
            ContextCompat.checkSelfPermission(MainApplication.requireInstance.applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(MainApplication.requireInstance.applicationContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            proceedWithCapture()
        }
    }

    private fun setupListeners() {
        binding.acceptButton.setOnClickListener {
            onRecordButtonClick(it)
        }
    }

    private fun onRecordButtonClick(view: View) {
        checkPermissionsAndStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built from a fresh inflater with no parent, so the container passed in is not used for
        // layout parameters.
        binding = PassCatchmentInfoBinding.inflate(LayoutInflater.from(context))

        setupListeners()

        return binding.root
    }

    /**
     * Runs on every resume, so the page reloads and all three analytics events are sent again each
     * time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as? PassCatchmentActivity)?.apply passActivity@{
            onPassInfoShown()
            // Uses the host's URL when it is non-null and otherwise falls back to cardRequestUrl;
            // this local shadows the field of the same name.
            val financeUrl = getPassUrl() ?: cardRequestUrl

            binding.apply {
                // The web view is shown and the text is made invisible but keeps its layout space.
                myWebView.show()
                textPass.setInvisible()
                myWebView.loadUrl(financeUrl, "", false, LoadUrlMode.LOAD_URL)
            }

            AnalyticsTracker.apply {
                sendSiteBusinessUnitEvent(ScreenTag.FINANCIAL_SERVICES.tag)
                sendFinancialServicesEvent(this@passActivity, PassScreen.PASS_SERVICE_CONDITIONS)
                sendPassCardFunnelEvent("funnel_start", "1_initiation")
            }
        }
    }
}
