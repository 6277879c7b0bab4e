/*
 * Binds an existing product card whose root is a CardView to eleven typed fields, one of them a
 * CustomButtonAddCart. bind checks ten children by id in a fixed order and builds the instance
 * only once all are found. The first missing id aborts with a NullPointerException that names it.
 * The card field is not looked up but set to the root view, so card and getRoot return the same
 * object.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class ProductCardBinding2 implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final CardView alertLimitExceeded;

  @NonNull
  public final TextView alertLimitExceededText;

  /**
   * Found with id btn_add; buttonAdd below is a separate text view found with id buttonAdd, so the
   * two similar names refer to different views.
   */
  @NonNull
  public final CustomButtonAddCart btnAdd;

  @NonNull
  public final AppCompatTextView buttonAdd;

  /**
   * Not a child view: bind assigns rootView to it, so this is the same reference as root.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final TextView imOffer;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final AppCompatTextView textAdd;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPrice;

  private ProductCardBinding2(@NonNull CardView root, @NonNull CardView alertLimitExceeded,
      @NonNull TextView alertLimitExceededText, @NonNull CustomButtonAddCart btnAdd,
      @NonNull AppCompatTextView buttonAdd, @NonNull CardView card, @NonNull TextView imOffer,
      @NonNull AppCompatImageView imageProduct, @NonNull ImageView ivShape,
      @NonNull AppCompatTextView textAdd, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPrice) {
    this.root = root;
    this.alertLimitExceeded = alertLimitExceeded;
    this.alertLimitExceededText = alertLimitExceededText;
    this.btnAdd = btnAdd;
    this.buttonAdd = buttonAdd;
    this.card = card;
    this.imOffer = imOffer;
    this.imageProduct = imageProduct;
    this.ivShape = ivShape;
    this.textAdd = textAdd;
    this.textName = textName;
    this.textPrice = textPrice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ProductCardBinding2 bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks to the throw with id holding that step's id. If
    // alertLimitExceeded and its text are found but btn_add is not, the message names btn_add.
    missingId: {
      id = R.id.alertLimitExceeded;
      CardView alertLimitExceeded = ViewBindings.findChildViewById(rootView, id);
      if (alertLimitExceeded == null) {
        break missingId;
      }

      id = R.id.alertLimitExceededText;
      TextView alertLimitExceededText = ViewBindings.findChildViewById(rootView, id);
      if (alertLimitExceededText == null) {
        break missingId;
      }

      id = R.id.btn_add;
      CustomButtonAddCart btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      AppCompatTextView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a CardView throws
      // ClassCastException here even if later children are also missing.
      CardView card = (CardView) rootView;

      id = R.id.imOffer;
      TextView imOffer = ViewBindings.findChildViewById(rootView, id);
      if (imOffer == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.textAdd;
      AppCompatTextView textAdd = ViewBindings.findChildViewById(rootView, id);
      if (textAdd == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Swapping two views of the same type, such as
      // textName and textPrice, would still compile but bind the wrong views.
      return new ProductCardBinding2((CardView) rootView, alertLimitExceeded,
          alertLimitExceededText, btnAdd, buttonAdd, card, imOffer, imageProduct, ivShape, textAdd,
          textName, textPrice);
    }
    // getResourceName converts the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
