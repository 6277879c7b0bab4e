/*
 * Wraps the included cart toolbar's root so that a screen can hold it as a binding; bind looks up
 * no child views.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the cart toolbar that screens include; its callers only reach the root.
 */
public final class ToolbarCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ToolbarCarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCarBinding bind(@NonNull View rootView) {
    // The null check throws a NullPointerException named after the parameter; a non-null root that
    // is not a ConstraintLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ToolbarCarBinding((ConstraintLayout) rootView);
  }
}
