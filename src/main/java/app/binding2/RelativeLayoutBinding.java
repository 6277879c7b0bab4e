/*
 * Wraps a layout whose root is a RelativeLayout with no child views exposed, so the binding only
 * holds and returns that root.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private RelativeLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeLayoutBinding bind(@NonNull View rootView) {
    // Checked at runtime because @NonNull is not enforced; a null root fails here with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the view is not a RelativeLayout.
    return new RelativeLayoutBinding((RelativeLayout) rootView);
  }
}
