/*
 * Wraps an already-inflated product list view, giving typed access to its RecyclerView, its name
 * text and its bottom view. There is no inflate, so callers pass an existing view to bind. bind
 * finds each child by id beneath that view and throws a NullPointerException naming the first id
 * not found.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * Held as a plain View, so a view of any type with id viewBottom satisfies the lookup.
   */
  @NonNull
  public final View viewBottom;

  private ProductListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerProducts, @NonNull AppCompatTextView textName,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.recyclerProducts = recyclerProducts;
    this.textName = textName;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets the reported id: with both recyclerProducts and textName missing, the
      // message names recyclerProducts.
      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all three lookups, so a missing child is reported
      // before a wrong root type.
      return new ProductListBinding((ConstraintLayout) rootView, recyclerProducts, textName,
          viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
