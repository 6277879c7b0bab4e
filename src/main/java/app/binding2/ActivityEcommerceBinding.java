/*
 * Binds the activity_ecommerce layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up six required children by id and only then calls the private
 * constructor. If any child is absent, binding stops with a NullPointerException that names that
 * id, so a returned instance holds a non-null reference in each field. The toolbar child is
 * exposed through its own nested binding instead of as a raw view.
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
import com.vellarix.crfmobile.finder.view.AllergensComponent;
import com.vellarix.crfmobile.finder.view.ComponentProductCartMessage;
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;

/**
 * The constructor is private, so instances come only from bind, and bind constructs one only after
 * each lookup has succeeded.
 */
public final class ActivityEcommerceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllergensComponent allergensComponent;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final CutSelectionComponent cutSelectionComponent;

  @NonNull
  public final FavoriteListViewComponent favouriteComponent;

  @NonNull
  public final ComponentProductCartMessage productCartMessage;

  /**
   * Built in bind by passing the view found under view_toolbar_car to ToolbarCarBinding.bind, so
   * its own children are reached through this nested object.
   */
  @NonNull
  public final ToolbarCarBinding viewToolbarCar;

  private ActivityEcommerceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllergensComponent allergensComponent, @NonNull FragmentContainerView container,
      @NonNull CutSelectionComponent cutSelectionComponent,
      @NonNull FavoriteListViewComponent favouriteComponent,
      @NonNull ComponentProductCartMessage productCartMessage,
      @NonNull ToolbarCarBinding viewToolbarCar) {
    this.rootView = rootView;
    this.allergensComponent = allergensComponent;
    this.container = container;
    this.cutSelectionComponent = cutSelectionComponent;
    this.favouriteComponent = favouriteComponent;
    this.productCartMessage = productCartMessage;
    this.viewToolbarCar = viewToolbarCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params. Attaching is a
    // separate step, so this call returns the inflated root itself rather than the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_ecommerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEcommerceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed. For example, if cut_selection_component is absent, the first two lookups
    // succeed, id is left at that component's id, and the message names it.
    missingId: {
      id = R.id.allergens_component;
      AllergensComponent allergensComponent = ViewBindings.findChildViewById(rootView, id);
      if (allergensComponent == null) {
        break missingId;
      }

      // This id comes from another package's R class, not the app's own.
      id = com.appsflyer.R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cut_selection_component;
      CutSelectionComponent cutSelectionComponent = ViewBindings.findChildViewById(rootView, id);
      if (cutSelectionComponent == null) {
        break missingId;
      }

      id = R.id.favourite_component;
      FavoriteListViewComponent favouriteComponent = ViewBindings.findChildViewById(rootView, id);
      if (favouriteComponent == null) {
        break missingId;
      }

      id = R.id.productCartMessage;
      ComponentProductCartMessage productCartMessage = ViewBindings.findChildViewById(rootView, id);
      if (productCartMessage == null) {
        break missingId;
      }

      id = R.id.view_toolbar_car;
      View viewToolbarCar = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarCar == null) {
        break missingId;
      }
      ToolbarCarBinding binding_viewToolbarCar = ToolbarCarBinding.bind(viewToolbarCar);

      // The root is cast without a check. bind expects a ConstraintLayout root, and any other root
      // type throws ClassCastException here.
      return new ActivityEcommerceBinding((ConstraintLayout) rootView, allergensComponent,
          container, cutSelectionComponent, favouriteComponent, productCartMessage,
          binding_viewToolbarCar);
    }
    // getResourceName turns the numeric id that failed into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
