/*
 * Binds a saving overlay layout: bind looks up one image view and two text views under a
 * ConstraintLayout root by id and wraps them in a binding. If any of them is absent, it throws a
 * NullPointerException naming the first missing id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SavingOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageSaving;

  @NonNull
  public final AppCompatTextView textSaving;

  @NonNull
  public final AppCompatTextView textTitleSaving;

  private SavingOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageSaving, @NonNull AppCompatTextView textSaving,
      @NonNull AppCompatTextView textTitleSaving) {
    this.rootView = rootView;
    this.imageSaving = imageSaving;
    this.textSaving = textSaving;
    this.textTitleSaving = textTitleSaving;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the order imageSaving, textSaving, textTitleSaving. The root is cast to
   * ConstraintLayout only in the return, after all lookups, so a wrong root type surfaces as a
   * ClassCastException only when every child was found.
   */
  @NonNull
  public static SavingOverlayBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the message below names the one
    // that was not found.
    int id;
    missingId: {
      id = R.id.imageSaving;
      AppCompatImageView imageSaving = ViewBindings.findChildViewById(rootView, id);
      if (imageSaving == null) {
        break missingId;
      }

      id = R.id.textSaving;
      AppCompatTextView textSaving = ViewBindings.findChildViewById(rootView, id);
      if (textSaving == null) {
        break missingId;
      }

      id = R.id.textTitleSaving;
      AppCompatTextView textTitleSaving = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSaving == null) {
        break missingId;
      }

      return new SavingOverlayBinding((ConstraintLayout) rootView, imageSaving, textSaving,
          textTitleSaving);
    }
    // The resource name is resolved only on this failure path, so a successful bind does no string
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
