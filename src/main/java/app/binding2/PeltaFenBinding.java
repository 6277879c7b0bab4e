/*
 * Binds a small layout whose ConstraintLayout root holds one image. Only bind is offered: it
 * exposes the root both through getRoot and as layout, and finds the image by a resource ID whose
 * name differs from the field's.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class PeltaFenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView peltaFenImage;

  private PeltaFenBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView peltaFenImage) {
    this.rootView = rootView;
    this.layout = layout;
    this.peltaFenImage = peltaFenImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeltaFenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout throws
      // ClassCastException before id is assigned, and the exception path below is reached only
      // from the image lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.lucky_cart_image;
      ImageView peltaFenImage = ViewBindings.findChildViewById(rootView, id);
      if (peltaFenImage == null) {
        break missingId;
      }

      // The root is passed twice, once for getRoot and once as the layout field.
      return new PeltaFenBinding((ConstraintLayout) rootView, layout, peltaFenImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
