/*
 * Binds a home screen layout that mixes classic views, Compose hosts, a fragment container, a
 * bottom navigation bar and a nested header binding. Callers can either inflate the layout through
 * this class or bind an already inflated root; both paths end in bind. bind finds thirteen
 * required descendants by id, wraps the last one in a CartHeaderBinding, and passes everything to
 * the private constructor. A missing view aborts binding with an exception naming the first id not
 * found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent;
import com.vellarix.crfmobile.home.component.RecycleNowSelectionComponent;

public final class HomeRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the root, cast to ConstraintLayout, for
   * both parameters.
   */
  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final View closeWizards;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FavoriteListViewComponent favouriteComponent;

  @NonNull
  public final ComposeView homeComposeContent;

  @NonNull
  public final ImageView imageTooltip;

  @NonNull
  public final ComposeView modularBottomNavigation;

  @NonNull
  public final ComposeView modularHeader;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ComposeView promotionCouponLayer;

  @NonNull
  public final RecycleNowSelectionComponent recycleNowSelectionComponent;

  @NonNull
  public final ConstraintLayout tooltipLayout;

  /**
   * Nested binding built from the view found under R.id.view_toolbar_car, so the header's own
   * views are reached through this field rather than from the root.
   */
  @NonNull
  public final CartHeaderBinding toolbarCar;

  /**
   * Arguments are positional, so this order must match the single call at the end of bind, where
   * the root is passed twice.
   */
  private HomeRedesignBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout homeLayout,
      @NonNull View closeWizards, @NonNull FrameLayout contentContainer,
      @NonNull FavoriteListViewComponent favouriteComponent,
      @NonNull ComposeView homeComposeContent, @NonNull ImageView imageTooltip,
      @NonNull ComposeView modularBottomNavigation, @NonNull ComposeView modularHeader,
      @NonNull FragmentContainerView navHostFragment, @NonNull BottomNavigationView navView,
      @NonNull ComposeView promotionCouponLayer,
      @NonNull RecycleNowSelectionComponent recycleNowSelectionComponent,
      @NonNull ConstraintLayout tooltipLayout, @NonNull CartHeaderBinding toolbarCar) {
    this.rootView = rootView;
    this.homeLayout = homeLayout;
    this.closeWizards = closeWizards;
    this.contentContainer = contentContainer;
    this.favouriteComponent = favouriteComponent;
    this.homeComposeContent = homeComposeContent;
    this.imageTooltip = imageTooltip;
    this.modularBottomNavigation = modularBottomNavigation;
    this.modularHeader = modularHeader;
    this.navHostFragment = navHostFragment;
    this.navView = navView;
    this.promotionCouponLayer = promotionCouponLayer;
    this.recycleNowSelectionComponent = recycleNowSelectionComponent;
    this.tooltipLayout = tooltipLayout;
    this.toolbarCar = toolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's XML layout params are not
    // applied and the caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent, which is what bind needs. A given parent still supplies layout params, and attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_home_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRedesignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout systemBarPlaceholder = (ConstraintLayout) rootView;

      id = R.id.close_wizards;
      View closeWizards = ViewBindings.findChildViewById(rootView, id);
      if (closeWizards == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.favourite_component;
      FavoriteListViewComponent favouriteComponent = ViewBindings.findChildViewById(rootView, id);
      if (favouriteComponent == null) {
        break missingId;
      }

      id = R.id.home_compose_content;
      ComposeView homeComposeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeComposeContent == null) {
        break missingId;
      }

      id = R.id.imageTooltip;
      ImageView imageTooltip = ViewBindings.findChildViewById(rootView, id);
      if (imageTooltip == null) {
        break missingId;
      }

      id = R.id.modular_bottom_navigation;
      ComposeView modularBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (modularBottomNavigation == null) {
        break missingId;
      }

      id = R.id.modular_header;
      ComposeView modularHeader = ViewBindings.findChildViewById(rootView, id);
      if (modularHeader == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.promotion_coupon_layer;
      ComposeView promotionCouponLayer = ViewBindings.findChildViewById(rootView, id);
      if (promotionCouponLayer == null) {
        break missingId;
      }

      id = R.id.recycle_now_selection_component;
      RecycleNowSelectionComponent recycleNowSelectionComponent = ViewBindings.findChildViewById(rootView, id);
      if (recycleNowSelectionComponent == null) {
        break missingId;
      }

      id = R.id.tooltipLayout;
      ConstraintLayout tooltipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLayout == null) {
        break missingId;
      }

      // Found as a plain View because only the binding built from it is kept, not the view itself.
      id = R.id.view_toolbar_car;
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      // Any exception thrown by CartHeaderBinding.bind is not caught here and propagates out of
      // this method as is, bypassing the message below.
      CartHeaderBinding toolbarCar = CartHeaderBinding.bind(viewToolbarCar);

      return new HomeRedesignBinding((ConstraintLayout) rootView, systemBarPlaceholder, closeWizards,
          contentContainer, favouriteComponent, homeComposeContent, imageTooltip,
          modularBottomNavigation, modularHeader, navHostFragment, navView, promotionCouponLayer,
          recycleNowSelectionComponent, tooltipLayout, toolbarCar);
    }
    // Reached only by break, so id is the first of the thirteen lookups that returned null. For
    // example, if nav_view is absent while everything before it exists, the message ends with the
    // resource name of R.id.nav_view, and promotion_coupon_layer and later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
