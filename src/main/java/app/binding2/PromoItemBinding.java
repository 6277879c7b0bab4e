/*
 * Binds a promo item layout rooted at a ConstraintLayout that exposes an image, a description and
 * a title text view. bind first uses the root itself as the content layout. It then looks up the
 * three children in order and throws, naming the first id it cannot find.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class PromoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTittle;

  private PromoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView image,
      @NonNull TextView tvDescription, @NonNull TextView tvTittle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.image = image;
    this.tvDescription = tvDescription;
    this.tvTittle = tvTittle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with a
      // ClassCastException at once. contentLayout is the same object as rootView.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // This id comes from the imported R class, while the two text ids below are read from the
      // app's fully qualified R class. Either way, the constant must equal the id on the matching
      // view in the layout.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvTittle;
      TextView tvTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle == null) {
        break missingId;
      }

      return new PromoItemBinding((ConstraintLayout) rootView, contentLayout, image, tvDescription,
          tvTittle);
    }
    // Reached only after a break, with id set to the image, description or title id, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
