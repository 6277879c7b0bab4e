/*
 * Binds the scanner challenge layout, rooted at a ConstraintLayout, to twenty-two required child
 * views of mixed types, one of which is wrapped in its own nested binding. bind looks up each id
 * in a fixed order and returns an instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id. The inflate overloads inflate the layout
 * resource unattached, optionally add it to a parent, and then delegate to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Every public field is final and non-null after construction. camCorners holds a nested binding
 * rather than a raw view, so its children are reached through that binding.
 */
public final class ScannerChallengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout barcodeBottomLayout;

  @NonNull
  public final TextView barcodeNoCameraPermissionText;

  @NonNull
  public final TextView barcodeUsernameText;

  @NonNull
  public final Button btnNocamera;

  @NonNull
  public final RelativeLayoutBinding camCorners;

  @NonNull
  public final ConstraintLayout camErrorPermissionContainer;

  @NonNull
  public final ConstraintLayout camViewContainer;

  @NonNull
  public final ConstraintLayout customGridGreyCam;

  @NonNull
  public final ConstraintLayout customGridGreyCamNoPermission;

  @NonNull
  public final LinearLayout customNoticeMessage;

  @NonNull
  public final LinearLayout errorCameraLayout;

  @NonNull
  public final ImageView nocameraImageview;

  @NonNull
  public final TextView nocameraTextview;

  @NonNull
  public final TextView openSettingsTextView;

  @NonNull
  public final ConstraintLayout scanContainer;

  /**
   * Despite its text-like name, this field is a ConstraintLayout, and the lookup in bind expects
   * that type too.
   */
  @NonNull
  public final ConstraintLayout scannerText;

  @NonNull
  public final AppCompatTextView textCode;

  @NonNull
  public final AppCompatTextView textScannerInfo;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView textTitleCode;

  @NonNull
  public final AppCompatTextView textTitleScan;

  /**
   * Last in lookup order, so it is checked only after every other id has been found.
   */
  @NonNull
  public final ConstraintLayout topView;

  /**
   * Arguments must follow the field order used in bind. Many share a type, so swapping two
   * same-typed arguments compiles and silently wires the wrong view.
   */
  private ScannerChallengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout barcodeBottomLayout,
      @NonNull TextView barcodeNoCameraPermissionText, @NonNull TextView barcodeUsernameText,
      @NonNull Button btnNocamera, @NonNull RelativeLayoutBinding camCorners,
      @NonNull ConstraintLayout camErrorPermissionContainer,
      @NonNull ConstraintLayout camViewContainer, @NonNull ConstraintLayout customGridGreyCam,
      @NonNull ConstraintLayout customGridGreyCamNoPermission,
      @NonNull LinearLayout customNoticeMessage, @NonNull LinearLayout errorCameraLayout,
      @NonNull ImageView nocameraImageview, @NonNull TextView nocameraTextview,
      @NonNull TextView openSettingsTextView, @NonNull ConstraintLayout scanContainer,
      @NonNull ConstraintLayout scannerText, @NonNull AppCompatTextView textCode,
      @NonNull AppCompatTextView textScannerInfo, @NonNull AppCompatTextView textStatus,
      @NonNull AppCompatTextView textTitleCode, @NonNull AppCompatTextView textTitleScan,
      @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.barcodeBottomLayout = barcodeBottomLayout;
    this.barcodeNoCameraPermissionText = barcodeNoCameraPermissionText;
    this.barcodeUsernameText = barcodeUsernameText;
    this.btnNocamera = btnNocamera;
    this.camCorners = camCorners;
    this.camErrorPermissionContainer = camErrorPermissionContainer;
    this.camViewContainer = camViewContainer;
    this.customGridGreyCam = customGridGreyCam;
    this.customGridGreyCamNoPermission = customGridGreyCamNoPermission;
    this.customNoticeMessage = customNoticeMessage;
    this.errorCameraLayout = errorCameraLayout;
    this.nocameraImageview = nocameraImageview;
    this.nocameraTextview = nocameraTextview;
    this.openSettingsTextView = openSettingsTextView;
    this.scanContainer = scanContainer;
    this.scannerText = scannerText;
    this.textCode = textCode;
    this.textScannerInfo = textScannerInfo;
    this.textStatus = textStatus;
    this.textTitleCode = textTitleCode;
    this.textTitleScan = textTitleScan;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout through a covariant override of
    // the ViewBinding method.
    return rootView;
  }

  /**
   * Returns a new binding object on each call; the views it references are those already inside
   * rootView.
   */
  @NonNull
  public static ScannerChallengeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // Ids are resolved top to bottom in the order below, and id is reassigned before each lookup,
    // so a break leaves it on the failing id. Example: with cam_view_container absent, six lookups
    // and the corner binding have already succeeded when the break fires, and the message names
    // cam_view_container.
    missingId: {
      id = R.id.barcode_bottom_layout;
      LinearLayout barcodeBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBottomLayout == null) {
        break missingId;
      }

      id = R.id.barcode_no_camera_permission_text;
      TextView barcodeNoCameraPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNoCameraPermissionText == null) {
        break missingId;
      }

      id = R.id.barcode_username_text;
      TextView barcodeUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (barcodeUsernameText == null) {
        break missingId;
      }

      id = R.id.btn_nocamera;
      Button btnNocamera = ViewBindings.findChildViewById(rootView, id);
      if (btnNocamera == null) {
        break missingId;
      }

      id = R.id.cam_corners;
      // Looked up as a plain View because it is handed to the nested binding's bind rather than
      // stored directly.
      View camCorners = ViewBindings.findChildViewById(rootView, id);
      if (camCorners == null) {
        break missingId;
      }
      // The nested bind inspects the corner view's own children and may throw before any later id
      // in this method is tried.
      RelativeLayoutBinding camCorners1 = RelativeLayoutBinding.bind(camCorners);

      id = R.id.cam_error_permission_container;
      // findChildViewById is generic, so each lookup's declared type fixes the cast. A view of
      // another class under this id throws ClassCastException.
      ConstraintLayout camErrorPermissionContainer = ViewBindings.findChildViewById(rootView, id);
      if (camErrorPermissionContainer == null) {
        break missingId;
      }

      id = R.id.cam_view_container;
      ConstraintLayout camViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (camViewContainer == null) {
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

      id = R.id.error_camera_layout;
      LinearLayout errorCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorCameraLayout == null) {
        break missingId;
      }

      id = R.id.nocamera_imageview;
      ImageView nocameraImageview = ViewBindings.findChildViewById(rootView, id);
      if (nocameraImageview == null) {
        break missingId;
      }

      id = R.id.nocamera_textview;
      TextView nocameraTextview = ViewBindings.findChildViewById(rootView, id);
      if (nocameraTextview == null) {
        break missingId;
      }

      id = R.id.open_settings_text_view;
      TextView openSettingsTextView = ViewBindings.findChildViewById(rootView, id);
      if (openSettingsTextView == null) {
        break missingId;
      }

      id = R.id.scan_container;
      ConstraintLayout scanContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContainer == null) {
        break missingId;
      }

      id = R.id.scanner_text;
      ConstraintLayout scannerText = ViewBindings.findChildViewById(rootView, id);
      if (scannerText == null) {
        break missingId;
      }

      id = R.id.textCode;
      AppCompatTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textScannerInfo;
      AppCompatTextView textScannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (textScannerInfo == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTitleCode;
      AppCompatTextView textTitleCode = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCode == null) {
        break missingId;
      }

      id = R.id.textTitleScan;
      AppCompatTextView textTitleScan = ViewBindings.findChildViewById(rootView, id);
      if (textTitleScan == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twenty-two lookups. A root of another
      // type therefore throws ClassCastException instead of producing the missing-view message.
      return new ScannerChallengeBinding((ConstraintLayout) rootView, barcodeBottomLayout,
          barcodeNoCameraPermissionText, barcodeUsernameText, btnNocamera, camCorners1,
          camErrorPermissionContainer, camViewContainer, customGridGreyCam,
          customGridGreyCamNoPermission, customNoticeMessage, errorCameraLayout, nocameraImageview,
          nocameraTextview, openSettingsTextView, scanContainer, scannerText, textCode,
          textScannerInfo, textStatus, textTitleCode, textTitleScan, topView);
    }
    // getResourceName formats the id as package:type/name, so the message reads like Missing
    // required view with ID: <package>:id/top_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ScannerChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater drops the root's layout_ attributes and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_scanner_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
