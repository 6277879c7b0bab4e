/*
 * Binds a card-rooted item layout that holds an arrow image and a name label. bind fetches the
 * image first and then the label. It throws, naming the first id it cannot find, or else returns a
 * binding whose fields all point at views from that layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ArrowItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatTextView textName;

  private ArrowItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageArrow,
      @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.textName = textName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ArrowItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id for the message after
    // the block.
    missingId: {
      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root that is not a CardView
      // therefore fails with a ClassCastException rather than the missing-view error.
      return new ArrowItemBinding((CardView) rootView, imageArrow, textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
