/*
 * Runs the barcode scanner screen. The user either points the back camera at a code or types an
 * EAN, the code goes to ScannerPresenter, and the presenter's callbacks switch between the scan,
 * manual-entry, error and success layouts. startCameraScan checks the camera permission, then
 * scheduleCameraStart posts setupCamera 300 ms later; setupCamera inflates a fresh camera layout,
 * builds a detector and CameraSource, and attaches CameraSurfaceCallback and BarcodeProcessor.
 * Three flags shared with BarcodeProcessor gate detection: scanEnabled is cleared after each scan
 * and set again 3 s later, barcodeMode is false during manual entry, and resultShown blocks
 * scanning while a result is displayed.
 */
package com.vellarix.crfmobile.barcode.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.base.net.error.FailureType;
import com.vellarix.crfmobile.model.ProductScannedResponse;

import analytics2.AnalyticsTracker;
import analytics3.ScanScreen;
import analytics3.Screen;

import app.base.BaseActivity;
import app.barcode.BarcodeScanMode;
import app.callbacks3.VoidCallback;

import extras.ExtraKey;

import scanner.ScannerPresenter;

import org.jetbrains.annotations.NotNull;

/**
 * Implements ScannerView so the presenter can report search outcomes, and VoidCallback so onDone
 * can restart the camera.
 */
public class ScannerFragment extends BaseFragment implements ScannerPresenter.ScannerView, VoidCallback {

    @BindView(R.ViewIds.cam_view_container) ConstraintLayout mCamViewContainer;
    @BindView(R.ViewIds.text_input_layout) TextInputLayout mTextInputLayout;
    @BindView(R.ViewIds.insert_ean_edit_text) TextInputEditText mInsertEANEditText;

    @BindView(R.ViewIds.scan_container) ConstraintLayout mScanLayout;
    @BindView(R.ViewIds.insert_ean_layout) ConstraintLayout mInsertEANLayout;
    @BindView(R.ViewIds.barcode_success_layout) ConstraintLayout mBarcodeSuccessLayout;
    @BindView(R.ViewIds.cam_error_permission_container) ConstraintLayout mPermissionErrorLayout;

    @BindView(R.ViewIds.custom_error_barcode_layout) LinearLayout mInvalidErrorBarcodeLayout;
    @BindView(R.ViewIds.custom_error_ean_layout) LinearLayout mInvalidErrorEanLayout;

    @BindView(R.ViewIds.barcode_username_text) TextView mUsernameTextview;
    @BindView(R.ViewIds.text_description_barcode) TextView mTextDescriptionBarcode;
    @BindView(R.ViewIds.barcode_no_camera_permission_text) TextView mBarcodeNoCameraPermissionText;
    @BindView(R.ViewIds.custom_grid_grey_cam) ConstraintLayout mGreyGridCam;
    @BindView(R.ViewIds.custom_grid_grey_cam_no_permission) ConstraintLayout mGreyGridCamNoPermission;
    @BindView(R.ViewIds.subtitle_scan_product) TextView mSubtitleScanProduct;
    @BindView(R.ViewIds.barcode_error_barcode_text) TextView mBarcodeErrorText;
    @BindView(R.ViewIds.barcode_error_ean_text) TextView mBarcodeErrorEanText;

    /**
     * Read back from the arguments stored by newInstance; onCreateView uses it to choose which
     * texts and views to show, and the presenter receives it too.
     */
    BarcodeScanMode scanMode;
    ScannerPresenter presenter;
    /**
     * Replaced by each scheduleCameraStart and null until the first one, which is why
     * cancelCallbacks and onResume check it.
     */
    Handler handler;
    Runnable startCameraRunnable;
    /**
     * Created in scheduleCameraStart but posted only through postEnableScan, so it must not be
     * used before a camera start has been scheduled.
     */
    Runnable enableScanRunnable;

    Unbinder unbinder;
    private CameraSource cameraSource;
    private View cameraLayout;
    /**
     * Read by BarcodeProcessor on the detector's thread; a detection leads to a search only when
     * scanEnabled and barcodeMode are true and resultShown is false.
     */
    boolean scanEnabled = true, barcodeMode = true, resultShown = false;
    ProductSuccessFragment productSuccessFragment;
    /**
     * Applied only in onCreateView, after presenter.setScanMode, so the presenter already knows
     * the mode when it receives the code.
     */
    String pendingCode;

    /**
     * Stores the mode as a Serializable under the SCANNER_TYPE key, which readArguments casts back
     * when the view is created.
     */
    public static ScannerFragment newInstance(BarcodeScanMode scanMode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ExtraKey.SCANNER_TYPE.value(), scanMode);
        ScannerFragment fragment = new ScannerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setPendingCode(String code) {
        this.pendingCode = code;
    }

    /**
     * Package-level accessors let CameraSurfaceCallback read and replace the private source that
     * setupCamera also assigns.
     */
    CameraSource getCameraSource() {
        return cameraSource;
    }

    void setCameraSource(CameraSource cameraSource) {
        this.cameraSource = cameraSource;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scanner, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Must run before the mode checks below, which all read scanMode.
        readArguments(getArguments());

        presenter.attachView(this);

        // COUPON hides both the description and the subtitle and sends no screen tracking. Other
        // modes show the mode's EAN description, and the subtitle is shown only for modes other
        // than PRODUCT, LIST and PRICE.
        if(scanMode == BarcodeScanMode.COUPON) {

            mTextDescriptionBarcode.setVisibility(View.GONE);
            mTextInputLayout.setHint(getResources().getString(scanMode.getEditTextTitle()));
            mSubtitleScanProduct.setVisibility(View.GONE);

        } else {

            if (scanMode == BarcodeScanMode.PRODUCT || scanMode == BarcodeScanMode.LIST) {

                mSubtitleScanProduct.setVisibility(View.GONE);

            } else if (scanMode == BarcodeScanMode.PRICE) {

                mSubtitleScanProduct.setVisibility(View.GONE);

            } else {

                mSubtitleScanProduct.setVisibility(View.VISIBLE);

            }

            mTextDescriptionBarcode.setVisibility(View.VISIBLE);
            mTextDescriptionBarcode.setText(scanMode.getDescriptionEanText());

            mTextInputLayout.setHint(getResources().getString(scanMode.getEditTextTitle()));
            scanMode.getHeaderText();
            trackScanScreen();
        }


        mBarcodeNoCameraPermissionText.setText(scanMode.getNoPermissionText());

        presenter.setScanMode(scanMode);

        // Handed on after the mode is set, so a code supplied before the view exists is processed
        // as soon as the view is built.
        if (pendingCode != null) {
            presenter.applyCode(pendingCode);
        }

        return view;
    }

    private void readArguments(Bundle bundle) {
        if(bundle != null) {
            scanMode = (BarcodeScanMode) bundle.get(ExtraKey.SCANNER_TYPE.value());
        }
    }

    /**
     * Searches the typed code when Enter is pressed or the IME reports Done and the field is not
     * empty. Any other action, including Done on an empty field, shows the not-found error
     * instead. Returning false leaves the event unconsumed, so the editor's default handling still
     * runs.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) && textView.getText().length() > 0) {
            ((BaseActivity)getActivity()).showLoading();
            presenter.searchEan(mInsertEANEditText.getText().toString());
            hideKeyboard(mInsertEANEditText);

        } else {
            showNotFoundError();
        }
        return false;
    }

    /**
     * Shows both the scan and manual-entry error layouts with the same message, unlike
     * showInvalidLayout, which shows only the layout for the current mode.
     */
    private void showError(String title, String message) {
        mInvalidErrorBarcodeLayout.setVisibility(View.VISIBLE);
        mInvalidErrorEanLayout.setVisibility(View.VISIBLE);
        mBarcodeErrorEanText.setText(message);
        mBarcodeErrorText.setText(message);
    }

    private void showPermissionError() {
        mPermissionErrorLayout.setVisibility(View.VISIBLE);
        mGreyGridCamNoPermission.setVisibility(View.VISIBLE);
        mGreyGridCam.setVisibility(View.GONE);
        // The welcome string is formatted with the presenter's user name as its argument.
        String welcomeText = String.format(getActivity().getResources().getString(R.string.shop_nolocation_welcome), presenter.getUserName());
        mUsernameTextview.setText(welcomeText);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both gates are reset so that coming back to the screen starts with detection allowed;
        // the camera itself is started only when the host is a ScannerActivity with a context.
        scanEnabled = true;
        resultShown = false;
        if(getActivity() instanceof ScannerActivity) {

            if (getContext() != null) {
                startCameraScan();
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The field stays assigned here; the next startCameraScan sets it to null and setupCamera
        // builds a new source.
        if (cameraSource != null) {
            cameraSource.b();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cameraSource != null) {
            cameraSource.b();
        }
        hideKeyboard(mInsertEANEditText);
        // After unbinding, the pending setupCamera is cancelled so it cannot touch the released
        // views, and cameraLayout is cleared so the next view does not keep a reference to the old
        // layout.
        unbinder.unbind();
        cancelCallbacks();
        cameraLayout = null;
    }

    /**
     * Removing a runnable that is not queued has no effect, so this can be called from pause,
     * manual entry and view teardown alike.
     */
    private void cancelCallbacks () {
        if(handler != null) {
            handler.removeCallbacks(startCameraRunnable);
            handler.removeCallbacks(enableScanRunnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here also drops a pending re-enable; onResume posts it again.
        cancelCallbacks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the re-enable only if a scan left detection off, and only once a camera start has
        // created the handler. The full 3000 ms delay starts again, not the time that remained.
        if (!scanEnabled && handler != null) {
            postEnableScan();
        }
    }

    @OnClick(R.ViewIds.barcode_return)
    public void closeActivity() {
        // Finishes with RESULT_OK and hands the launching intent back unchanged as the result
        // data.
        this.getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }

    @OnClick(R.ViewIds.barcode_bottom_text)
    public void insertEANManually() {
        // Clearing barcodeMode makes BarcodeProcessor ignore detections and makes
        // showInvalidLayout use the manual-entry error layout. CameraSurfaceCallback also calls
        // this when starting the camera fails.
        barcodeMode = false;
        mInvalidErrorBarcodeLayout.setVisibility(View.GONE);
        mScanLayout.setVisibility(View.GONE);
        mInsertEANLayout.setVisibility(View.VISIBLE);
        mInvalidErrorBarcodeLayout.setVisibility(View.GONE);
        mInvalidErrorEanLayout.setVisibility(View.GONE);

        // Drops a pending setupCamera so the camera layout is not rebuilt while manual entry is
        // shown.
        cancelCallbacks();

        mInsertEANEditText.setOnEditorActionListener((textView, actionId, keyEvent ) -> onEditorAction(textView, actionId, keyEvent));

        // In PRICE mode with a price code, manual entry is tracked as the scan-mode event carrying
        // that code; every other case is tracked as the generic search screen.
        if( scanMode == BarcodeScanMode.PRICE && presenter.getPriceCode() != null ) {
            AnalyticsTracker.Companion.trackScanModeScreen(requireActivity(), ScanScreen.SCAN_MODE, presenter.getPriceCode(),    "codigo", "", "" );
        } else {
            AnalyticsTracker.Companion.trackScreen(requireActivity(), Screen.SEARCH_SCAN, "codigo", "", "" );;
        }
    }

    @OnClick(R.ViewIds.ean_bottom_clicable_text)
    public void openScanner() {
        // Restores camera mode and restarts the whole permission-check and delayed setup path, not
        // just the preview.
        barcodeMode = true;
        mInvalidErrorEanLayout.setVisibility(View.GONE);
        mScanLayout.setVisibility(View.VISIBLE);
        mInsertEANLayout.setVisibility(View.GONE);
        startCameraScan();

        trackScanScreen();
    }

    /**
     * Only PRODUCT, and PRICE with a non-null price code, are tracked; every other mode sends
     * nothing.
     */
    private void trackScanScreen() {
        if(scanMode == BarcodeScanMode.PRODUCT) {
            AnalyticsTracker.Companion.trackScreen(requireActivity(), Screen.SEARCH_SCAN, "escaner", "", "");
        } else if ( scanMode == BarcodeScanMode.PRICE && presenter.getPriceCode() != null ) {
            AnalyticsTracker.Companion.trackScanModeScreen(requireActivity(), ScanScreen.SCAN_MODE, presenter.getPriceCode(), "escaner", "", "" );
        }
    }

    @OnClick(R.ViewIds.barcode_scan_coupon)
    public void scanAnotherCoupon() {
        // Clearing resultShown lets BarcodeProcessor accept detections again once the new camera
        // is set up.
        resultShown = false;
        mBarcodeSuccessLayout.setVisibility(View.GONE);
        mScanLayout.setVisibility(View.VISIBLE);
        startCameraScan();

        trackScanScreen();
    }

    @OnClick(R.ViewIds.open_settings_text_view)
    public void openSettings() {
        // Opens this app's system details page, where camera permission can be granted after a
        // denial.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getContext().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Runs from the handler 300 ms after scheduleCameraStart. Each call replaces the previous
     * inflated camera layout in the container.
     */
    private void setupCamera() {
        // Forces camera mode, since this can be reached through onDone or the permission result
        // without openScanner having run.
        barcodeMode = true;

        // Inflated without a parent, so the root's XML layout params are not applied until addView
        // places it in the container.
        @SuppressLint("InflateParams")
        ConstraintLayout cameraParentView = (ConstraintLayout) LayoutInflater.from(this.getContext())
                .inflate(R.layout.cam_layout, null, false);
        if (cameraLayout != null) {
            mCamViewContainer.removeView(cameraLayout);
        }
        cameraLayout = cameraParentView;
        mCamViewContainer.addView(cameraParentView);

        final BarcodeDetector detector = new BarcodeDetector.Builder(this.getActivity())
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();
        // Replaces the shared source with the same 15 fps and autofocus settings
        // CameraSurfaceCallback uses when it has to rebuild one.
        cameraSource = new CameraSource.Builder(getContext(), detector)
                .setFacing(0)
                .setRequestedFps(15f)
                .setAutoFocusEnabled(true)
                .build();
        // The SurfaceView is looked up in the camera layout just added.
        SurfaceView cameraView = cameraParentView.findViewById(R.ViewIds.barcode);
        // No start call is made here; the callback starts the source once the surface exists.
        cameraView.getHolder().addCallback(new CameraSurfaceCallback(this, detector));

        // The processor reads this fragment's flags directly, so later changes to them take effect
        // on the next detection.
        detector.setProcessor(new BarcodeProcessor(this));

        mGreyGridCamNoPermission.setVisibility(View.GONE);
        mGreyGridCam.setVisibility(View.VISIBLE);
    }

    public void showInvalidError(String errorMessage) {
        // COUPON and CLUB always show the mode's own user error text, whatever message was passed
        // in.
        if( scanMode == BarcodeScanMode.COUPON || scanMode == BarcodeScanMode.CLUB) {
            errorMessage = this.getResources().getString(scanMode.getUserErrorText());
        }
        mBarcodeErrorEanText.setText(errorMessage);
        mBarcodeErrorText.setText(errorMessage);
        showInvalidLayout();
    }

    public void showNotFoundError() {
        mBarcodeErrorEanText.setText(scanMode.getNotFoundText());
        mBarcodeErrorText.setText(scanMode.getNotFoundText());
        showInvalidLayout();
    }

    @Override
    public void onNotFound() {
        hideLoading();
        showNotFoundError();
    }

    @Override
    public void onFailure(FailureType failureType) {
        hideLoading();
        // Club card failures map to messages: DUPLICATED uses the duplicate text, NOT_FOUND and
        // UNLISTED share the not-found text, UNAUTHORIZED the general card error, and anything
        // else the generic strings. Only the second argument is displayed.
        if(failureType == FailureType.DUPLICATED_CLUB_CARD) {
            showError(getString(R.string.new_club_card_error_title_duplicated), getString(R.string.new_card_error_duplicated));
        } else if(failureType == FailureType.NOT_FOUND_CLUB_CARD) {
            showError(getString(R.string.new_club_card_error_title), getString(R.string.new_club_card_error_not_found));
        } else if (failureType == FailureType.UNAUTHORIZED_CLUB_CARD) {
            showError(getString(R.string.new_club_card_error_title), getString(R.string.new_club_card_error));
        } else if (failureType == FailureType.UNLISTED_ERROR) {
            showError(getString(R.string.new_club_card_error_title), getString(R.string.new_club_card_error_not_found));
        } else {
            showError(getString(R.string.error_screen_maintenance_error), getString(R.string.error_generic_title));
        }
    }

    @Override
    public void onSuccess() {
        hideLoading();
        showSuccess();
    }

    @Override
    public void onNoConnection() {
        hideLoading();
        mBarcodeErrorEanText.setText(getString(R.string.barcode_no_connection));
        mBarcodeErrorText.setText(getString(R.string.barcode_no_connection));
        showInvalidLayout();
    }

    @Override
    public void onClubCardCreated() {
        showClubCardSuccess();
    }

    @Override
    public void onCouponFailure(String message) {

        // A null or empty message falls back to the coupon not-found text; in COUPON and CLUB
        // modes showInvalidError then replaces it with the mode's user error text.
        String errorMessage = (message == null || message.equals("")) ? getString(R.string.barcode_notfound_coupon) : message;

        hideLoading();

        showInvalidError(errorMessage);
    }

    @Override
    public void onDone() {
        // Restarts the full camera path, including the permission check.
        startCameraScan();
    }

    @Override
    public void onProductScanned(ProductScannedResponse response) {
        // LIST mode does nothing here. Otherwise resultShown blocks further detections, and the
        // result fragment is kept so handleBack can delegate to it.
        if(scanMode != BarcodeScanMode.LIST) {
            resultShown = true;
            productSuccessFragment = ProductSuccessFragment.newInstance(response, scanMode, false);
            hideLoading();
            mScanLayout.setVisibility(View.GONE);
            mInsertEANLayout.setVisibility(View.GONE);
            ((BaseActivity) getActivity()).getFragmentNavigator().showFragment(productSuccessFragment);
        }
    }

    @Override
    public void onProductNotFound() {
        hideLoading();
        showInvalidError("");
    }

    public void handleBack () {
        // Back handling, in order: delegate to a shown result fragment; leave manual entry for the
        // camera; otherwise close the scanner with RESULT_CANCELED.
        if (productSuccessFragment != null ) {
            productSuccessFragment.handleBack();
        } else {
            if (mInsertEANLayout.getVisibility() == View.VISIBLE) {
                mInvalidErrorEanLayout.setVisibility(View.GONE);
                mInsertEANLayout.setVisibility(View.GONE);
                mInvalidErrorBarcodeLayout.setVisibility(View.GONE);
                mScanLayout.setVisibility(View.VISIBLE);
                startCameraScan();
            } else {
                this.getActivity().setResult(Activity.RESULT_CANCELED, getActivity().getIntent());
                ((BaseActivity)getActivity()).onScannerClosed(true);
                getActivity().finish();
            }
        }
    }

    public void showInvalidLayout() {
        // Shows only the error layout for the current mode, then clears resultShown so scanning
        // resumes once scanEnabled is restored.
        if(barcodeMode) {
            mInvalidErrorBarcodeLayout.setVisibility(View.VISIBLE);
        } else {
            mInvalidErrorEanLayout.setVisibility(View.VISIBLE);
        }
        resultShown = false;
    }

    public void startCameraScan() {
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        if ( ContextCompat.checkSelfPermission( getContext(),
                android.Manifest.permission.CAMERA )
                != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions( getActivity(),
                    new String[]{ android.Manifest.permission.CAMERA },
                    1 );
        } else {
            // Nulled so CameraSurfaceCallback rebuilds a source if a surface event arrives before
            // setupCamera replaces it 300 ms later.
            cameraSource = null;
            resultShown = false;
            scheduleCameraStart();
        }
    }

    private void scheduleCameraStart() {
        // Handler() binds to the calling thread's looper, so this must run on the main thread.
        // Each call creates a new handler and new runnables, which cancelCallbacks then targets.
        handler = new Handler();
        startCameraRunnable = () -> setupCamera();
        handler.postDelayed( startCameraRunnable,300);
        enableScanRunnable = () -> enableScan();
    }

    // Re-enables barcode detection after a pause following a scan.
    void postEnableScan() {
        // Needs scheduleCameraStart to have run, since it uses the handler and runnable created
        // there. BarcodeProcessor calls it right after clearing scanEnabled, so detection stays
        // off for 3000 ms.
        handler.postDelayed( enableScanRunnable,3000);
    }

    private void enableScan() {
        scanEnabled = true;
    }

    public void showSuccess() {
        // resultShown stays true, blocking detection, until scanAnotherCoupon or a new camera
        // start clears it.
        resultShown = true;
        mScanLayout.setVisibility(View.GONE);
        mInsertEANLayout.setVisibility(View.GONE);
        mBarcodeSuccessLayout.setVisibility(View.VISIBLE);
    }

    private void showClubCardSuccess() {
        // Not cancelable, so the dialog's button is the only way out, and it finishes the activity
        // with RESULT_OK.
        Dialog dialog = new Dialog(this.getContext(), android.R.style.Theme_NoTitleBar);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_new_club_card_success);
        Button button = dialog.findViewById(R.ViewIds.new_club_card_success_button);
        button.setOnClickListener(view -> closeSuccessDialog(dialog, view));
        dialog.show();
    }

    private void closeSuccessDialog(Dialog dialog, View view){
        dialog.dismiss();
        getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
        getActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults ) {
        // Code 1 is the request made by startCameraScan. A grant schedules the camera directly,
        // without startCameraScan's reset of cameraSource and resultShown. An empty result array,
        // as when the request is interrupted, counts as a denial.
        switch ( requestCode ) {
            case 1: {
                // The fragment may already be detached when the result arrives, and both branches
                // need the activity.
                if (getActivity() == null)
                    return;

                if ( grantResults.length > 0
                        && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED ) {
                    mPermissionErrorLayout.setVisibility(View.GONE);
                    scheduleCameraStart();
                } else {
                    showPermissionError();
                }
            }
        }
    }
}
