/*
 * Gives typed access to every view of a product detail item layout: buttons, favourite icon,
 * images, an offers container, a list of sale info and the price and promotion texts. Only bind is
 * offered, so an already inflated view must be supplied. bind resolves eighteen child ids in a
 * fixed sequence, and the first missing one aborts the whole binding with an exception naming it.
 * A holder returned from bind therefore always has every field set.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

/**
 * Instances are immutable snapshots of view references. They do not track later changes to the
 * hierarchy, so views added or replaced after binding are not seen.
 */
public final class ProductDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final CustomButtonAddCart buttonQuantity;

  @NonNull
  public final ImageView favorite;

  /**
   * A Guideline is a layout helper of the ConstraintLayout library. It is looked up like any other
   * child, so it must keep its id for binding to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView imageAlternativeProduct;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final ConstraintLayout infoOffers;

  @NonNull
  public final RecyclerView recyclerInfoSale;

  @NonNull
  public final AppCompatTextView textExpress;

  @NonNull
  public final AppCompatTextView textMoreColors;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textNewPrice;

  @NonNull
  public final AppCompatTextView textOffer;

  @NonNull
  public final AppCompatTextView textOfferFree;

  @NonNull
  public final AppCompatTextView textOldPrice;

  @NonNull
  public final AppCompatTextView textPromotion;

  @NonNull
  public final AppCompatTextView textRenting;

  @NonNull
  public final ConstraintLayout viewImages;

  /**
   * Nine parameters are AppCompatTextView and two are AppCompatImageView. Because these are
   * positional, any reordering of same-typed arguments compiles silently and wires text or images
   * to the wrong field, so the call in bind must mirror this order exactly.
   */
  private ProductDetailBinding2(@NonNull ConstraintLayout rootView, @NonNull Button buttonDetail,
      @NonNull CustomButtonAddCart buttonQuantity, @NonNull ImageView favorite,
      @NonNull Guideline guideline, @NonNull AppCompatImageView imageAlternativeProduct,
      @NonNull AppCompatImageView imageProduct, @NonNull ConstraintLayout infoOffers,
      @NonNull RecyclerView recyclerInfoSale, @NonNull AppCompatTextView textExpress,
      @NonNull AppCompatTextView textMoreColors, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textNewPrice, @NonNull AppCompatTextView textOffer,
      @NonNull AppCompatTextView textOfferFree, @NonNull AppCompatTextView textOldPrice,
      @NonNull AppCompatTextView textPromotion, @NonNull AppCompatTextView textRenting,
      @NonNull ConstraintLayout viewImages) {
    this.rootView = rootView;
    this.buttonDetail = buttonDetail;
    this.buttonQuantity = buttonQuantity;
    this.favorite = favorite;
    this.guideline = guideline;
    this.imageAlternativeProduct = imageAlternativeProduct;
    this.imageProduct = imageProduct;
    this.infoOffers = infoOffers;
    this.recyclerInfoSale = recyclerInfoSale;
    this.textExpress = textExpress;
    this.textMoreColors = textMoreColors;
    this.textName = textName;
    this.textNewPrice = textNewPrice;
    this.textOffer = textOffer;
    this.textOfferFree = textOfferFree;
    this.textOldPrice = textOldPrice;
    this.textPromotion = textPromotion;
    this.textRenting = textRenting;
    this.viewImages = viewImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A found view of the wrong class fails with a ClassCastException at its assignment, because the
   * library lookup casts its result to the variable's declared type.
   */
  @NonNull
  public static ProductDetailBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom, and the block exits at the first null. If, say, textOffer and
    // viewImages were both absent, only textOffer would appear in the exception message.
    missingId: {
      id = R.id.buttonDetail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.buttonQuantity;
      CustomButtonAddCart buttonQuantity = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuantity == null) {
        break missingId;
      }

      id = R.id.favorite;
      ImageView favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageAlternativeProduct;
      AppCompatImageView imageAlternativeProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageAlternativeProduct == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.infoOffers;
      ConstraintLayout infoOffers = ViewBindings.findChildViewById(rootView, id);
      if (infoOffers == null) {
        break missingId;
      }

      // Only the RecyclerView itself is bound here. Its adapter and layout manager are left to the
      // caller.
      id = R.id.recyclerInfoSale;
      RecyclerView recyclerInfoSale = ViewBindings.findChildViewById(rootView, id);
      if (recyclerInfoSale == null) {
        break missingId;
      }

      id = R.id.textExpress;
      AppCompatTextView textExpress = ViewBindings.findChildViewById(rootView, id);
      if (textExpress == null) {
        break missingId;
      }

      id = R.id.textMoreColors;
      AppCompatTextView textMoreColors = ViewBindings.findChildViewById(rootView, id);
      if (textMoreColors == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textNewPrice;
      AppCompatTextView textNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (textNewPrice == null) {
        break missingId;
      }

      id = R.id.textOffer;
      AppCompatTextView textOffer = ViewBindings.findChildViewById(rootView, id);
      if (textOffer == null) {
        break missingId;
      }

      id = R.id.textOfferFree;
      AppCompatTextView textOfferFree = ViewBindings.findChildViewById(rootView, id);
      if (textOfferFree == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      AppCompatTextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textPromotion;
      AppCompatTextView textPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textPromotion == null) {
        break missingId;
      }

      id = R.id.textRenting;
      AppCompatTextView textRenting = ViewBindings.findChildViewById(rootView, id);
      if (textRenting == null) {
        break missingId;
      }

      id = R.id.viewImages;
      ConstraintLayout viewImages = ViewBindings.findChildViewById(rootView, id);
      if (viewImages == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout. Any other root class throws a
      // ClassCastException even after all eighteen lookups succeed.
      return new ProductDetailBinding2((ConstraintLayout) rootView, buttonDetail, buttonQuantity,
          favorite, guideline, imageAlternativeProduct, imageProduct, infoOffers, recyclerInfoSale,
          textExpress, textMoreColors, textName, textNewPrice, textOffer, textOfferFree,
          textOldPrice, textPromotion, textRenting, viewImages);
    }
    // getResourceName turns the integer id left by the failed lookup into a qualified name, so the
    // message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
