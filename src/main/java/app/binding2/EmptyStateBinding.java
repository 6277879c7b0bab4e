/*
 * Binds an empty-state layout whose ConstraintLayout root carries an image, a title and a
 * description text. bind finds the three children in turn and throws a NullPointerException with
 * the resource name of the first missing one. The container field is simply the root.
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

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView paperZeroImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private EmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView paperZeroImage,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.container = container;
    this.paperZeroImage = paperZeroImage;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is taken from the root with no lookup, before id is first set. Because this step
      // cannot fail, no break can happen while id is still unassigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.paper_zero_image;
      ImageView paperZeroImage = ViewBindings.findChildViewById(rootView, id);
      if (paperZeroImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The tvTitle field is read from the resource entry tvTittle, so that is the name the layout
      // XML must keep.
      id = R.id.tvTittle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EmptyStateBinding((ConstraintLayout) rootView, container, paperZeroImage,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
