/*
 * Binds the ecommerce_detail_product_activity layout to typed fields for its allergens, cut
 * selection and favourite list components, a fragment container and the root. inflate builds the
 * tree and passes its root to bind. bind checks the four child IDs in order, then either returns
 * the binding or throws with the name of the first one missing.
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
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;

/**
 * View Binding für Product Detail Activity
 * Vereinfacht den Zugriff auf View-Elemente aus dem Layout
 */
public final class ProductDetailBinding implements ViewBinding {
  /**
   * Same object as rootLayout; in bind, both are rootView cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AllergensComponent allergensComponent;

  @NonNull
  public final CutSelectionComponent cutSelectionComponent;

  @NonNull
  public final FavoriteListViewComponent favouriteComponent;

  /**
   * Found by the camel-case ID fragmentContainer, unlike the underscore IDs of the other views.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ProductDetailBinding(@NonNull ConstraintLayout root,
      @NonNull AllergensComponent allergensComponent,
      @NonNull CutSelectionComponent cutSelectionComponent,
      @NonNull FavoriteListViewComponent favouriteComponent,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.allergensComponent = allergensComponent;
    this.cutSelectionComponent = cutSelectionComponent;
    this.favouriteComponent = favouriteComponent;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Uses no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. With attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.ecommerce_detail_product_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order allergens, cut selection, favourite, fragment container. The
      // first null ends the block, and id then names that view in the message.
      id = R.id.allergens_component;
      AllergensComponent allergensComponent = ViewBindings.findChildViewById(rootView, R.id.allergens_component);
      if (allergensComponent == null) {
        break missingId;
      }

      id = R.id.cut_selection_component;
      CutSelectionComponent cutSelectionComponent = ViewBindings.findChildViewById(rootView, R.id.cut_selection_component);
      if (cutSelectionComponent == null) {
        break missingId;
      }

      id = R.id.favourite_component;
      FavoriteListViewComponent favouriteComponent = ViewBindings.findChildViewById(rootView, R.id.favourite_component);
      if (favouriteComponent == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragmentContainer);
      if (fragmentContainer == null) {
        break missingId;
      }

      // rootView is cast, not looked up, so a root of another type throws ClassCastException here,
      // after all four lookups succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ProductDetailBinding((ConstraintLayout) rootView, allergensComponent,
          cutSelectionComponent, favouriteComponent, fragmentContainer, rootLayout);
    }
    // Reached only through a break. getResourceName turns the ID recorded in id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
