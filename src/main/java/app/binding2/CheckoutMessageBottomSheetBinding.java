/*
 * Holds typed references to the views of the checkout message bottom sheet layout, so callers
 * reach them without doing their own lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_checkout_message_bottom_sheet_dialog and passes the root to bind. bind
 * resolves all six child views by ID and hands them to the private constructor. Callers can also
 * call bind directly on a tree already inflated from that layout. getRoot returns the
 * ConstraintLayout at the top of that tree.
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

import com.evverel.core.view.widget.button.C4Button;
import com.vellarix.crfmobile.R;

public final class CheckoutMessageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final C4Button checkoutDialogButton;

  @NonNull
  public final AppCompatTextView priceDescription;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final View viewTop;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * succeeded; every field is therefore non-null.
   */
  private CheckoutMessageBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull C4Button checkoutDialogButton, @NonNull AppCompatTextView priceDescription,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.checkoutDialogButton = checkoutDialogButton;
    this.priceDescription = priceDescription;
    this.priceText = priceText;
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
  public static CheckoutMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent-derived layout params and is not attached;
    // the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams of the
    // parent's type; attachToRoot stays false because attaching is decided just below.
    View root = inflater.inflate(R.layout.fragment_checkout_message_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutMessageBottomSheetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.checkoutDialogButton;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to C4Button at this assignment, so a view of another type under this ID
      // throws ClassCastException.
      C4Button checkoutDialogButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutDialogButton == null) {
        break missingId;
      }

      id = R.id.priceDescription;
      AppCompatTextView priceDescription = ViewBindings.findChildViewById(rootView, id);
      if (priceDescription == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast holds only if the layout's root is a ConstraintLayout; a tree with any other root
      // type throws ClassCastException here.
      return new CheckoutMessageBottomSheetBinding((ConstraintLayout) rootView,
          checkoutDialogButton, priceDescription, priceText, textDescription, textTitle, viewTop);
    }
    // id still holds the ID of the lookup that failed. For example, if textTitle and viewTop are
    // both absent, the message names only textTitle, with a resource name ending in id/textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
