/*
 * Inflates or binds a ConstraintLayout-rooted screen that combines an allergens component, a
 * Compose host view, a favourites list component, a fragment container and a custom web view. Both
 * inflate overloads end in bind. bind resolves each child by id, reuses the root as the container
 * field, and returns only when every lookup has succeeded. Otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.ecommerce.view.FavoriteListViewComponent;
import com.vellarix.crfmobile.finder.view.AllergensComponent;

public final class MyPromosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AllergensComponent allergensComponent;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FavoriteListViewComponent favouriteComponent;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final CarrefourWebView showWebView;

  private MyPromosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AllergensComponent allergensComponent, @NonNull ConstraintLayout containerLayout,
      @NonNull ComposeView composeView,
      @NonNull FavoriteListViewComponent favouriteComponent,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull CarrefourWebView showWebView) {
    this.rootView = rootView;
    this.allergensComponent = allergensComponent;
    this.containerLayout = containerLayout;
    this.composeView = composeView;
    this.favouriteComponent = favouriteComponent;
    this.fragmentContainerView = fragmentContainerView;
    this.showWebView = showWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPromosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind casts. addView runs
    // only when asked to and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_promos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPromosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allergens_component;
      AllergensComponent allergensComponent = ViewBindings.findChildViewById(rootView, id);
      if (allergensComponent == null) {
        break missingId;
      }

      // containerLayout is the same object as rootView, because the root carries the container id
      // and is cast rather than searched for. A root of another type fails here with a
      // ClassCastException, after the allergens check but before the compose view lookup.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.composeView;
      // bind only finds the Compose host and sets no content on it, so the code using the binding
      // must supply its composition.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.favourite_component;
      FavoriteListViewComponent favouriteComponent = ViewBindings.findChildViewById(rootView, id);
      if (favouriteComponent == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      // The container is only located here; bind adds no fragment to it.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.show_web_view;
      CarrefourWebView showWebView = ViewBindings.findChildViewById(rootView, id);
      if (showWebView == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so getRoot and containerLayout return
      // the same view.
      return new MyPromosBinding((ConstraintLayout) rootView, allergensComponent, containerLayout,
          composeView, favouriteComponent, fragmentContainerView, showWebView);
    }
    // Runs only after a break, and reports whichever of the five looked-up ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
