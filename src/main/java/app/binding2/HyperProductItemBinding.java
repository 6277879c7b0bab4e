/*
 * Binds a product tile whose root is a CardView containing a ConstraintLayout, a product image and
 * a discount text. bind finds each of the three children by id in order. The private constructor
 * only stores them, so every field of an instance is non-null. The first child not found stops
 * binding with an exception naming its id.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class HyperProductItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imageProduct;

  /**
   * A child found by id under the card, not the root itself.
   */
  @NonNull
  public final ConstraintLayout itemHyper;

  @NonNull
  public final AppCompatTextView textDiscount;

  private HyperProductItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imageProduct, @NonNull ConstraintLayout itemHyper,
      @NonNull AppCompatTextView textDiscount) {
    this.rootView = rootView;
    this.imageProduct = imageProduct;
    this.itemHyper = itemHyper;
    this.textDiscount = textDiscount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookups happen before the root is cast to CardView, so a wrong root type fails only at the
   * return, with ClassCastException.
   */
  @NonNull
  public static HyperProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks to the code after this block with id still set. For example, a
    // missing itemHyper means textDiscount is never looked up.
    missingId: {
      id = R.id.imageProduct;
      AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.itemHyper;
      ConstraintLayout itemHyper = ViewBindings.findChildViewById(rootView, id);
      if (itemHyper == null) {
        break missingId;
      }

      id = R.id.textDiscount;
      AppCompatTextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      return new HyperProductItemBinding((CardView) rootView, imageProduct, itemHyper,
          textDiscount);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
