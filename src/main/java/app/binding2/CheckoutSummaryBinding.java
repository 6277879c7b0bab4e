/*
 * Inflates and binds the checkout summary layout and exposes its FavoriteListViewComponent and its
 * FragmentContainerView. inflate builds the view tree, optionally attaches it to a parent, then
 * hands it to bind. bind checks that both children exist and fails with a NullPointerException
 * naming the first one missing, so a returned binding always has both fields set.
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
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent;

public final class CheckoutSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FavoriteListViewComponent favouriteComponent;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private CheckoutSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteListViewComponent favouriteComponent,
      @NonNull FragmentContainerView navHostFragment) {
    this.root = rootView;
    this.favouriteComponent = favouriteComponent;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params generated from a parent, and any
    // layout_ attributes on it are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given, so the parent only
    // supplies layout params. Attaching happens separately below so that the value passed to bind
    // is the inflated view itself and not the parent.
    View root = inflater.inflate(R.layout.activity_checkout_summary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null despite the @Nullable hint, or this
      // call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.favouriteComponent;
      FavoriteListViewComponent favouriteComponent = ViewBindings.findChildViewById(rootView, id);
      if (favouriteComponent == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      return new CheckoutSummaryBinding((ConstraintLayout) rootView, favouriteComponent,
          navHostFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
