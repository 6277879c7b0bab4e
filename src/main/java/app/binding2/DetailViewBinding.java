/*
 * Wraps an already inflated detail layout whose root is a ConstraintLayout, giving typed access to
 * its child views. Only bind is provided, so the caller must inflate the tree first and pass its
 * root in. bind resolves four children by id and throws a NullPointerException naming the first
 * one that is absent. Otherwise it builds the binding from those children and the root.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DetailViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final AppCompatImageView arrowImage;

  /**
   * Not a separate child: bind sets it to the root view itself, so container and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final ConstraintLayout detailView;

  private DetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull AppCompatImageView arrowImage,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView detailText,
      @NonNull ConstraintLayout detailView) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.arrowImage = arrowImage;
    this.container = container;
    this.detailText = detailText;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.fragmentContainerView;
      // The lookups run in this order, so when more than one view is missing, the first absent one
      // is the one named in the exception.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageArrowDetail;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The root is reused instead of being looked up, so id is not updated here; if the root is
      // not a ConstraintLayout, the cast throws ClassCastException rather than the missing-view
      // error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textDetail;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      ConstraintLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      return new DetailViewBinding((ConstraintLayout) rootView, fragmentContainer, arrowImage,
          container, detailText, detailView);
    }
    // The failing lookup's id is turned into its full resource name so the message identifies
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
