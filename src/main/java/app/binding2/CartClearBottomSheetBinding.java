/*
 * Wraps an inflated cart-clear bottom sheet and exposes its six child views as typed final fields.
 * Both inflate overloads build the view tree from the layout resource and hand its root to bind,
 * which looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The constructor is private, so every instance comes from bind after all
 * six lookups have succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

/**
 * View binding for the 'fragment_cart_clear_bottom_sheet_dialog' layout file.
 */
public final class CartClearBottomSheetBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Cancel button.
   */
  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Clear button.
   */
  @NonNull
  public final MaterialButton clearButton;

  /**
   * Alert image.
   */
  @NonNull
  public final AppCompatImageView alertImage;

  /**
   * Alert text.
   */
  @NonNull
  public final AppCompatTextView alertText;

  /**
   * Title text.
   */
  @NonNull
  public final AppCompatTextView titleText;

  /**
   * View at the top of the sheet.
   */
  @NonNull
  public final View topView;

  private CartClearBottomSheetBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton,
      @NonNull MaterialButton clearButton,
      @NonNull AppCompatImageView alertImage,
      @NonNull AppCompatTextView alertText,
      @NonNull AppCompatTextView titleText,
      @NonNull View topView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
    this.alertImage = alertImage;
    this.alertText = alertText;
    this.titleText = titleText;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartClearBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartClearBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the explicit addView below; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_cart_clear_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartClearBottomSheetBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block to the error path, so reaching the return at its end
    // means all six views were found; if buttonCancel exists but buttonClear does not, the message
    // names buttonClear and the later ids are never searched.
    missingId: {
      id = R.id.buttonCancel;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.buttonClear;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.imageAlert;
      AppCompatImageView alertImage = ViewBindings.findChildViewById(rootView, id);
      if (alertImage == null) {
        break missingId;
      }

      id = R.id.textAlert;
      AppCompatTextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed in is not a ConstraintLayout.
      return new CartClearBottomSheetBinding((ConstraintLayout) rootView, cancelButton, clearButton,
          alertImage, alertText, titleText, topView);
    }
    // Only reached through a break, so id still holds the failed lookup, which getResourceName
    // turns into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
