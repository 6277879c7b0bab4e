/*
 * Binds an already inflated ConstraintLayout row to one image view and two text views, and exposes
 * the root a second time as container. Only bind exists, so the caller inflates the row and passes
 * its root in.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class RecycleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView recycleImage;

  @NonNull
  public final TextView recycleText;

  /**
   * Bound from the id tvTittle; the field name and the id differ.
   */
  @NonNull
  public final TextView titleText;

  private RecycleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView recycleImage,
      @NonNull TextView recycleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.recycleImage = recycleImage;
    this.recycleText = recycleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even when all three children exist. The cast is needed because findChildViewById never
      // returns the root itself.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.recycle_image;
      ImageView recycleImage = ViewBindings.findChildViewById(rootView, id);
      if (recycleImage == null) {
        break missingId;
      }

      id = R.id.recycle_textview;
      TextView recycleText = ViewBindings.findChildViewById(rootView, id);
      if (recycleText == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three lookups succeeded at this point; container and rootView refer to the same view.
      return new RecycleItemBinding((ConstraintLayout) rootView, container, recycleImage,
          recycleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
