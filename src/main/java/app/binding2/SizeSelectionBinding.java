/*
 * Binds a layout with a ConstraintLayout root that holds a text view and a plain View, each
 * resolved once by bind into a public final field. bind looks up the text first and the view
 * second, and throws naming the first one not found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class SizeSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView textSize;

  /**
   * Typed as View, so any widget under the viewSelected id passes the lookup.
   */
  @NonNull
  public final View viewSelected;

  private SizeSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textSize, @NonNull View viewSelected) {
    this.root = rootView;
    this.textSize = textSize;
    this.viewSelected = viewSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SizeSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id just tried. When both views are
    // absent, the error reports textSize, not viewSelected.
    missingId: {
      id = R.id.textSize;
      AppCompatTextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.viewSelected;
      View viewSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewSelected == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new SizeSelectionBinding((ConstraintLayout) rootView, textSize, viewSelected);
    }
    // Only a break reaches this line; it never runs after the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
