/*
 * Binds a layout with a ConstraintLayout root and a single image child. bind resolves the child
 * once into a public final field and throws if it is absent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class TissueInfoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The field name differs from its layout id: bind fills it from imageTissueInfo.
   */
  @NonNull
  public final AppCompatImageView tissueInfoImage;

  private TissueInfoImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tissueInfoImage) {
    this.root = rootView;
    this.tissueInfoImage = tissueInfoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TissueInfoImageBinding bind(@NonNull View rootView) {
    // Casting a null result is allowed, so the check below still detects a missing view. A
    // non-AppCompatImageView under this id throws ClassCastException.
    AppCompatImageView tissueInfoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.imageTissueInfo);
    if (tissueInfoImage == null) {
      // With only one lookup there is no id to track, so the same constant is resolved to its
      // resource name for the message.
      String missingId = rootView.getResources().getResourceName(R.id.imageTissueInfo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws.
    return new TissueInfoImageBinding((ConstraintLayout) rootView, tissueInfoImage);
  }
}
