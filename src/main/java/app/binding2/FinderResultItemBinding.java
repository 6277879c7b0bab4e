/*
 * Binds one result-item layout to typed fields by looking up each required child view by id under
 * a root ConstraintLayout. The static bind method runs the lookups in a fixed order, remembering
 * the id of the one in progress. It stops at the first view that is missing and throws with that
 * view's resource name. If every view is found, it passes them all to the private constructor,
 * which stores them in final fields. Callers then reach the views through those fields and the
 * layout itself through getRoot.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

/**
 * Instances can only come from bind, so every field of a returned object is non-null, and each
 * field points at the view that had that id when bind ran.
 */
public final class FinderResultItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object passed to bind, cast to
   * ConstraintLayout, so it is never a new view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Public view fields are final and are set once in the constructor. Code that uses them can
   * change the views' state, but can never point a field at another view.
   */
  @NonNull
  public final TextView actualPrice;

  @NonNull
  public final CardView alertLimitExceeded;

  @NonNull
  public final TextView alertLimitExceededText;

  /**
   * Ten image slots, numbered 1 to 10. Each slot is a required lookup in bind, so a layout with
   * fewer than ten of these ids cannot be bound at all, even if some slots would stay unused.
   */
  @NonNull
  public final ImageView allergens1;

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
  public final ImageView allergens10;

  @NonNull
  public final Button buttonDetail;

  @NonNull
  public final MaterialCardView cardBanner;

  /**
   * Typed as the custom add-to-cart view, so the view with this id must be that class or a
   * subclass. The generic lookup result is cast on assignment in bind, and any other class fails
   * there with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomButtonAddCart cbQuantity;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clImageAllergensContainer;

  @NonNull
  public final ConstraintLayout clPriceButtons;

  @NonNull
  public final ConstraintLayout clSingleSponsoredProduct;

  @NonNull
  public final TextView combine;

  @NonNull
  public final TextView coupon;

  @NonNull
  public final ConstraintLayout cutSelection;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final LinearLayout iconsContainer2;

  /**
   * Declared as ShapeableImageView, a Material image view, so a plain ImageView under this id
   * would fail the cast during bind.
   */
  @NonNull
  public final ShapeableImageView imgBanner;

  @NonNull
  public final ConstraintLayout infoOffers;

  @NonNull
  public final ConstraintLayout information;

  @NonNull
  public final ImageView ivCutSelectionImage;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final RelativeLayout lyDescription;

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
   * Typed only as View, so any view class with this id passes the lookup. It is the loosest type
   * check in the binding.
   */
  @NonNull
  public final View separationLine;

  /**
   * These four fields and tvSellPackUnits require AppCompatTextView or a subclass at runtime,
   * while the other text fields accept any TextView.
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
  public final TextView tvCutSelectionText;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final AppCompatTextView tvSellPackUnits;

  @NonNull
  public final TextView tvShowLook;

  @NonNull
  public final TextView txtSponsoredProduct;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView unitPriceOriginal;

  @NonNull
  public final TextView unitPricePack;

  @NonNull
  public final TextView unitPricePackOriginal;

  /**
   * Parameters follow the alphabetical order of the view ids, not the numeric order of the fields.
   * allergens10 therefore comes right after allergens1, and a caller that lists the slots
   * numerically would put every image from 2 onward into the wrong field without any error.
   */
  private FinderResultItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView actualPrice, @NonNull CardView alertLimitExceeded,
      @NonNull TextView alertLimitExceededText, @NonNull ImageView allergens1,
      @NonNull ImageView allergens10, @NonNull ImageView allergens2, @NonNull ImageView allergens3,
      @NonNull ImageView allergens4, @NonNull ImageView allergens5, @NonNull ImageView allergens6,
      @NonNull ImageView allergens7, @NonNull ImageView allergens8, @NonNull ImageView allergens9,
      @NonNull Button buttonDetail, @NonNull MaterialCardView cardBanner,
      @NonNull CustomButtonAddCart cbQuantity, @NonNull ConstraintLayout clBanner,
      @NonNull ConstraintLayout clImageAllergensContainer, @NonNull ConstraintLayout clPriceButtons,
      @NonNull ConstraintLayout clSingleSponsoredProduct, @NonNull TextView combine,
      @NonNull TextView coupon, @NonNull ConstraintLayout cutSelection,
      @NonNull ImageView favourite, @NonNull LinearLayout iconsContainer,
      @NonNull LinearLayout iconsContainer2, @NonNull ShapeableImageView imgBanner,
      @NonNull ConstraintLayout infoOffers, @NonNull ConstraintLayout information,
      @NonNull ImageView ivCutSelectionImage, @NonNull ImageView ivShape,
      @NonNull RelativeLayout lyDescription, @NonNull LinearLayout mainContainer,
      @NonNull TextView originalPrice, @NonNull LinearLayout prices,
      @NonNull ConstraintLayout pricesContainer, @NonNull ImageView productImage,
      @NonNull TextView productTitle, @NonNull ConstraintLayout promotionContainer,
      @NonNull View separationLine, @NonNull AppCompatTextView textExpress,
      @NonNull AppCompatTextView textOffer, @NonNull AppCompatTextView textOfferFree,
      @NonNull AppCompatTextView textRenting, @NonNull TextView tvCutSelectionText,
      @NonNull TextView tvProductDescription, @NonNull AppCompatTextView tvSellPackUnits,
      @NonNull TextView tvShowLook, @NonNull TextView txtSponsoredProduct,
      @NonNull TextView unitPrice, @NonNull TextView unitPriceOriginal,
      @NonNull TextView unitPricePack, @NonNull TextView unitPricePackOriginal) {
    // Assignments follow field order while parameters follow id order, so each line pairs up by
    // name, not by position. Any reordering must keep the names matched.
    this.rootLayout = rootLayout;
    this.actualPrice = actualPrice;
    this.alertLimitExceeded = alertLimitExceeded;
    this.alertLimitExceededText = alertLimitExceededText;
    this.allergens1 = allergens1;
    this.allergens2 = allergens2;
    this.allergens3 = allergens3;
    this.allergens4 = allergens4;
    this.allergens5 = allergens5;
    this.allergens6 = allergens6;
    this.allergens7 = allergens7;
    this.allergens8 = allergens8;
    this.allergens9 = allergens9;
    this.allergens10 = allergens10;
    this.buttonDetail = buttonDetail;
    this.cardBanner = cardBanner;
    this.cbQuantity = cbQuantity;
    this.clBanner = clBanner;
    this.clImageAllergensContainer = clImageAllergensContainer;
    this.clPriceButtons = clPriceButtons;
    this.clSingleSponsoredProduct = clSingleSponsoredProduct;
    this.combine = combine;
    this.coupon = coupon;
    this.cutSelection = cutSelection;
    this.favourite = favourite;
    this.iconsContainer = iconsContainer;
    this.iconsContainer2 = iconsContainer2;
    this.imgBanner = imgBanner;
    this.infoOffers = infoOffers;
    this.information = information;
    this.ivCutSelectionImage = ivCutSelectionImage;
    this.ivShape = ivShape;
    this.lyDescription = lyDescription;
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
    this.tvCutSelectionText = tvCutSelectionText;
    this.tvProductDescription = tvProductDescription;
    this.tvSellPackUnits = tvSellPackUnits;
    this.tvShowLook = tvShowLook;
    this.txtSponsoredProduct = txtSponsoredProduct;
    this.unitPrice = unitPrice;
    this.unitPriceOriginal = unitPriceOriginal;
    this.unitPricePack = unitPricePack;
    this.unitPricePackOriginal = unitPricePackOriginal;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout. Callers get the root without a cast,
   * and the returned object is the same one bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Needs a view whose descendants hold all the ids below, and the view itself must be a
   * ConstraintLayout. It returns a fully populated binding or throws. It never returns null and
   * never returns a partly filled binding.
   */
  @NonNull
  public static FinderResultItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by its resource name.
    int id;
    // Every failed lookup leaves this labeled block with break, which skips the return at its end
    // and runs the error code after it. The block is a single exit point for all the missing-view
    // cases.
    missingId: {
      id = R.id.actualPrice;
      // The androidx helper searches the descendants of rootView for the id and returns null when
      // none matches. The result is cast to the declared local type at this assignment.
      TextView actualPrice = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.allergens1;
      ImageView allergens1 = ViewBindings.findChildViewById(rootView, id);
      if (allergens1 == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the id names, which is why allergens10 is checked
      // before allergens2. When several views are missing, only the first one in this sequence is
      // reported. For example, if both coupon and favourite are absent, the coupon check breaks
      // first while id still holds R.id.coupon, and the exception names coupon.
      id = R.id.allergens10;
      ImageView allergens10 = ViewBindings.findChildViewById(rootView, id);
      if (allergens10 == null) {
        break missingId;
      }

      id = R.id.allergens2;
      ImageView allergens2 = ViewBindings.findChildViewById(rootView, id);
      if (allergens2 == null) {
        break missingId;
      }

      id = R.id.allergens3;
      ImageView allergens3 = ViewBindings.findChildViewById(rootView, id);
      if (allergens3 == null) {
        break missingId;
      }

      id = R.id.allergens4;
      ImageView allergens4 = ViewBindings.findChildViewById(rootView, id);
      if (allergens4 == null) {
        break missingId;
      }

      id = R.id.allergens5;
      ImageView allergens5 = ViewBindings.findChildViewById(rootView, id);
      if (allergens5 == null) {
        break missingId;
      }

      id = R.id.allergens6;
      ImageView allergens6 = ViewBindings.findChildViewById(rootView, id);
      if (allergens6 == null) {
        break missingId;
      }

      id = R.id.allergens7;
      ImageView allergens7 = ViewBindings.findChildViewById(rootView, id);
      if (allergens7 == null) {
        break missingId;
      }

      id = R.id.allergens8;
      ImageView allergens8 = ViewBindings.findChildViewById(rootView, id);
      if (allergens8 == null) {
        break missingId;
      }

      id = R.id.allergens9;
      ImageView allergens9 = ViewBindings.findChildViewById(rootView, id);
      if (allergens9 == null) {
        break missingId;
      }

      id = R.id.buttonDetail;
      Button buttonDetail = ViewBindings.findChildViewById(rootView, id);
      if (buttonDetail == null) {
        break missingId;
      }

      id = R.id.cardBanner;
      MaterialCardView cardBanner = ViewBindings.findChildViewById(rootView, id);
      if (cardBanner == null) {
        break missingId;
      }

      id = R.id.cbQuantity;
      // A view with this id but a different class makes the implicit cast throw ClassCastException
      // here, before the null check. That error carries no resource name.
      CustomButtonAddCart cbQuantity = ViewBindings.findChildViewById(rootView, id);
      if (cbQuantity == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clImageAllergensContainer;
      ConstraintLayout clImageAllergensContainer = ViewBindings.findChildViewById(rootView, id);
      if (clImageAllergensContainer == null) {
        break missingId;
      }

      id = R.id.clPriceButtons;
      ConstraintLayout clPriceButtons = ViewBindings.findChildViewById(rootView, id);
      if (clPriceButtons == null) {
        break missingId;
      }

      id = R.id.clSingleSponsoredProduct;
      ConstraintLayout clSingleSponsoredProduct = ViewBindings.findChildViewById(rootView, id);
      if (clSingleSponsoredProduct == null) {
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

      id = R.id.cutSelection;
      ConstraintLayout cutSelection = ViewBindings.findChildViewById(rootView, id);
      if (cutSelection == null) {
        break missingId;
      }

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.iconsContainer;
      LinearLayout iconsContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.iconsContainer2;
      LinearLayout iconsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (iconsContainer2 == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      // The Material image type is checked here. An ImageView that is not a ShapeableImageView
      // under this id fails the cast.
      ShapeableImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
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

      id = R.id.ivCutSelectionImage;
      ImageView ivCutSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCutSelectionImage == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.lyDescription;
      RelativeLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.originalPrice;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.prices;
      LinearLayout prices = ViewBindings.findChildViewById(rootView, id);
      if (prices == null) {
        break missingId;
      }

      id = R.id.pricesContainer;
      ConstraintLayout pricesContainer = ViewBindings.findChildViewById(rootView, id);
      if (pricesContainer == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productTitle;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.promotionContainer;
      ConstraintLayout promotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (promotionContainer == null) {
        break missingId;
      }

      id = R.id.separationLine;
      // With the plain View type, only a missing id can fail this lookup, because no cast can
      // reject the view's class.
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.textExpress;
      // Each AppCompat text lookup checks the runtime class as well as presence, unlike the plain
      // TextView lookups around it.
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

      id = R.id.tvCutSelectionText;
      TextView tvCutSelectionText = ViewBindings.findChildViewById(rootView, id);
      if (tvCutSelectionText == null) {
        break missingId;
      }

      id = R.id.tvProductDescription;
      TextView tvProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDescription == null) {
        break missingId;
      }

      id = R.id.tvSellPackUnits;
      AppCompatTextView tvSellPackUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPackUnits == null) {
        break missingId;
      }

      id = R.id.tvShowLook;
      TextView tvShowLook = ViewBindings.findChildViewById(rootView, id);
      if (tvShowLook == null) {
        break missingId;
      }

      id = R.id.txtSponsoredProduct;
      TextView txtSponsoredProduct = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsoredProduct == null) {
        break missingId;
      }

      id = R.id.unitPrice;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.unitPriceOriginal;
      TextView unitPriceOriginal = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceOriginal == null) {
        break missingId;
      }

      id = R.id.unitPricePack;
      TextView unitPricePack = ViewBindings.findChildViewById(rootView, id);
      if (unitPricePack == null) {
        break missingId;
      }

      id = R.id.unitPricePackOriginal;
      // Last required lookup. Reaching the return below means that all 54 child views were found
      // and each matched its declared type.
      TextView unitPricePackOriginal = ViewBindings.findChildViewById(rootView, id);
      if (unitPricePackOriginal == null) {
        break missingId;
      }

      // The root cast happens only after all child lookups succeed. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, even though its children
      // were all found.
      return new FinderResultItemBinding((ConstraintLayout) rootView, actualPrice,
          alertLimitExceeded, alertLimitExceededText, allergens1, allergens10, allergens2,
          allergens3, allergens4, allergens5, allergens6, allergens7, allergens8, allergens9,
          buttonDetail, cardBanner, cbQuantity, clBanner, clImageAllergensContainer, clPriceButtons,
          clSingleSponsoredProduct, combine, coupon, cutSelection, favourite, iconsContainer,
          iconsContainer2, imgBanner, infoOffers, information, ivCutSelectionImage, ivShape,
          lyDescription, mainContainer, originalPrice, prices, pricesContainer, productImage,
          productTitle, promotionContainer, separationLine, textExpress, textOffer, textOfferFree,
          textRenting, tvCutSelectionText, tvProductDescription, tvSellPackUnits, tvShowLook,
          txtSponsoredProduct, unitPrice, unitPriceOriginal, unitPricePack, unitPricePackOriginal);
    }
    // Reached only through a break, so id holds the id of the first lookup that returned null.
    // getResourceName turns it into the full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws a NullPointerException whose message names the missing view. Callers see the failure
    // at bind time, not later when a field would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
