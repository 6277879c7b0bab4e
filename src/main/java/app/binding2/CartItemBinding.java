/*
 * Binds an already inflated cart row, exposing its name and quantity text views as final fields.
 * There is no inflate here, so the caller creates the row view and passes it to bind. bind looks
 * up both children in order and throws on the first missing one, naming its resource.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CartItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textQuantity;

  private CartItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textQuantity) {
    this.rootView = rootView;
    this.textName = textName;
    this.textQuantity = textQuantity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_name;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_quantity;
      AppCompatTextView textQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textQuantity == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after both children were found.
      return new CartItemBinding((ConstraintLayout) rootView, textName, textQuantity);
    }
    // id still holds whichever of the two lookups failed. If text_quantity is absent, for example,
    // the message names that view and not text_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
