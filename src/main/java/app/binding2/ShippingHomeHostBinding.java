/*
 * Binds the layout fragment_checkout_shipping_home_host, whose ConstraintLayout root must contain
 * one FragmentContainerView under the ID homeFragmentContainer. inflate and bind are the only ways
 * to obtain it.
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

public final class ShippingHomeHostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView homeFragmentContainer;

  private ShippingHomeHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView homeFragmentContainer) {
    this.rootView = rootView;
    this.homeFragmentContainer = homeFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller places the root itself.
   */
  @NonNull
  public static ShippingHomeHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShippingHomeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_shipping_home_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Makes a single lookup, so the error can only ever name homeFragmentContainer. The container is
   * checked only for presence, and nothing is placed in it here. The root is cast to
   * ConstraintLayout after the lookup succeeds.
   */
  @NonNull
  public static ShippingHomeHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homeFragmentContainer;
      FragmentContainerView homeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentContainer == null) {
        break missingId;
      }

      return new ShippingHomeHostBinding((ConstraintLayout) rootView, homeFragmentContainer);
    }
    // id still holds R.id.homeFragmentContainer here, because that is the only value it can take.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
