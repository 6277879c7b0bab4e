/*
 * Binds the drive-shipping checkout host layout: a ConstraintLayout root holding one
 * FragmentContainerView. Both inflate overloads build the view tree and pass it to bind. bind
 * finds the container and wraps the two views in a holder with final references. bind also accepts
 * a tree inflated elsewhere, as long as it has the same shape.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CheckoutShippingDriveHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView driveFragmentContainer;

  private CheckoutShippingDriveHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView driveFragmentContainer) {
    this.rootView = rootView;
    this.driveFragmentContainer = driveFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutShippingDriveHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutShippingDriveHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_drive_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutShippingDriveHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the view's id when it is missing.
    int id;
    missingId: {
      id = R.id.driveFragmentContainer;
      // findChildViewById searches only the root's descendants, so a root that itself carries this
      // id does not match.
      FragmentContainerView driveFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (driveFragmentContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new CheckoutShippingDriveHostBinding((ConstraintLayout) rootView,
          driveFragmentContainer);
    }
    // Turns the numeric id into its resource name, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
