/*
 * Binds a layout holding a fragment container and an included cart header, inflating
 * activity_points_cards in inflate and resolving both views in bind. The header is not kept as a
 * plain view: bind wraps it in its own CartHeaderBinding, so its children are reached through
 * toolbarCart. As in the other bindings, the first missing id ends bind with an exception naming
 * it.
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

public final class ActivityPelsaBexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostPelsaBexFragment;

  @NonNull
  public final CartHeaderBinding toolbarCart;

  private ActivityPelsaBexBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostPelsaBexFragment,
      @NonNull CartHeaderBinding toolbarCart) {
    this.rootView = rootView;
    this.navHostPelsaBexFragment = navHostPelsaBexFragment;
    this.toolbarCart = toolbarCart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelsaBexBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelsaBexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching, which requires a non-null parent, is done just below.
    View root = inflater.inflate(R.layout.activity_points_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelsaBexBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.nav_host_points_cards_fragment;
      FragmentContainerView navHostPelsaBexFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostPelsaBexFragment == null) {
        break missingId;
      }

      id = R.id.view_toolbar_cart;
      // The included header is fetched as a plain View, since only its presence is checked here;
      // its own contents are resolved by CartHeaderBinding.bind on the next line.
      View viewToolbarCart = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCart == null) {
        break missingId;
      }
      CartHeaderBinding toolbarCart = CartHeaderBinding.bind(viewToolbarCart);

      return new ActivityPelsaBexBinding((ConstraintLayout) rootView,
          navHostPelsaBexFragment, toolbarCart);
    }
    // Names view_toolbar_cart or nav_host_points_cards_fragment, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
