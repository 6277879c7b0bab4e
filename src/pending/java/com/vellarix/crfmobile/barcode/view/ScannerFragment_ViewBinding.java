/*
 * Connects ScannerFragment's view fields and five click handlers to an inflated layout, and undoes
 * that on unbind. The constructor looks up each required view in the source view and assigns it to
 * the matching fragment field. It then attaches a debouncing click listener to five views, which
 * call insertEANManually, openScanner, closeActivity, scanAnotherCoupon and openSettings. The
 * fragment keeps the Unbinder returned by ButterKnife.bind and calls unbind in onDestroyView;
 * unbind nulls the fields and removes the listeners, and may run only once.
 */
package com.vellarix.crfmobile.barcode.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vellarix.crfmobile.R;

/**
 * Binds ScannerFragment's view fields and click handlers to the inflated layout and clears them on
 * unbind.
 */
public class ScannerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is held until unbind, whose null check on it detects a second
   * call.
   */
  private ScannerFragment target;

  /**
   * Click targets are kept so unbind can remove their listeners.
   */
  private View viewInsertEan;

  private View viewOpenScanner;

  private View viewCloseActivity;

  private View viewScanCoupon;

  private View viewOpenSettings;

  /**
   * Marked for the UI thread because it reads views and sets their listeners.
   */
  @UiThread
  public ScannerFragment_ViewBinding(final ScannerFragment target, View source) {
    // Stored so that unbind later clears the fields of this same fragment.
    this.target = target;

    // A scratch variable reused for each click target before it is copied into that target's
    // field.
    View view;
    // Each lookup finds the view by id and casts it to the field's type, using the description
    // string when reporting a failed lookup.
    target.mCamViewContainer = Utils.findRequiredViewAsType(source, R.id.cam_view_container, "field 'mCamViewContainer'", ConstraintLayout.class);
    target.mTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout, "field 'mTextInputLayout'", TextInputLayout.class);
    // Only the field is bound here; the fragment sets this text field's editor-action listener
    // itself, in insertEANManually.
    target.mInsertEANEditText = Utils.findRequiredViewAsType(source, R.id.insert_ean_edit_text, "field 'mInsertEANEditText'", TextInputEditText.class);
    target.mScanLayout = Utils.findRequiredViewAsType(source, R.id.scan_container, "field 'mScanLayout'", ConstraintLayout.class);
    target.mInsertEANLayout = Utils.findRequiredViewAsType(source, R.id.insert_ean_layout, "field 'mInsertEANLayout'", ConstraintLayout.class);
    target.mBarcodeSuccessLayout = Utils.findRequiredViewAsType(source, R.id.barcode_success_layout, "field 'mBarcodeSuccessLayout'", ConstraintLayout.class);
    // The fragment shows this layout in showPermissionError and hides it when the camera
    // permission is granted.
    target.mPermissionErrorLayout = Utils.findRequiredViewAsType(source, R.id.cam_error_permission_container, "field 'mPermissionErrorLayout'", ConstraintLayout.class);
    target.mInvalidErrorBarcodeLayout = Utils.findRequiredViewAsType(source, R.id.custom_error_barcode_layout, "field 'mInvalidErrorBarcodeLayout'", LinearLayout.class);
    target.mInvalidErrorEanLayout = Utils.findRequiredViewAsType(source, R.id.custom_error_ean_layout, "field 'mInvalidErrorEanLayout'", LinearLayout.class);
    target.mUsernameTextview = Utils.findRequiredViewAsType(source, R.id.barcode_username_text, "field 'mUsernameTextview'", TextView.class);
    target.mTextDescriptionBarcode = Utils.findRequiredViewAsType(source, R.id.text_description_barcode, "field 'mTextDescriptionBarcode'", TextView.class);
    target.mBarcodeNoCameraPermissionText = Utils.findRequiredViewAsType(source, R.id.barcode_no_camera_permission_text, "field 'mBarcodeNoCameraPermissionText'", TextView.class);
    target.mGreyGridCam = Utils.findRequiredViewAsType(source, R.id.custom_grid_grey_cam, "field 'mGreyGridCam'", ConstraintLayout.class);
    target.mGreyGridCamNoPermission = Utils.findRequiredViewAsType(source, R.id.custom_grid_grey_cam_no_permission, "field 'mGreyGridCamNoPermission'", ConstraintLayout.class);
    target.mSubtitleScanProduct = Utils.findRequiredViewAsType(source, R.id.subtitle_scan_product, "field 'mSubtitleScanProduct'", TextView.class);
    target.mBarcodeErrorText = Utils.findRequiredViewAsType(source, R.id.barcode_error_barcode_text, "field 'mBarcodeErrorText'", TextView.class);
    target.mBarcodeErrorEanText = Utils.findRequiredViewAsType(source, R.id.barcode_error_ean_text, "field 'mBarcodeErrorEanText'", TextView.class);
    // Each click target calls the matching fragment method; the target is captured as final for
    // the listener.
    view = Utils.findRequiredView(source, R.id.barcode_bottom_text, "method 'insertEANManually'");
    viewInsertEan = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap runs insertEANManually
    // once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insertEANManually();
      }
    });
    // openScanner turns barcodeMode back on and restarts the camera scan.
    view = Utils.findRequiredView(source, R.id.ean_bottom_clicable_text, "method 'openScanner'");
    viewOpenScanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openScanner();
      }
    });
    // closeActivity finishes the host activity with RESULT_OK and its own intent.
    view = Utils.findRequiredView(source, R.id.barcode_return, "method 'closeActivity'");
    viewCloseActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    // scanAnotherCoupon clears resultShown and hides the success layout, so detections are handled
    // again.
    view = Utils.findRequiredView(source, R.id.barcode_scan_coupon, "method 'scanAnotherCoupon'");
    viewScanCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanAnotherCoupon();
      }
    });
    // openSettings launches the system's app details screen for this package in a new task.
    view = Utils.findRequiredView(source, R.id.open_settings_text_view, "method 'openSettings'");
    viewOpenSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept for the rest of the method, because the field is set to null just
    // below.
    ScannerFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the null check above.
    this.target = null;

    // After this, any fragment code that touches these fields sees null, so view work in
    // onDestroyView has to run before unbind.
    target.mCamViewContainer = null;
    target.mTextInputLayout = null;
    target.mInsertEANEditText = null;
    target.mScanLayout = null;
    target.mInsertEANLayout = null;
    target.mBarcodeSuccessLayout = null;
    target.mPermissionErrorLayout = null;
    target.mInvalidErrorBarcodeLayout = null;
    target.mInvalidErrorEanLayout = null;
    target.mUsernameTextview = null;
    target.mTextDescriptionBarcode = null;
    target.mBarcodeNoCameraPermissionText = null;
    target.mGreyGridCam = null;
    target.mGreyGridCamNoPermission = null;
    target.mSubtitleScanProduct = null;
    target.mBarcodeErrorText = null;
    target.mBarcodeErrorEanText = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    viewInsertEan.setOnClickListener(null);
    // Dropping the stored click targets releases these views once their listeners are removed.
    viewInsertEan = null;
    viewOpenScanner.setOnClickListener(null);
    viewOpenScanner = null;
    viewCloseActivity.setOnClickListener(null);
    viewCloseActivity = null;
    viewScanCoupon.setOnClickListener(null);
    viewScanCoupon = null;
    viewOpenSettings.setOnClickListener(null);
    viewOpenSettings = null;
  }
}
