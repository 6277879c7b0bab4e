/*
 * Binds a RelativeLayout root whose one required child, view_nutritional, is wrapped in a nested
 * ProductDetailBinding3 rather than kept as a plain view.
 */
package app.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class NutritionalLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProductDetailBinding3 viewNutritional;

  private NutritionalLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ProductDetailBinding3 viewNutritional) {
    this.rootView = rootView;
    this.container = container;
    this.viewNutritional = viewNutritional;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself, so the container field and getRoot return the same object;
      // this cast needs no lookup and cannot reach the missing-ID path.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.view_nutritional;
      View viewNutritional = ViewBindings.findChildViewById(rootView, R.id.view_nutritional);
      if (viewNutritional == null) {
        break missingId;
      }
      // Only the presence of the nested view is checked here; any exception thrown by
      // ProductDetailBinding3.bind passes unchanged out of this method.
      ProductDetailBinding3 binding_viewNutritional = ProductDetailBinding3.bind(viewNutritional);

      return new NutritionalLayoutBinding((RelativeLayout) rootView, container,
          binding_viewNutritional);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
