/*
 * Binds the go-store bottom sheet dialog layout: a ConstraintLayout root with accept and cancel
 * buttons, a close button, a title bar icon and two C4TextView texts. inflate builds the tree and
 * passes it to bind. bind resolves six ids in sequence and stops at the first missing one by
 * throwing a NullPointerException that names it. The holder it returns keeps final references, so
 * it stays tied to one view tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evverel.core.view.widget.typography.C4TextView;
import com.vellarix.crfmobile.R;

public final class GoStoreBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  /**
   * Bound from the id btnClose; the field name and the id differ.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * Bound from the id ivBar, not from a name matching the field.
   */
  @NonNull
  public final ImageView titleBarIcon;

  @NonNull
  public final C4TextView text;

  @NonNull
  public final C4TextView title;

  private GoStoreBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull ImageButton closeButton,
      @NonNull MaterialButton cancelButton, @NonNull ImageView titleBarIcon,
      @NonNull C4TextView text, @NonNull C4TextView title) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.titleBarIcon = titleBarIcon;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoStoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is left detached and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoStoreBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the step below does it, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_go_store_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoStoreBottomSheetDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id when the view is missing.
    int id;
    // The checks run accept, close, cancel, icon, text, title, so with several ids missing the
    // error names the first in that order.
    missingId: {
      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.ivBar;
      ImageView titleBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleBarIcon == null) {
        break missingId;
      }

      // Both text ids come from another package's R class. The views found must be C4TextView, or
      // the assignment throws ClassCastException.
      id = com.appsflyer.R.id.text;
      C4TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.title;
      C4TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed; a non-ConstraintLayout root then
      // fails with ClassCastException.
      return new GoStoreBottomSheetDialogBinding((ConstraintLayout) rootView, acceptButton,
          closeButton, cancelButton, titleBarIcon, text, title);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
