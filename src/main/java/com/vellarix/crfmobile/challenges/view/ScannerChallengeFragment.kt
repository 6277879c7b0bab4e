/*
 * Scans product barcodes for the challenge passed in the navigation arguments. onViewCreated
 * attaches ProductScanPresenter, creates the ScannerBase handler through ScannerFactory and starts
 * the camera once CAMERA permission is held. The fragment's lifecycle callbacks are forwarded to
 * the handler, which is rebuilt on every onStop. Codes from onBarcodeScanned pass three flags and
 * go to presenter.onEanScanned. The hosting activity must be castable to both ChallengesActivity
 * and BaseActivity.
 */
package com.vellarix.crfmobile.challenges.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics2.AnalyticsTracker
import analytics3.ChallengeScreen
import app.base.BaseActivity
import app.binding2.ScannerChallengeBinding
import app.challenges.ProductScanPresenter
import app.coupon2.setGone
import app.coupon2.show
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.base.application.MainApplication
import scanner2.ScannerBase
import scanner2.ScannerFactory
import javax.inject.Inject

class ScannerChallengeFragment: ScannerChallengeFragmentBase(), ProductScanPresenter.ProductScanView, ScannerBase.ScannerListener {

    @Inject lateinit var presenter: ProductScanPresenter

    private val navArgs: ScannerChallengeFragmentArgs by navArgs()

    lateinit var binding: ScannerChallengeBinding

    private lateinit var cameraHandler: ScannerBase
    private var cameraStarted = true
    /**
     * scanEnabled is cleared after each handled barcode and set again only by onScannerClosed or
     * onStart, so at most one code is processed between those events.
     */
    private var scanEnabled = true
    private var scanBlocked = false

    /**
     * Registered as a property initializer, during construction, because registerForActivityResult
     * has to be called before the fragment is created; results go to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        onPermissionResult(permissions)
    }

    override fun onScannerClosed() {
        scanEnabled = true
    }

    /**
     * Starts the camera for each granted entry after checking CAMERA itself again; only CAMERA is
     * requested through the launcher, so the map has one entry and the camera starts at most once.
     */
    private fun onPermissionResult(permissions: Map<String, Boolean>) {
        permissions.forEach { (_, isGranted) ->
            if (isGranted) {
                if (ContextCompat.checkSelfPermission(
                        MainApplication.requireInstance.applicationContext,
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED){
                    startCamera()
                }
            }
        }
    }

    private fun requestPermissions(manifestPermissions: Array<String>) {
        permissionLauncher.launch(manifestPermissions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScannerChallengeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fragment onStop runs before onDestroyView, so this stops the handler that onStop just
        // created.
        cameraHandler.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Forwarded as handler onPause here, while fragment onResume calls handler onStart and
        // fragment onStart calls handler onResume.
        cameraHandler.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraHandler.onStart()
        activity?.let { AnalyticsTracker.trackScreen(it, ChallengeScreen.CHALLENGES_SCANNER) }

    }

    override fun onStart() {
        super.onStart()
        scanEnabled = true
        scanBlocked = false
        cameraHandler.onResume()
        // Only with CAMERA already granted does this go on to requestCameraPermission, which then
        // takes its else branch and starts the camera; without it nothing is requested here.
        if (ContextCompat.checkSelfPermission(
                MainApplication.requireInstance.appContext,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED){
            requestCameraPermission()
        }
    }

    override fun onStop() {
        super.onStop()
        cameraHandler.onDestroyView()
        cameraHandler.onDestroy()
        // The stopped handler released its camera and detector: onStart starts a fresh one.
        cameraHandler = ScannerFactory.create(requireActivity(), this)
    }

    private fun requestCameraPermission() {
        activity?.let {
            if (ContextCompat.checkSelfPermission(
                    MainApplication.requireInstance.applicationContext,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // This path asks through the activity with request code 1, so its result doesn't
                // reach permissionLauncher or onPermissionResult.
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                scanBlocked = false
                startCamera()
            }
        }
    }

    private fun checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(
                MainApplication.requireInstance.applicationContext,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA))
        } else {
            startCamera()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        navArgs.challenge?.let { presenter.setChallenge(it) }
        setupToolbar()


        // Enabled from the start and tied to viewLifecycleOwner, so back always navigates up and
        // the callback is removed with the view.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
        // The handler must exist before checkCameraPermission, because startCamera uses it;
        // onStart, which runs after this, also relies on it.
        cameraHandler = ScannerFactory.create(requireActivity(), this)
        cameraHandler.onCreate(savedInstanceState)
        checkCameraPermission()
    }

    private fun setupToolbar() {
        (activity as ChallengesActivity).setToolbarTitle(getString(R.string.challenges_scanner_title))
        (activity as ChallengesActivity).setTitlePostTextVisible(false)
        (activity as ChallengesActivity).setBackVisible(true)
    }

    private fun startCamera() {
        cameraStarted = true
        cameraHandler.startScanner(R.layout.cam_layout, binding.camViewContainer)
        binding.customGridGreyCamNoPermission.visibility = View.GONE
        binding.customGridGreyCam.visibility =
            View.VISIBLE
    }

    override fun onBarcodeScanned(barcode: String) {
        // onBarcodeScanned may run off the main thread, so handling is posted to the UI thread;
        // nothing happens if the fragment has no activity.
        if (scanEnabled && cameraStarted && !scanBlocked) {
            activity?.runOnUiThread { handleBarcode(barcode) }
        }
    }

    private fun handleBarcode(barcode: String) {
        // Checked again because several codes can be posted before the first runs; the first one
        // clears scanEnabled so the rest return here.
        if (!scanEnabled) return
        (activity as BaseActivity).showLoading()
        // submitBarcode hides the loading shown just above, right after presenter.onEanScanned
        // returns.
        submitBarcode(barcode)
        scanEnabled = false
        scanBlocked = false
        cameraHandler.onRestart()
    }

    fun submitBarcode(barcode: String){
        // Clears the previous scan's code and status so they don't stay on screen while the new
        // one is processed.
        binding.textTitleCode.setGone()
        binding.textCode.setGone()
        binding.textStatus.setGone()
        presenter.onEanScanned(barcode)
        (activity as BaseActivity).hideLoading()
    }

    override fun showProductInChallenge() {
        context?.let {
            // Background is set only while attached to a context; text, icon and visibility are
            // set either way.
            binding.textStatus.background = AppCompatResources.getDrawable(it,  R.drawable.bg_challenge_scanner_ok)
        }
        binding.textStatus.text = getString(R.string.challenges_scanner_ok)
        binding.textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_challenges_scanner_ok,0,0,0)
        binding.textStatus.show()
    }

    override fun showProductNotInChallenge() {
        context?.let {
            binding.textStatus.background = AppCompatResources.getDrawable(it,  R.drawable.bg_challenge_scanner_ko)
        }
        binding.textStatus.text = getString(R.string.challenges_scanner_ko)
        binding.textStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_challenges_scanner_ko,0,0,0)
        binding.textStatus.show()
    }

    override fun showScannedEan(ean: String) {
        binding.textTitleCode.show()
        binding.textCode.text = ean
        binding.textCode.show()
    }
}
