/*
 * Gives typed access to the fragment_exit_sfc_bottom_sheet_dialog layout, a ConstraintLayout root
 * with two C4Buttons, an image, two C4TextViews and one plain view. Both inflate overloads inflate
 * the layout and then call bind; bind can also wrap a tree inflated elsewhere. bind looks up the
 * six children in a fixed order and returns a binding only when every one is found, otherwise it
 * throws naming the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evverel.core.view.widget.button.C4Button;
import com.evverel.core.view.widget.typography.C4TextView;
import com.vellarix.crfmobile.R;

public final class ExitSfcBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final C4Button buttonCancel;

  @NonNull
  public final C4Button buttonExit;

  @NonNull
  public final AppCompatImageView imageClose;

  @NonNull
  public final C4TextView textDescription;

  @NonNull
  public final C4TextView textTitle;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTop;

  private ExitSfcBottomSheetDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull C4Button buttonCancel, @NonNull C4Button buttonExit,
      @NonNull AppCompatImageView imageClose, @NonNull C4TextView textDescription,
      @NonNull C4TextView textTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonExit = buttonExit;
    this.imageClose = imageClose;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitSfcBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitSfcBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false yields layout params from the parent
    // while returning the root itself; attaching is a separate step below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exit_sfc_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitSfcBottomSheetDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null and jump to the throw with id still set to that view; for
    // example, if both imageClose and textTitle are absent only imageClose is reported, because it
    // is checked earlier.
    missingId: {
      id = R.id.buttonCancel;
      C4Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonExit;
      C4Button buttonExit = ViewBindings.findChildViewById(rootView, id);
      if (buttonExit == null) {
        break missingId;
      }

      id = R.id.imageClose;
      AppCompatImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.textDescription;
      C4TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      C4TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new ExitSfcBottomSheetDialogBinding((ConstraintLayout) rootView, buttonCancel,
          buttonExit, imageClose, textDescription, textTitle, viewTop);
    }
    // getResourceName gives the full package:type/entry name of the failing id, which the
    // exception message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
