/*
 * Wraps an already inflated tree with a ConstraintLayout root into typed references to an amount
 * text, product image, name text and progress bar. Callers pass the root to bind, which checks
 * each child in field order. It throws NullPointerException naming the first one missing, so a
 * partly built binding is never returned.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  /**
   * Refers to the root itself, so container and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ProgressBar progressBar;

  private ProductItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText,
      @NonNull ConstraintLayout container, @NonNull ImageView productImage,
      @NonNull TextView productName, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.container = container;
    this.productImage = productImage;
    this.productName = productName;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount_textview;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // No lookup is needed for the root, so there is no null check here. Only a root of another
      // type fails at this point, with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_product;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name_text;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // If everything else is present but progressBar is not, the message names R.id.progressBar
      // and no object is built.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProductItemBinding((ConstraintLayout) rootView, amountText, container,
          productImage, productName, progressBar);
    }
    // id still holds the lookup that failed; getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
