/*
 * A barcode scanning screen that reads codes from the camera or from a typed EAN, hands each code
 * to ScannerPresenter, and reacts to the outcome the presenter reports back through the
 * ScannerView callbacks. The scanner mode passed in newInstance decides which texts and layouts
 * are shown, and whether a result opens ProductSuccessFragment, returns a barcode to the calling
 * activity or shows an error. The camera is driven through a ScannerBase handler, which is rebuilt
 * on every onStop and reports detections to onBarcodeScanned. Three flags decide whether a
 * detection is accepted: readyToScan, cameraMode and scanPaused. cameraMode also decides which
 * error layout is revealed.
 */
package com.vellarix.crfmobile.scanner.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import analytics2.AnalyticsTracker
import analytics3.ScreenTag
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.barcode.BarcodeScanMode
import app.base.BaseActivity
import app.binding2.ScannerBinding
import app.callbacks3.VoidCallback
import app.coupon2.setGone
import app.coupon2.setInvisible
import app.coupon2.show
import extras.ExtraKey
import logging.Logger2
import com.vellarix.crfmobile.R
import com.vellarix.crfmobile.barcode.view.ProductSuccessFragment
import com.vellarix.crfmobile.base.application.MainApplication
import com.vellarix.crfmobile.base.net.error.FailureType
import com.vellarix.crfmobile.model.ProductScannedResponse
import javax.inject.Inject
import scanner.ScannerPresenter
import scanner2.ScannerBase
import scanner2.ScannerFactory

class ScannerFragment2 : ScannerFragmentBase(), ScannerPresenter.ScannerView, VoidCallback,
        ScannerBase.ScannerListener {

    companion object {
        /**
         * The mode is stored in the arguments under the SCANNER_TYPE key and read back in
         * onCreateView. A fragment built without these arguments leaves mScannerType
         * uninitialized, so its first read in onViewCreated throws.
         */
        fun newInstance(scannerType: BarcodeScanMode): ScannerFragment2 {
            val bundle = Bundle()
            bundle.putSerializable(ExtraKey.SCANNER_TYPE.value(), scannerType)
            val fragment = ScannerFragment2()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var mScannerPresenter: ScannerPresenter
    /**
     * Lets callers read the presenter before injection has run, getting null instead of the
     * exception a lateinit property throws.
     */
    val scannerPresenterIfReady: ScannerPresenter?
        get() = if (::mScannerPresenter.isInitialized) mScannerPresenter else null
    /**
     * Assigned only by showProduct and showFailure. Once it is set, onBackPressed4 always sends
     * back presses to it.
     */
    internal lateinit var mProductSuccessFragment: ProductSuccessFragment

    private lateinit var mScannerType: BarcodeScanMode

    internal lateinit var binding: ScannerBinding
    private lateinit var cameraHandler: ScannerBase
    /**
     * Set to false by insertEANManually and back to true only by showCamera. Detections are
     * ignored while it is false, and it picks which error layout gets revealed.
     */
    private var cameraMode = true
    /**
     * Cleared when a detection is accepted. Only onScannerClosed and onStart set it again, so one
     * accepted scan blocks further scans until then.
     */
    private var readyToScan = true
    /**
     * Set to true while a product or success state covers the scanner. Error paths set it back to
     * false.
     */
    private var scanPaused = false
    /**
     * Read only in onViewCreated, so setMallId has to be called before the view is created to
     * reach the presenter.
     */
    private var mallId: String? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ScannerBinding.inflate(layoutInflater, container, false)
        readScannerType(arguments)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden and the camera handler stopped after the view is gone. The
        // handler is still the one that onStop created.
        hideKeyboard(binding.insertEanEditText)
        cameraHandler.onStop()
    }

    override fun onPause() {
        super.onPause()
        cameraHandler.onPause()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackScreen(ScreenTag.HYPERMARKET.tag)
        cameraHandler.onStart()
    }

    override fun onStart() {
        super.onStart()

        readyToScan = true
        scanPaused = false
        cameraHandler.onResume()
        // Only starts the camera when permission is already granted, so onStart never shows a
        // permission request. onViewCreated is the place that asks for it.
        if (ContextCompat.checkSelfPermission(
                        MainApplication.requireInstance.appContext,
                        Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            startCameraIfPermitted()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stopping the fragment tears the scanner down fully, not just pausing it, so onStart has
        // to bring it back through startCameraIfPermitted, on a fresh handler.
        cameraHandler.onDestroyView()
        cameraHandler.onDestroy()
        // The new handler is created with this fragment as its listener but is not started. The
        // next onStart starts it through onResume and startCameraIfPermitted.
        cameraHandler = ScannerFactory.create(requireActivity(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached first because the mode-specific setup below reads the mall
        // from it.
        mScannerPresenter.attachView(this)

        // Chooses the texts shown for each mode. For example, PRICE shows the bottom text layout
        // and, when the host is ScannerActivity, puts the presenter's mall name into the
        // activity's location text. Any mode not listed here shows the subtitle.
        when (mScannerType) {
            BarcodeScanMode.PRODUCT, BarcodeScanMode.LIST -> binding.subtitleScanProduct.visibility =
                    View.GONE
            BarcodeScanMode.COUPON -> {
                binding.descriptionBarcodeText.visibility = View.GONE
                binding.subtitleScanProduct.visibility = View.GONE
            }
            BarcodeScanMode.FINDER -> {
                binding.subtitleScanProduct.visibility = View.GONE
                binding.textBarcodeBottomLayout.setInvisible()
            }
            BarcodeScanMode.PRICE -> {
                binding.textBarcodeBottomLayout.show()
                if (activity is ScannerActivity) {
                    val activityBinding = (activity as ScannerActivity?)?.getScannerBinding()
                    activityBinding?.locationText?.text = mScannerPresenter.getMall()?.name
                }
                binding.subtitleScanProduct.visibility = View.GONE
            }
            else -> binding.subtitleScanProduct.visibility = View.VISIBLE
        }
        binding.textInputLayout.hint = resources.getString(mScannerType.editTextTitle)

        binding.barcodeNoCameraPermissionText.setText(mScannerType.noPermissionText)

        // PRODUCT and FINDER keep the description hidden. COUPON keeps it hidden as set in the
        // when block above.
        if (mScannerType != BarcodeScanMode.PRODUCT && mScannerType != BarcodeScanMode.FINDER &&
                mScannerType != BarcodeScanMode.COUPON) {
            binding.descriptionBarcodeText.visibility = View.VISIBLE
            binding.descriptionBarcodeText.setText(mScannerType.descriptionEanText)
        }

        // The handler has to exist before startCameraIfPermitted runs, because showCamera starts
        // the scanner through it.
        cameraHandler = ScannerFactory.create(requireActivity(), this)

        cameraHandler.onCreate(savedInstanceState)
        // The presenter gets the mode and the mall before any barcode can reach handleBarcode.
        mScannerPresenter.mtype = mScannerType
        if (mallId != null) {
            mScannerPresenter.mMall = mallId as String
        }
        bindClickListeners()
        // When permission is missing, this call requests it with request code 1 instead of
        // starting the camera.
        startCameraIfPermitted()

        // The scan container's bottom padding is set to the navigation bar inset and its other
        // paddings are kept, so the scan area stays above the bar. The insets are returned
        // unchanged rather than consumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            binding.scanContainer.setPadding(
                    binding.scanContainer.paddingLeft,
                    binding.scanContainer.paddingTop,
                    binding.scanContainer.paddingRight,
                    systemBarsInsets.bottom
            )
            insets
        }
    }

    /**
     * Re-arms scanning after the handler reports that its scanner closed.
     */
    override fun onScannerClosed() {
        readyToScan = true
    }

    override fun onDone() {
        startCameraIfPermitted()
    }

    override fun onBarcodeScanned(barcode: String) {
        // The scanner may deliver a callback off the main thread. All three flags are checked
        // before the hop to the UI thread, and readyToScan is cleared right away so a second
        // detection that arrives close behind is dropped.
        if (readyToScan && cameraMode && !scanPaused) {
            readyToScan = false
            activity?.runOnUiThread {
                (activity as BaseActivity).showLoading()
                mScannerPresenter.handleBarcode(barcode)
                scanPaused = false
                // scanPaused is reset and the handler restarted, but readyToScan stays false.
                // Later detections are therefore dropped until onScannerClosed or onStart re-arms
                // it.
                cameraHandler.onRestart()
            }
        }
    }

    /**
     * Sets cameraMode to true, starts the scanner into camViewContainer using cam_layout, and
     * swaps the no-permission grid for the camera grid.
     */
    private fun showCamera() {
        cameraMode = true
        cameraHandler.startScanner(R.layout.cam_layout, binding.camViewContainer)
        binding.customGridGreyCamNoPermission.visibility = View.GONE
        binding.customGridGreyCam.visibility = View.VISIBLE
    }

    fun setMallId(mallId: String) {
        this.mallId = mallId
    }

    /**
     * A null bundle leaves mScannerType unset. A stored value that is not a BarcodeScanMode makes
     * the cast throw.
     */
    private fun readScannerType(bundle: Bundle?) {
        if (bundle != null) {
            mScannerType = bundle.get(ExtraKey.SCANNER_TYPE.value()) as BarcodeScanMode
        }
    }

    /**
     * Does nothing while the fragment is detached. With permission granted, it clears scanPaused
     * and shows the camera, which also sets cameraMode to true.
     */
    private fun startCameraIfPermitted() {
        if (activity != null) {
            if (ContextCompat.checkSelfPermission(
                            MainApplication.requireInstance.applicationContext,
                            Manifest.permission.CAMERA
                    ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(requireActivity(), arrayOf(Manifest.permission.CAMERA), 1)
            } else {
                scanPaused = false
                showCamera()
            }
        }

    }

    /**
     * Back presses are handled in order. An existing ProductSuccessFragment gets the press first.
     * Otherwise, if the manual entry layout is showing, it and both error layouts are hidden and
     * the camera comes back. Otherwise the activity finishes. Before the binding exists, nothing
     * happens.
     */
    fun onBackPressed4() {
        if (::mProductSuccessFragment.isInitialized)
            mProductSuccessFragment.handleBackPressed()
        else if (::binding.isInitialized) {
            if (binding.insertEanLayout.visibility == View.VISIBLE) {
                binding.customErrorEanLayout.visibility = View.GONE
                binding.insertEanLayout.visibility = View.GONE
                binding.customErrorBarcodeLayout.visibility = View.GONE

                binding.scanContainer.visibility = View.VISIBLE
                startCameraIfPermitted()
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Each failure type is turned into string resources. NOT_FOUND_CLUB_CARD and UNLISTED_ERROR
     * share the same title and message, and any other type gets the generic texts. Only the
     * message reaches the screen through showErrorState.
     */
    override fun showError(error: FailureType) {
        hideLoading()
        if (error == FailureType.DUPLICATED_CLUB_CARD) {
            val title = getString(R.string.new_club_card_error_title_duplicated)
            val message = getString(R.string.new_card_error_duplicated)
            showErrorState(title, message)
        } else if (error == FailureType.NOT_FOUND_CLUB_CARD) {
            val title = getString(R.string.new_club_card_error_title)
            val message = getString(R.string.new_club_card_error_not_found)
            showErrorState(title, message)
        } else if (error == FailureType.UNAUTHORIZED_CLUB_CARD) {
            val title = getString(R.string.new_club_card_error_title)
            val message = getString(R.string.new_club_card_error)
            showErrorState(title, message)
        } else if (error == FailureType.UNLISTED_ERROR) {
            val title = getString(R.string.new_club_card_error_title)
            val message = getString(R.string.new_club_card_error_not_found)
            showErrorState(title, message)
        } else {
            val title = getString(R.string.error_screen_maintenance_error)
            val message = getString(R.string.error_generic_title)
            showErrorState(title, message)
        }
    }

    /**
     * Does nothing when detached. The full-screen dialog cannot be cancelled, so its button is the
     * only way out. The button sets result -1 (the value of Activity.RESULT_OK) with the
     * activity's own intent, then finishes.
     */
    private fun showClubCardSuccessDialog() {
        // Metodo para crear el Dialog
        val context = context
        if (context != null) {
            val dialog = Dialog(context, android.R.style.Theme_NoTitleBar)
            dialog.setCancelable(false)
            dialog.setContentView(R.layout.fragment_new_club_card_success)

            val send_code_button_alert = dialog.findViewById<Button>(R.id.new_club_card_success_button)
            send_code_button_alert.setOnClickListener {
                dialog.dismiss()
                activity?.let {
                    it.setResult(-1, it.intent)
                    it.finish()
                }
            }
            dialog.show()
        }
    }

    /**
     * Reveals both error layouts whatever cameraMode is, unlike showStatusView and
     * showErrorMessage, which reveal only one.
     */
    private fun showErrorState(title: String, messageError: String) {
        binding.customErrorBarcodeLayout.visibility = View.VISIBLE
        binding.customErrorEanLayout.visibility = View.VISIBLE
        binding.barcodeErrorEanText.text = messageError
        binding.barcodeErrorBarcodeText.text = messageError
    }

    /**
     * Shows the text in both error views but reveals only the layout for the current input mode,
     * then lets scanning resume.
     */
    private fun showErrorMessage(errorMessage: Int) {
        binding.barcodeErrorEanText.setText(errorMessage)
        binding.barcodeErrorBarcodeText.setText(errorMessage)

        if (cameraMode) {
            binding.customErrorBarcodeLayout.visibility = View.VISIBLE
        } else {
            binding.customErrorEanLayout.visibility = View.VISIBLE
        }
        scanPaused = false
    }

    /**
     * A null or empty message is replaced with the coupon not-found text before
     * showErrorWithMessage runs, which may replace it again. For example, an empty message in
     * PRODUCT mode shows the coupon not-found text. Any message in COUPON mode shows the mode's
     * userErrorText.
     */
    override fun showMessage2(messageError: String?) {
        var messageError = messageError
        if (messageError == null || messageError == "") {
            messageError = context?.getString(R.string.barcode_notfound_coupon)
        }

        hideLoading()
        showErrorWithMessage(messageError)
    }


    /**
     * COUPON and CLUB always use the mode's own error text, and the other modes use it only for a
     * null message. If the activity is detached the text stays null, and nothing is shown.
     */
    private fun showErrorWithMessage(messageError: String?) {
        var messageError = messageError
        if (mScannerType == BarcodeScanMode.COUPON || mScannerType == BarcodeScanMode.CLUB || messageError == null) {
            messageError = activity?.resources?.getString(mScannerType.userErrorText)
        }

        if (messageError != null) {
            binding.barcodeErrorEanText.text = messageError
            binding.barcodeErrorBarcodeText.text = messageError
            showStatusView()
        }

    }

    /**
     * Pauses scanning and covers both the scanner and the manual entry layout with the success
     * layout.
     */
    fun showEmptyState() {
        scanPaused = true
        binding.scanContainer.visibility = View.GONE
        binding.insertEanLayout.visibility = View.GONE
        binding.barcodeSuccessLayout.visibility = View.VISIBLE
    }

    /**
     * The welcome string is formatted with the presenter's customer id. The edit text takes focus,
     * but the keyboard is hidden through both the activity and this fragment.
     */
    fun showNoLocation() {
        binding.camErrorPermissionContainer.visibility = View.VISIBLE
        binding.customGridGreyCamNoPermission.visibility = View.VISIBLE
        binding.customGridGreyCam.visibility = View.GONE
        val welcomeText = requireActivity().resources
                .getString(R.string.shop_nolocation_welcome)
        val welcomeMessage = String.format(welcomeText, mScannerPresenter.getCustomerId())
        binding.barcodeUsernameText.text = welcomeMessage
        binding.insertEanEditText.requestFocus()
        (activity as BaseActivity).hideKeyboard(binding.insertEanEditText)
        hideKeyboard(binding.insertEanEditText)
    }

    /**
     * Works like showProduct, but with no product and the mall flag fixed at true. The product
     * screen is added on top of the now hidden scanner.
     */
    override fun showFailure() {
        if (activity is ScannerActivity) {
            val activityBinding = (activity as ScannerActivity?)?.getScannerBinding()

            activityBinding?.toolbarCarBinding?.toolbarTitle?.text = getString(R.string.ean_toolbar_title_product)
            activityBinding?.otherProductLayout?.show()
            activityBinding?.locationLayout?.show()
        }
        scanPaused = true
        mProductSuccessFragment = ProductSuccessFragment.newInstance(null, mScannerType, true)

        hideLoading()
        binding.scanContainer.visibility = View.GONE
        binding.insertEanLayout.visibility = View.GONE
        activity?.let {
            (it as BaseActivity).getNavigator().addFragment(mProductSuccessFragment)
        }
    }

    override fun showCards() {
        showClubCardSuccessDialog()
    }

    override fun showBadRequest() {
        hideLoading()
        showNotFoundMessage()
    }

    // Not Found message
    fun showNotFoundMessage() {
        // Both error views get the mode's notFoundText, and the visible one depends on cameraMode.
        binding.barcodeErrorEanText.setText(resources.getString(mScannerType.notFoundText))
        binding.barcodeErrorBarcodeText.setText(resources.getString(mScannerType.notFoundText))
        showStatusView()
    }

    override fun showUnknownError() {
        hideLoading()
        // Passing null lets every mode fall back to its own user error text.
        showErrorWithMessage(null)
    }

    /**
     * Shows the no-connection text through the same layout choice as the other status errors.
     */
    override fun showServerError() {
        hideLoading()
        binding.barcodeErrorEanText.text = getString(R.string.barcode_no_connection)
        binding.barcodeErrorBarcodeText.text = getString(R.string.barcode_no_connection)
        showStatusView()
    }

    /**
     * Success hides the loading indicator and switches to the success layout with scanning paused.
     */
    override fun showSuccess() {
        hideLoading()
        showEmptyState()
    }

    /**
     * LIST mode leaves the screen unchanged. Every other mode pauses scanning, relabels the host
     * toolbar when it is ScannerActivity, and adds a ProductSuccessFragment built from the
     * response, the mode and the presenter's mallFlag.
     */
    override fun showProduct(productScannedResponse: ProductScannedResponse) {
        when (mScannerType) {
            BarcodeScanMode.LIST -> {
            }
            else -> {
                if (activity is ScannerActivity) {
                    val activityBinding = (activity as ScannerActivity?)?.getScannerBinding()

                    activityBinding?.toolbarCarBinding?.toolbarTitle?.text = getString(R.string.ean_toolbar_title_product)
                    activityBinding?.otherProductLayout?.show()
                    activityBinding?.locationLayout?.show()
                }
                scanPaused = true
                mProductSuccessFragment = ProductSuccessFragment.newInstance(
                        productScannedResponse,
                        mScannerType,
                        mScannerPresenter.mallFlag
                )

                hideLoading()
                binding.scanContainer.visibility = View.GONE
                binding.insertEanLayout.visibility = View.GONE
                activity?.let {
                    (it as BaseActivity).getNavigator().addFragment(mProductSuccessFragment)
                }
            }
        }
    }

    /**
     * Only FINDER reacts. It returns the barcode under the "product_ean" extra with RESULT_OK and
     * finishes the activity.
     */
    override fun showFinder(barcode: String, scannerType: BarcodeScanMode) {
        when (scannerType) {
            BarcodeScanMode.FINDER -> {
                val intent = Intent()
                intent.putExtra("product_ean", barcode)
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
            }
            else -> {
            }
        }
    }

    /**
     * Scanning resumes by clearing scanPaused, but readyToScan is left as it is.
     */
    fun showStatusView() {
        if (cameraMode) {
            binding.customErrorBarcodeLayout.visibility = View.VISIBLE

        } else {
            binding.customErrorEanLayout.visibility = View.VISIBLE
        }
        scanPaused = false
    }

    /**
     * Wires the manual entry, back-to-camera, close and settings actions. It runs once from
     * onViewCreated.
     */
    private fun bindClickListeners() {
        binding.barcodeBottomText.setOnClickListener { insertEANManually() }
        binding.eanBottomClickableText.setOnClickListener { openScanner() }
        binding.barcodeReturn.setOnClickListener { closeActivity() }
        binding.noCameraButton.setOnClickListener { openSettings() }
    }

    /**
     * Finishes with RESULT_OK and hands back the activity's own intent as the result data.
     */
    private fun closeActivity() {
        requireActivity().setResult(Activity.RESULT_OK, requireActivity().intent)
        requireActivity().finish()
    }

    /**
     * In PRICE mode the host must be ScannerActivity, because the cast is unchecked. It hides the
     * location layout there.
     */
    private fun insertEANManually() {
        if (mScannerType == BarcodeScanMode.PRICE) {
            val layoutLocation = (activity as ScannerActivity).getScannerBinding().locationLayout
            layoutLocation.setGone()
        }

        cameraMode = false

        binding.customErrorBarcodeLayout.visibility = View.GONE
        binding.scanContainer.visibility = View.GONE
        binding.insertEanLayout.visibility = View.VISIBLE
        binding.customErrorBarcodeLayout.visibility = View.GONE
        binding.customErrorEanLayout.visibility = View.GONE
        // The camera view is torn down while typing, and openScanner brings it back through
        // startCameraIfPermitted.
        cameraHandler.onDestroyView()
        // Search
        binding.insertEanEditText.setOnEditorActionListener { v, actionId, event ->
            val event_enter_pressed = event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            val keycode_enter = actionId == EditorInfo.IME_ACTION_DONE


            // Only Enter or the IME Done action with non-empty text submits the code. Anything
            // else, including Done on an empty field, shows notFoundText in the EAN error layout,
            // because cameraMode is now false. The listener returns false in every case, so the
            // editor's default action handling still runs.
            if (event_enter_pressed || keycode_enter) {
                if (v.text.isNotEmpty()) {
                    (activity as BaseActivity).showLoading()
                    mScannerPresenter.handleBarcode(binding.insertEanEditText.text.toString())
                    hideKeyboard(binding.insertEanEditText)

                    return@setOnEditorActionListener false
                }
            }
            showErrorMessage(mScannerType.notFoundText)
            false
        }
        // Reports the switch to the presenter with the label "codigo". openScanner passes
        // "escaner" for the camera path.
        mScannerPresenter.openScanner(
                mScannerType,
                activity as BaseActivity,
                "codigo"
        )
    }

    /**
     * Reverses insertEANManually. It shows the location layout again in PRICE mode and returns to
     * the camera if permission allows.
     */
    private fun openScanner() {
        if (mScannerType == BarcodeScanMode.PRICE) {
            val layoutLocation = (activity as ScannerActivity).getScannerBinding().locationLayout
            layoutLocation.show()
        }
        binding.customErrorEanLayout.visibility = View.GONE
        binding.scanContainer.visibility = View.VISIBLE
        binding.insertEanLayout.visibility = View.GONE
        startCameraIfPermitted()
        mScannerPresenter.openScanner(
                mScannerType,
                activity as BaseActivity,
                "escaner"
        )
    }

    /**
     * Hides the permission error container, restarts the camera and hides the keyboard.
     */
    fun restartScanning() {
        binding.camErrorPermissionContainer.visibility = View.GONE
        showCamera()
        hideKeyboard(binding.insertEanEditText)

    }

    /**
     * Opens the app settings only when the host is a BaseActivity. This is the no-camera button's
     * route to granting the permission.
     */
    private fun openSettings() {
        Logger2.DebugLogger.log("OpenSettings")
        if (requireActivity() is BaseActivity) {
            val activity = requireActivity()
            (activity as BaseActivity).openAppSettings()
        }
    }
}
