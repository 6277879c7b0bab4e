/*
 * Binds a list-item card that holds a name text and an arrow image. Only bind is provided, so the
 * item view is inflated elsewhere and handed in. bind resolves both children, the image first, and
 * either returns the wrapper or throws an exception naming the first missing id.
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

public final class ItemNameArrowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatTextView nameText;

  private ItemNameArrowBinding(@NonNull CardView rootView, @NonNull AppCompatImageView arrowImage,
      @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNameArrowBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.imageArrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The CardView cast comes after both lookups, so a wrong root type surfaces as
      // ClassCastException only when both children are present. If a child is missing, the
      // NullPointerException below is thrown instead.
      return new ItemNameArrowBinding((CardView) rootView, arrowImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
