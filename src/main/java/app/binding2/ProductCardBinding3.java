/*
 * Holds typed references to the views of a product card layout whose root is a ConstraintLayout,
 * so callers reach each child without their own lookups. The static bind method is the only way to
 * build an instance. It looks up every required child by resource id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id. Otherwise it
 * passes all found views to the private constructor. Every field is final and set once there, and
 * getRoot hands back the same root that bind received.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

/**
 * Instances come only from bind, since the class is final and its constructor private, so no other
 * path can fill the fields with unchecked views.
 */
public final class ProductCardBinding3 implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final CardView alertLimitExceeded;

  @NonNull
  public final TextView alertLimitExceededText;

  /**
   * The ten allergen image slots are separate fields rather than an array: field allergensN maps
   * to resource id allergens_N, and they are declared in the order 1, 10, 2 through 9, the same
   * order bind uses.
   */
  @NonNull
  public final ImageView allergens1;

  @NonNull
  public final ImageView allergens10;

  @NonNull
  public final ImageView allergens2;

  @NonNull
  public final ImageView allergens3;

  @NonNull
  public final ImageView allergens4;

  @NonNull
  public final ImageView allergens5;

  @NonNull
  public final ImageView allergens6;

  @NonNull
  public final ImageView allergens7;

  @NonNull
  public final ImageView allergens8;

  @NonNull
  public final ImageView allergens9;

  @NonNull
  public final Button buttonDetail;

  /**
   * The field name differs from its resource id, cb_quantity, which is what the layout must keep.
   * If the view at that id is not a CustomButtonAddCart or a subclass, the implicit cast in bind
   * throws a ClassCastException.
   */
  @NonNull
  public final CustomButtonAddCart quantityButton;

  @NonNull
  public final ConstraintLayout imageAllergensContainer;

  @NonNull
  public final ConstraintLayout priceButtons;

  @NonNull
  public final TextView combine;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final ConstraintLayout cutSelection;

  @NonNull
  public final ImageView favourite;

  /**
   * Refers to the same object as rootView, not to a child found by id, so no lookup can fail for
   * it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout iconsContainer2;

  @NonNull
  public final ConstraintLayout infoOffers;

  @NonNull
  public final ConstraintLayout information;

  @NonNull
  public final ImageView cutSelectionImage;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final RelativeLayout descriptionLayout;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final LinearLayout prices;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final ConstraintLayout promotionContainer;

  /**
   * Typed as plain View, so any view class placed at separation_line satisfies the lookup.
   */
  @NonNull
  public final View separationLine;

  /**
   * textExpress, textOffer, textOfferFree, textRenting and sellPackUnits are typed
   * AppCompatTextView, so a plain TextView at those ids would fail the implicit cast in bind with
   * a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView textExpress;

  @NonNull
  public final AppCompatTextView textOffer;

  @NonNull
  public final AppCompatTextView textOfferFree;

  @NonNull
  public final AppCompatTextView textRenting;

  @NonNull
  public final TextView cutSelectionText;

  @NonNull
  public final TextView productDescription;

  @NonNull
  public final AppCompatTextView sellPackUnits;

  @NonNull
  public final TextView showLook;

  @NonNull
  public final TextView sponsoredProduct;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView unitPriceOriginal;

  @NonNull
  public final TextView unitPricePack;

  @NonNull
  public final TextView unitPricePackOriginal;

  /**
   * Parameters are positional, and many share a type: fourteen are TextView and fourteen are
   * ImageView. The compiler cannot catch two swapped arguments of the same type, so this order
   * must match the call at the end of bind.
   */
  private ProductCardBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView actualPrice,
      @NonNull CardView alertLimitExceeded, @NonNull TextView alertLimitExceededText,
      @NonNull ImageView allergens1, @NonNull ImageView allergens10, @NonNull ImageView allergens2,
      @NonNull ImageView allergens3, @NonNull ImageView allergens4, @NonNull ImageView allergens5,
      @NonNull ImageView allergens6, @NonNull ImageView allergens7, @NonNull ImageView allergens8,
      @NonNull ImageView allergens9, @NonNull Button buttonDetail,
      @NonNull CustomButtonAddCart quantityButton, @NonNull ConstraintLayout imageAllergensContainer,
      @NonNull ConstraintLayout priceButtons, @NonNull TextView combine, @NonNull TextView coupon,
      @NonNull ConstraintLayout cutSelection, @NonNull ImageView favourite,
      @NonNull ConstraintLayout container, @NonNull LinearLayout iconsContainer,
      @NonNull LinearLayout iconsContainer2, @NonNull ConstraintLayout infoOffers,
      @NonNull ConstraintLayout information, @NonNull ImageView cutSelectionImage,
      @NonNull ImageView ivShape, @NonNull RelativeLayout descriptionLayout,
      @NonNull LinearLayout mainContainer, @NonNull TextView originalPrice,
      @NonNull LinearLayout prices, @NonNull ConstraintLayout pricesContainer,
      @NonNull ImageView productImage, @NonNull TextView productTitle,
      @NonNull ConstraintLayout promotionContainer, @NonNull View separationLine,
      @NonNull AppCompatTextView textExpress, @NonNull AppCompatTextView textOffer,
      @NonNull AppCompatTextView textOfferFree, @NonNull AppCompatTextView textRenting,
      @NonNull TextView cutSelectionText, @NonNull TextView productDescription,
      @NonNull AppCompatTextView sellPackUnits, @NonNull TextView showLook,
      @NonNull TextView sponsoredProduct, @NonNull TextView unitPrice,
      @NonNull TextView unitPriceOriginal, @NonNull TextView unitPricePack,
      @NonNull TextView unitPricePackOriginal) {
    // Plain assignments with no null checks; the @NonNull promises hold only because bind rejects
    // any missing view before it calls here.
    this.rootView = rootView;
    this.actualPrice = actualPrice;
    this.alertLimitExceeded = alertLimitExceeded;
    this.alertLimitExceededText = alertLimitExceededText;
    this.allergens1 = allergens1;
    this.allergens10 = allergens10;
    this.allergens2 = allergens2;
    this.allergens3 = allergens3;
    this.allergens4 = allergens4;
    this.allergens5 = allergens5;
    this.allergens6 = allergens6;
    this.allergens7 = allergens7;
    this.allergens8 = allergens8;
    this.allergens9 = allergens9;
    this.buttonDetail = buttonDetail;
    this.quantityButton = quantityButton;
    this.imageAllergensContainer = imageAllergensContainer;
    this.priceButtons = priceButtons;
    this.combine = combine;
    this.coupon = coupon;
    this.cutSelection = cutSelection;
    this.favourite = favourite;
    this.container = container;
    this.iconsContainer = iconsContainer;
    this.iconsContainer2 = iconsContainer2;
    this.infoOffers = infoOffers;
    this.information = information;
    this.cutSelectionImage = cutSelectionImage;
    this.ivShape = ivShape;
    this.descriptionLayout = descriptionLayout;
    this.mainContainer = mainContainer;
    this.originalPrice = originalPrice;
    this.prices = prices;
    this.pricesContainer = pricesContainer;
    this.productImage = productImage;
    this.productTitle = productTitle;
    this.promotionContainer = promotionContainer;
    this.separationLine = separationLine;
    this.textExpress = textExpress;
    this.textOffer = textOffer;
    this.textOfferFree = textOfferFree;
    this.textRenting = textRenting;
    this.cutSelectionText = cutSelectionText;
    this.productDescription = productDescription;
    this.sellPackUnits = sellPackUnits;
    this.showLook = showLook;
    this.sponsoredProduct = sponsoredProduct;
    this.unitPrice = unitPrice;
    this.unitPriceOriginal = unitPriceOriginal;
    this.unitPricePack = unitPricePack;
    this.unitPricePackOriginal = unitPricePackOriginal;
  }

  /**
   * Satisfies ViewBinding and returns the root narrowed to ConstraintLayout, so callers can use it
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored field with no lookup, so repeated calls are cheap and always give the
    // same view.
    return rootView;
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains a descendant for each required id.
   * The root is cast when container is set, just after the favourite lookup. A root of another
   * type therefore fails with a ClassCastException only if every lookup before that point
   * succeeded; otherwise the NullPointerException for the earlier missing id comes first.
   */
  @NonNull
  public static ProductCardBinding3 bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still holds the id that was not
    // found, which the error message below relies on.
    int id;
    // A labeled block gives all failures a single exit: each null lookup breaks out of it, and
    // only when every lookup succeeds does the return inside end the method.
    missingId: {
      // Lookups run one id at a time in this order, so when several views are missing only the
      // first in this sequence is reported. Example: if both coupon and unit_price are absent, the
      // exception names coupon.
      id = R.id.actual_price;
      TextView actualPrice = ViewBindings.findChildViewById(rootView, id);
      // ViewBindings.findChildViewById returns null rather than throwing when no matching view is
      // found, which is why every lookup is followed by this check.
      if (actualPrice == null) {
        break missingId;
      }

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

      id = R.id.allergens_1;
      ImageView allergens1 = ViewBindings.findChildViewById(rootView, id);
      if (allergens1 == null) {
        break missingId;
      }

      // allergens_10 comes right after allergens_1 here, as in the field list. The lookup order
      // only decides which id is reported first when several are missing; it does not affect which
      // view goes to which field.
      id = R.id.allergens_10;
      ImageView allergens10 = ViewBindings.findChildViewById(rootView, id);
      if (allergens10 == null) {
        break missingId;
      }

      id = R.id.allergens_2;
      ImageView allergens2 = ViewBindings.findChildViewById(rootView, id);
      if (allergens2 == null) {
        break missingId;
      }

      id = R.id.allergens_3;
      ImageView allergens3 = ViewBindings.findChildViewById(rootView, id);
      if (allergens3 == null) {
        break missingId;
      }

      id = R.id.allergens_4;
      ImageView allergens4 = ViewBindings.findChildViewById(rootView, id);
      if (allergens4 == null) {
        break missingId;
      }

      id = R.id.allergens_5;
      ImageView allergens5 = ViewBindings.findChildViewById(rootView, id);
      if (allergens5 == null) {
        break missingId;
      }

      id = R.id.allergens_6;
      ImageView allergens6 = ViewBindings.findChildViewById(rootView, id);
      if (allergens6 == null) {
        break missingId;
      }

      id = R.id.allergens_7;
      ImageView allergens7 = ViewBindings.findChildViewById(rootView, id);
      if (allergens7 == null) {
        break missingId;
      }

      id = R.id.allergens_8;
      ImageView allergens8 = ViewBindings.findChildViewById(rootView, id);
      if (allergens8 == null) {
        break missingId;
      }

      id = R.id.allergens_9;
      ImageView allergens9 = ViewBindings.findChildViewById(rootView, id);
      if (allergens9 == null) {
        break missingId;
      }

      id = R.id.buttonDetail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      // The local name quantityButton differs from the id cb_quantity, so renaming the id in the
      // layout means changing this reference too.
      id = R.id.cb_quantity;
      CustomButtonAddCart quantityButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityButton == null) {
        break missingId;
      }

      id = R.id.cl_image_allergens_container;
      ConstraintLayout imageAllergensContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageAllergensContainer == null) {
        break missingId;
      }

      id = R.id.cl_price_buttons;
      ConstraintLayout priceButtons = ViewBindings.findChildViewById(rootView, id);
      if (priceButtons == null) {
        break missingId;
      }

      id = R.id.combine;
      TextView combine = ViewBindings.findChildViewById(rootView, id);
      if (combine == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.cut_selection;
      ConstraintLayout cutSelection = ViewBindings.findChildViewById(rootView, id);
      if (cutSelection == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      // The root view itself is also exposed as a field.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icons_container;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.icons_container_2;
      LinearLayout iconsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer2 == null) {
        break missingId;
      }

      id = R.id.infoOffers;
      ConstraintLayout infoOffers = ViewBindings.findChildViewById(rootView, id);
      if (infoOffers == null) {
        break missingId;
      }

      id = R.id.information;
      ConstraintLayout information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.iv_cut_selection_image;
      ImageView cutSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (cutSelectionImage == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.ly_description;
      RelativeLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.prices;
      LinearLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.prices_container;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.promotion_container;
      ConstraintLayout promotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionContainer == null) {
        break missingId;
      }

      id = R.id.separation_line;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.textExpress;
      AppCompatTextView textExpress = ViewBindings.findChildViewById(rootView, id);
      if (textExpress == null) {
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

      id = R.id.textRenting;
      AppCompatTextView textRenting = ViewBindings.findChildViewById(rootView, id);
      if (textRenting == null) {
        break missingId;
      }

      id = R.id.tv_cut_selection_text;
      TextView cutSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (cutSelectionText == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
      TextView productDescription = ViewBindings.findChildViewById(rootView, id);
      if (productDescription == null) {
        break missingId;
      }

      id = R.id.tvSellPackUnits;
      AppCompatTextView sellPackUnits = ViewBindings.findChildViewById(rootView, id);
      if (sellPackUnits == null) {
        break missingId;
      }

      id = R.id.tvShowLook;
      TextView showLook = ViewBindings.findChildViewById(rootView, id);
      if (showLook == null) {
        break missingId;
      }

      id = R.id.txtSponsoredProduct;
      TextView sponsoredProduct = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredProduct == null) {
        break missingId;
      }

      id = R.id.unit_price;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.unit_price_original;
      TextView unitPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceOriginal == null) {
        break missingId;
      }

      id = R.id.unit_price_pack;
      TextView unitPricePack = ViewBindings.findChildViewById(rootView, id);
      if (unitPricePack == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every required view was found.
      id = R.id.unit_price_pack_original;
      TextView unitPricePackOriginal = ViewBindings.findChildViewById(rootView, id);
      if (unitPricePackOriginal == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as container, so
      // both fields point to the same view.
      return new ProductCardBinding3((ConstraintLayout) rootView, actualPrice, alertLimitExceeded,
          alertLimitExceededText, allergens1, allergens10, allergens2, allergens3, allergens4,
          allergens5, allergens6, allergens7, allergens8, allergens9, buttonDetail, quantityButton,
          imageAllergensContainer, priceButtons, combine, coupon, cutSelection, favourite,
          container, iconsContainer, iconsContainer2, infoOffers, information, cutSelectionImage,
          ivShape, descriptionLayout, mainContainer, originalPrice, prices, pricesContainer,
          productImage, productTitle, promotionContainer, separationLine, textExpress, textOffer,
          textOfferFree, textRenting, cutSelectionText, productDescription, sellPackUnits, showLook,
          sponsoredProduct, unitPrice, unitPriceOriginal, unitPricePack, unitPricePackOriginal);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, for the message.
    // This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try/catch. No instance is half
    // built, since the constructor never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
