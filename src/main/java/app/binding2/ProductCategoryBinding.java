/*
 * Binds a category row whose ConstraintLayout root holds a MaterialButton, two
 * AppCompatImageViews, a plain View and an AppCompatTextView. bind takes an already inflated root,
 * looks up the five children by id in order, and builds the binding only when all exist. The root
 * itself is exposed twice: through getRoot and through the public layout field.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class ProductCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonAllProducts;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final AppCompatImageView imageCategory;

  /**
   * Not a child: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView textName;

  /**
   * Parameter order differs from field order, with layout last; bind passes its arguments in this
   * constructor order.
   */
  private ProductCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAllProducts, @NonNull AppCompatImageView imageArrow,
      @NonNull AppCompatImageView imageCategory, @NonNull View separator,
      @NonNull AppCompatTextView textName, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.buttonAllProducts = buttonAllProducts;
    this.imageArrow = imageArrow;
    this.imageCategory = imageCategory;
    this.separator = separator;
    this.textName = textName;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonAllProducts;
      MaterialButton buttonAllProducts = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllProducts == null) {
        break missingId;
      }

      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.imageCategory;
      AppCompatImageView imageCategory = ViewBindings.findChildViewById(rootView, id);
      if (imageCategory == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // No lookup is made for layout, so it can never be the missing id; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new ProductCategoryBinding((ConstraintLayout) rootView, buttonAllProducts, imageArrow,
          imageCategory, separator, textName, layout);
    }
    // Reached only by a break, so it names the first of the five ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
