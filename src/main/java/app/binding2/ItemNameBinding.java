/*
 * Binds the three text views of a name item layout to typed fields. bind looks each one up by id
 * under a root that has already been inflated, casts the root to ConstraintLayout, and throws
 * naming the first missing id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textViewMore;

  private ItemNameBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView textDescription, @NonNull final AppCompatTextView textName,
      @NonNull final AppCompatTextView textViewMore) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.textName = textName;
    this.textViewMore = textViewMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameBinding bind(@NonNull final View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = com.vellarix.crfmobile.R.id.textDescription;
      // The result is cast to AppCompatTextView on assignment, so a plain TextView under this id
      // fails with ClassCastException.
      final AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textName;
      final AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textViewMore;
      final AppCompatTextView textViewMore = ViewBindings.findChildViewById(rootView, id);
      if (textViewMore == null) {
        break missingId;
      }

      // The root cast comes last, after all three lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new ItemNameBinding((ConstraintLayout) rootView, textDescription, textName, textViewMore);
    }
    // Reached only through a break; getResourceName converts the failing id to its resource name
    // for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
