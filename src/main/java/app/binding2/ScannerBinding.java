/*
 * Connects the views of the fragment_scanner layout to typed fields. inflate builds the tree and
 * hands its root to bind. bind looks up thirty-six children by ID in a fixed order and wraps the
 * cam_corners child in its own RelativeLayoutBinding. Only then does it cast the root to
 * ConstraintLayout for the private constructor. A binding holds references into that one tree and
 * is created only when every lookup succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vellarix.crfmobile.R;

public final class ScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout barcodeBottomLayout;

  @NonNull
  public final TextView barcodeBottomText;

  @NonNull
  public final TextView barcodeErrorBarcodeText;

  @NonNull
  public final TextView barcodeErrorEanText;

  @NonNull
  public final TextView barcodeHeaderText;

  @NonNull
  public final TextView barcodeNoCameraPermissionText;

  @NonNull
  public final Button barcodeReturn;

  @NonNull
  public final TextView barcodeScanCoupon;

  @NonNull
  public final ConstraintLayout barcodeSuccessLayout;

  @NonNull
  public final TextView barcodeSuccessMessage;

  @NonNull
  public final TextView barcodeSuccessTitle;

  @NonNull
  public final TextView barcodeUsernameText;

  @NonNull
  public final Button noCameraButton;

  @NonNull
  public final RelativeLayoutBinding camCorners;

  @NonNull
  public final ConstraintLayout camErrorPermissionContainer;

  @NonNull
  public final ConstraintLayout camViewContainer;

  @NonNull
  public final LinearLayout customErrorBarcodeLayout;

  @NonNull
  public final LinearLayout customErrorEanLayout;

  @NonNull
  public final ConstraintLayout customGridGreyCam;

  @NonNull
  public final ConstraintLayout customGridGreyCamNoPermission;

  @NonNull
  public final LinearLayout customNoticeMessage;

  @NonNull
  public final TextView eanBottomClickableText;

  @NonNull
  public final TextView eanBottomText;

  @NonNull
  public final LinearLayout errorCameraLayout;

  @NonNull
  public final TextInputEditText insertEanEditText;

  @NonNull
  public final ConstraintLayout insertEanLayout;

  @NonNull
  public final LinearLayout textBarcodeBottomLayout;

  @NonNull
  public final ImageView noCameraImage;

  @NonNull
  public final TextView noCameraText;

  @NonNull
  public final TextView openSettingsText;

  @NonNull
  public final ConstraintLayout scanContainer;

  @NonNull
  public final RelativeLayout scannerText;

  @NonNull
  public final TextView subtitleScanProduct;

  @NonNull
  public final TextView descriptionBarcodeText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final View topView;

  /**
   * Stores each argument as given and performs no checks. Every field is non-null only because
   * bind, the sole caller of this private constructor, returns early on any missing view.
   */
  private ScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barcodeBottomLayout, @NonNull TextView barcodeBottomText,
      @NonNull TextView barcodeErrorBarcodeText, @NonNull TextView barcodeErrorEanText,
      @NonNull TextView barcodeHeaderText, @NonNull TextView barcodeNoCameraPermissionText,
      @NonNull Button barcodeReturn, @NonNull TextView barcodeScanCoupon,
      @NonNull ConstraintLayout barcodeSuccessLayout, @NonNull TextView barcodeSuccessMessage,
      @NonNull TextView barcodeSuccessTitle, @NonNull TextView barcodeUsernameText,
      @NonNull Button noCameraButton, @NonNull RelativeLayoutBinding camCorners,
      @NonNull ConstraintLayout camErrorPermissionContainer,
      @NonNull ConstraintLayout camViewContainer,
      @NonNull LinearLayout customErrorBarcodeLayout, @NonNull LinearLayout customErrorEanLayout,
      @NonNull ConstraintLayout customGridGreyCam,
      @NonNull ConstraintLayout customGridGreyCamNoPermission,
      @NonNull LinearLayout customNoticeMessage, @NonNull TextView eanBottomClickableText,
      @NonNull TextView eanBottomText, @NonNull LinearLayout errorCameraLayout,
      @NonNull TextInputEditText insertEanEditText, @NonNull ConstraintLayout insertEanLayout,
      @NonNull LinearLayout textBarcodeBottomLayout, @NonNull ImageView noCameraImage,
      @NonNull TextView noCameraText, @NonNull TextView openSettingsText,
      @NonNull ConstraintLayout scanContainer, @NonNull RelativeLayout scannerText,
      @NonNull TextView subtitleScanProduct, @NonNull TextView descriptionBarcodeText,
      @NonNull TextInputLayout textInputLayout, @NonNull View topView) {
    this.root = rootView;
    this.barcodeBottomLayout = barcodeBottomLayout;
    this.barcodeBottomText = barcodeBottomText;
    this.barcodeErrorBarcodeText = barcodeErrorBarcodeText;
    this.barcodeErrorEanText = barcodeErrorEanText;
    this.barcodeHeaderText = barcodeHeaderText;
    this.barcodeNoCameraPermissionText = barcodeNoCameraPermissionText;
    this.barcodeReturn = barcodeReturn;
    this.barcodeScanCoupon = barcodeScanCoupon;
    this.barcodeSuccessLayout = barcodeSuccessLayout;
    this.barcodeSuccessMessage = barcodeSuccessMessage;
    this.barcodeSuccessTitle = barcodeSuccessTitle;
    this.barcodeUsernameText = barcodeUsernameText;
    this.noCameraButton = noCameraButton;
    this.camCorners = camCorners;
    this.camErrorPermissionContainer = camErrorPermissionContainer;
    this.camViewContainer = camViewContainer;
    this.customErrorBarcodeLayout = customErrorBarcodeLayout;
    this.customErrorEanLayout = customErrorEanLayout;
    this.customGridGreyCam = customGridGreyCam;
    this.customGridGreyCamNoPermission = customGridGreyCamNoPermission;
    this.customNoticeMessage = customNoticeMessage;
    this.eanBottomClickableText = eanBottomClickableText;
    this.eanBottomText = eanBottomText;
    this.errorCameraLayout = errorCameraLayout;
    this.insertEanEditText = insertEanEditText;
    this.insertEanLayout = insertEanLayout;
    this.textBarcodeBottomLayout = textBarcodeBottomLayout;
    this.noCameraImage = noCameraImage;
    this.noCameraText = noCameraText;
    this.openSettingsText = openSettingsText;
    this.scanContainer = scanContainer;
    this.scannerText = scannerText;
    this.subtitleScanProduct = subtitleScanProduct;
    this.descriptionBarcodeText = descriptionBarcodeText;
    this.textInputLayout = textInputLayout;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout the constructor received: the layout's own root, never a parent
    // passed to inflate.
    return root;
  }

  /**
   * This class has only the three-argument form; callers that need no parent pass null and false.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false, so the inflater returns the layout's root. A non-null
    // parent only supplies the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_scanner, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null. Otherwise the
      // view is appended after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Every failed lookup breaks out of this labeled block with id holding the ID just searched,
    // so only the first missing view is named. For example, a layout lacking both scan_container
    // and top_view reports scan_container, because it is searched earlier.
    missingId: {
      id = R.id.barcode_bottom_layout;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // root is not a ViewGroup. With such a root, barcode_bottom_layout is reported as missing.
      // The result is cast to LinearLayout, so a view of another class throws ClassCastException
      // instead.
      LinearLayout barcodeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomLayout == null) {
        break missingId;
      }

      id = R.id.barcode_bottom_text;
      TextView barcodeBottomText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomText == null) {
        break missingId;
      }

      id = R.id.barcode_error_barcode_text;
      TextView barcodeErrorBarcodeText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeErrorBarcodeText == null) {
        break missingId;
      }

      id = R.id.barcode_error_ean_text;
      TextView barcodeErrorEanText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeErrorEanText == null) {
        break missingId;
      }

      id = R.id.barcode_header_text;
      TextView barcodeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeHeaderText == null) {
        break missingId;
      }

      id = R.id.barcode_no_camera_permission_text;
      TextView barcodeNoCameraPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNoCameraPermissionText == null) {
        break missingId;
      }

      id = R.id.barcode_return;
      // A view under barcode_return that is not a Button fails the cast here rather than being
      // reported as missing.
      Button barcodeReturn = ViewBindings.findChildViewById(rootView, id);
      if (barcodeReturn == null) {
        break missingId;
      }

      id = R.id.barcode_scan_coupon;
      TextView barcodeScanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeScanCoupon == null) {
        break missingId;
      }

      id = R.id.barcode_success_layout;
      ConstraintLayout barcodeSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeSuccessLayout == null) {
        break missingId;
      }

      id = R.id.barcode_success_message;
      TextView barcodeSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeSuccessMessage == null) {
        break missingId;
      }

      id = R.id.barcode_success_title;
      TextView barcodeSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (barcodeSuccessTitle == null) {
        break missingId;
      }

      id = R.id.barcode_username_text;
      TextView barcodeUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeUsernameText == null) {
        break missingId;
      }

      id = R.id.btn_nocamera;
      Button noCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (noCameraButton == null) {
        break missingId;
      }

      id = R.id.cam_corners;
      // Taken as a plain View because it is handed to RelativeLayoutBinding.bind rather than
      // stored directly.
      View camCorners = ViewBindings.findChildViewById(rootView, id);
      if (camCorners == null) {
        break missingId;
      }
      // Runs inside the block, so any exception from RelativeLayoutBinding.bind propagates before
      // the twenty-two later lookups run. Such an exception is not turned into the missing-ID
      // message below.
      RelativeLayoutBinding binding_camCorners = RelativeLayoutBinding.bind(camCorners);

      id = R.id.cam_error_permission_container;
      ConstraintLayout camErrorPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (camErrorPermissionContainer == null) {
        break missingId;
      }

      id = R.id.cam_view_container;
      // cam_view_container and cam_error_permission_container are separate required lookups, so
      // the layout must contain both for any binding to be created.
      ConstraintLayout camViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (camViewContainer == null) {
        break missingId;
      }

      id = R.id.custom_error_barcode_layout;
      LinearLayout customErrorBarcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (customErrorBarcodeLayout == null) {
        break missingId;
      }

      id = R.id.custom_error_ean_layout;
      LinearLayout customErrorEanLayout = ViewBindings.findChildViewById(rootView, id);
      if (customErrorEanLayout == null) {
        break missingId;
      }

      id = R.id.custom_grid_grey_cam;
      ConstraintLayout customGridGreyCam = ViewBindings.findChildViewById(rootView, id);
      if (customGridGreyCam == null) {
        break missingId;
      }

      id = R.id.custom_grid_grey_cam_no_permission;
      ConstraintLayout customGridGreyCamNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (customGridGreyCamNoPermission == null) {
        break missingId;
      }

      id = R.id.custom_notice_message;
      LinearLayout customNoticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (customNoticeMessage == null) {
        break missingId;
      }

      // The resource ID ean_bottom_clicable_text and the field name are spelled differently, so
      // renaming the layout ID must be matched on this line.
      id = R.id.ean_bottom_clicable_text;
      TextView eanBottomClickableText = ViewBindings.findChildViewById(rootView, id);
      if (eanBottomClickableText == null) {
        break missingId;
      }

      id = R.id.ean_bottom_text;
      TextView eanBottomText = ViewBindings.findChildViewById(rootView, id);
      if (eanBottomText == null) {
        break missingId;
      }

      id = R.id.error_camera_layout;
      LinearLayout errorCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorCameraLayout == null) {
        break missingId;
      }

      id = R.id.insert_ean_edit_text;
      // Cast to TextInputEditText, so the view under insert_ean_edit_text must be that class or a
      // subclass, or the cast throws.
      TextInputEditText insertEanEditText = ViewBindings.findChildViewById(rootView, id);
      if (insertEanEditText == null) {
        break missingId;
      }

      id = R.id.insert_ean_layout;
      ConstraintLayout insertEanLayout = ViewBindings.findChildViewById(rootView, id);
      if (insertEanLayout == null) {
        break missingId;
      }

      // layout_text_barcode_bottom feeds textBarcodeBottomLayout. The barcode_bottom_layout found
      // first is a different view with its own field.
      id = R.id.layout_text_barcode_bottom;
      LinearLayout textBarcodeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (textBarcodeBottomLayout == null) {
        break missingId;
      }

      id = R.id.nocamera_imageview;
      ImageView noCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (noCameraImage == null) {
        break missingId;
      }

      id = R.id.nocamera_textview;
      TextView noCameraText = ViewBindings.findChildViewById(rootView, id);
      if (noCameraText == null) {
        break missingId;
      }

      id = R.id.open_settings_text_view;
      TextView openSettingsText = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsText == null) {
        break missingId;
      }

      id = R.id.scan_container;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scanner_text;
      // Cast to RelativeLayout, so the view under scanner_text must be that layout class or a
      // subclass.
      RelativeLayout scannerText = ViewBindings.findChildViewById(rootView, id);
      if (scannerText == null) {
        break missingId;
      }

      id = R.id.subtitle_scan_product;
      TextView subtitleScanProduct = ViewBindings.findChildViewById(rootView, id);
      if (subtitleScanProduct == null) {
        break missingId;
      }

      id = R.id.text_description_barcode;
      TextView descriptionBarcodeText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarcodeText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      // Searched after insert_ean_edit_text, so when both are missing the edit text's ID is the
      // one reported.
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Last of the thirty-six lookups; once it succeeds, the return below runs.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all lookups. A missing child is
      // therefore reported even when the root has another ViewGroup type. With every child
      // present, a root of another type throws ClassCastException. The camCorners slot receives
      // the nested binding, not the raw view.
      return new ScannerBinding((ConstraintLayout) rootView, barcodeBottomLayout, barcodeBottomText,
          barcodeErrorBarcodeText, barcodeErrorEanText, barcodeHeaderText,
          barcodeNoCameraPermissionText, barcodeReturn, barcodeScanCoupon, barcodeSuccessLayout,
          barcodeSuccessMessage, barcodeSuccessTitle, barcodeUsernameText, noCameraButton,
          binding_camCorners, camErrorPermissionContainer, camViewContainer, customErrorBarcodeLayout,
          customErrorEanLayout, customGridGreyCam, customGridGreyCamNoPermission,
          customNoticeMessage, eanBottomClickableText, eanBottomText, errorCameraLayout,
          insertEanEditText, insertEanLayout, textBarcodeBottomLayout, noCameraImage, noCameraText,
          openSettingsText, scanContainer, scannerText, subtitleScanProduct, descriptionBarcodeText,
          textInputLayout, topView);
    }
    // Builds the message from the full package:type/entry name of the last searched ID. Callers
    // see a NullPointerException for any missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
