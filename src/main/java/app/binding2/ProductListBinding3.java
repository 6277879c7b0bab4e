/*
 * Binds a product list view under a ConstraintLayout root, made of a name text, an arrow image and
 * a nested RecyclerView of products. bind looks the three children up by ID in the order arrow,
 * list, name. It returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductListBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final AppCompatTextView textName;

  private ProductListBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageArrow, @NonNull RecyclerView recyclerProducts,
      @NonNull AppCompatTextView textName) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.recyclerProducts = recyclerProducts;
    this.textName = textName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run in a fixed order. If both the list and the name are absent, only
    // recycler_products is reported, because the break skips the name lookup.
    missingId: {
      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.recycler_products;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout and becomes the value returned by getRoot.
      return new ProductListBinding3((ConstraintLayout) rootView, imageArrow, recyclerProducts,
          textName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
