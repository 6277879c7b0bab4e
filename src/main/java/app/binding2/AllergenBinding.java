/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its one image child as a final
 * field. bind finds the child once, so callers can reuse the binding instead of searching the view
 * tree again.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class AllergenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView allergen;

  private AllergenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allergen) {
    this.root = rootView;
    this.allergen = allergen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AllergenBinding bind(@NonNull View rootView) {
    // Casting a null result is allowed, so the check below still catches a missing view. A view of
    // another class under this id throws ClassCastException here instead.
    ImageView allergen = (ImageView) ViewBindings.findChildViewById(rootView, R.id.allergen);
    if (allergen == null) {
      String missingId = rootView.getResources().getResourceName(R.id.allergen);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The caller must pass the layout's ConstraintLayout root, or this cast throws.
    return new AllergenBinding((ConstraintLayout) rootView, allergen);
  }
}
