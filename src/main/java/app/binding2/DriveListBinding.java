/*
 * Gives typed access to the seven child views of the fragment_drive_list layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree from that layout and pass its root to
 * bind, and bind may also be called on a tree inflated elsewhere. bind looks up each child by id
 * in a fixed order and throws a NullPointerException naming the first missing id, so a binding
 * exists only when every view was found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.spinner.CarrefourSpinner;

public final class DriveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Several fields are named differently from their ids: back becomes backLabel,
   * card_drive_selector becomes driveSelector and text_select_drive becomes selectDriveText.
   */
  @NonNull
  public final AppCompatTextView backLabel;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonConfirm;

  /**
   * Declared with a project view type; if the id names a view of another type, the assignment in
   * bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CarrefourSpinner driveSelector;

  @NonNull
  public final AppCompatTextView selectDriveText;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewDrive;

  private DriveListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView backLabel, @NonNull MaterialButton buttonCancel,
      @NonNull MaterialButton buttonConfirm, @NonNull CarrefourSpinner driveSelector,
      @NonNull AppCompatTextView selectDriveText, @NonNull ConstraintLayout viewBottom,
      @NonNull ConstraintLayout viewDrive) {
    this.rootView = rootView;
    this.backLabel = backLabel;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.driveSelector = driveSelector;
    this.selectDriveText = selectDriveText;
    this.viewBottom = viewBottom;
    this.viewDrive = viewDrive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent, the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DriveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; inflating with false keeps the returned view as the layout
    // root, and a parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_drive_list, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriveListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Any null lookup jumps past the return to the throw below, with id still set to the id of the
    // failing lookup.
    missingId: {
      id = R.id.back;
      AppCompatTextView backLabel = ViewBindings.findChildViewById(rootView, id);
      if (backLabel == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_confirm;
      MaterialButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.card_drive_selector;
      CarrefourSpinner driveSelector = ViewBindings.findChildViewById(rootView, id);
      if (driveSelector == null) {
        break missingId;
      }

      id = R.id.text_select_drive;
      AppCompatTextView selectDriveText = ViewBindings.findChildViewById(rootView, id);
      if (selectDriveText == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewDrive;
      ConstraintLayout viewDrive = ViewBindings.findChildViewById(rootView, id);
      if (viewDrive == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; another root type fails this cast.
      return new DriveListBinding((ConstraintLayout) rootView, backLabel, buttonCancel,
          buttonConfirm, driveSelector, selectDriveText, viewBottom, viewDrive);
    }
    // Example: if button_confirm is absent, back and button_cancel resolve, id is
    // R.id.button_confirm at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
