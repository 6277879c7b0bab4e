/*
 * Binds a quantity control: add, update and temporarily-out text views, decrease and increase
 * icons, an editable quantity field, a LinearLayout and a Lottie loader. bind casts the root
 * first, then looks up eight children in a fixed order and passes them to the constructor. The
 * constructor's parameter order differs from that lookup order. Any missing child stops binding
 * with an exception naming it, so a partial binding is never returned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.vellarix.crfmobile.R;

public final class CustomButtonAddCartBinding implements ViewBinding {
  /**
   * Same object as rootContainer; both names refer to the inflated root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView decreaseQuantity;

  @NonNull
  public final ImageView increaseQuantity;

  @NonNull
  public final LottieAnimationView loader;

  @NonNull
  public final LinearLayout multipleButtons;

  /**
   * Set from the constructor parameter named quantity, which bind takes from R.id.et_quantity.
   */
  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final TextView temporarilyOut;

  @NonNull
  public final TextView updateButton;

  /**
   * Parameters run addButton, rootContainer, decreaseQuantity and so on, and the call in bind must
   * follow that order exactly. Several share a type (three TextViews, two ImageViews), so a
   * misordered argument still compiles but wires the wrong view.
   */
  private CustomButtonAddCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addButton, @NonNull ConstraintLayout rootContainer,
      @NonNull ImageView decreaseQuantity, @NonNull ImageView increaseQuantity,
      @NonNull LottieAnimationView loader, @NonNull LinearLayout multipleButtons,
      @NonNull EditText quantity, @NonNull TextView temporarilyOut,
      @NonNull TextView updateButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.rootContainer = rootContainer;
    this.decreaseQuantity = decreaseQuantity;
    this.increaseQuantity = increaseQuantity;
    this.loader = loader;
    this.multipleButtons = multipleButtons;
    this.etQuantity = quantity;
    this.temporarilyOut = temporarilyOut;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonAddCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root for bind. Attaching is done
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_button_add_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonAddCartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // rather than the missing-view exception.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Lookups follow id order, not field order: et_quantity first, tv_update_button last. If two
      // views are absent, only the earlier one in this sequence is reported.
      id = R.id.et_quantity;
      EditText quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.iv_decrease_quantity;
      ImageView decreaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (decreaseQuantity == null) {
        break missingId;
      }

      id = R.id.iv_increase_quantity;
      ImageView increaseQuantity = ViewBindings.findChildViewById(rootView, id);
      if (increaseQuantity == null) {
        break missingId;
      }

      id = R.id.ll_multiple_buttons;
      LinearLayout multipleButtons = ViewBindings.findChildViewById(rootView, id);
      if (multipleButtons == null) {
        break missingId;
      }

      id = R.id.lottie_loader;
      // If the view under lottie_loader is not a LottieAnimationView, this assignment throws
      // ClassCastException instead of producing the missing-view message.
      LottieAnimationView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tv_add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.tv_temporaly_out;
      TextView temporarilyOut = ViewBindings.findChildViewById(rootView, id);
      if (temporarilyOut == null) {
        break missingId;
      }

      id = R.id.tv_update_button;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new CustomButtonAddCartBinding((ConstraintLayout) rootView, addButton, rootContainer,
          decreaseQuantity, increaseQuantity, loader, multipleButtons, quantity, temporarilyOut,
          updateButton);
    }
    // For a missing tv_add_button, id equals R.id.tv_add_button here, and the thrown message ends
    // with id/tv_add_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
