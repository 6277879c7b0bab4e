/*
 * Binds one sponsored product item: a product image and name, current and old prices with their
 * units, an offer text, a favourite icon, an allergen list, a cut-selection section, a
 * limit-exceeded alert and an add-to-cart custom button. The inflate overloads create the
 * hierarchy from its layout resource and always end in bind. bind checks seventeen looked-up
 * children in a fixed order and takes the root itself as itemLayout before building the binding.
 * The first absent id aborts with a NullPointerException that names it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.CustomButtonAddCart;

public final class SponsoredProductItemBinding implements ViewBinding {
  /**
   * Same object as itemLayout, so getRoot and itemLayout reach one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The alert card and its text are separate children found by their own ids, and both must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final CardView alertLimitExceeded;

  @NonNull
  public final TextView alertLimitExceededText;

  /**
   * A custom add-to-cart component; the lookup is assigned to this class, so a view of another
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final CustomButtonAddCart buttonProduct;

  /**
   * Not found by id; bind takes it from the root view passed in.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView favourite;

  @NonNull
  public final AppCompatImageView imageCutSelection;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final ImageView ivShape;

  /**
   * Only the RecyclerView itself is bound here; its adapter and contents are left to the caller.
   */
  @NonNull
  public final RecyclerView recyclerAllergens;

  @NonNull
  public final AppCompatTextView textCutSelection;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textOffer;

  /**
   * Old and current prices each have a value text and a separate unit text, four required views in
   * all.
   */
  @NonNull
  public final AppCompatTextView textOldPrice;

  @NonNull
  public final AppCompatTextView textOldPriceUnit;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textPriceUnit;

  @NonNull
  public final AppCompatTextView textSellPackUnit;

  @NonNull
  public final ConstraintLayout viewCutSelection;

  /**
   * Private; bind is the only caller and passes the root twice, as rootView and as itemLayout.
   */
  private SponsoredProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView alertLimitExceeded, @NonNull TextView alertLimitExceededText,
      @NonNull CustomButtonAddCart buttonProduct, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView favourite, @NonNull AppCompatImageView imageCutSelection,
      @NonNull AppCompatImageView imageProduct, @NonNull ImageView ivShape,
      @NonNull RecyclerView recyclerAllergens, @NonNull AppCompatTextView textCutSelection,
      @NonNull AppCompatTextView textName, @NonNull AppCompatTextView textOffer,
      @NonNull AppCompatTextView textOldPrice, @NonNull AppCompatTextView textOldPriceUnit,
      @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textPriceUnit,
      @NonNull AppCompatTextView textSellPackUnit, @NonNull ConstraintLayout viewCutSelection) {
    this.rootView = rootView;
    this.alertLimitExceeded = alertLimitExceeded;
    this.alertLimitExceededText = alertLimitExceededText;
    this.buttonProduct = buttonProduct;
    this.itemLayout = itemLayout;
    this.favourite = favourite;
    this.imageCutSelection = imageCutSelection;
    this.imageProduct = imageProduct;
    this.ivShape = ivShape;
    this.recyclerAllergens = recyclerAllergens;
    this.textCutSelection = textCutSelection;
    this.textName = textName;
    this.textOffer = textOffer;
    this.textOldPrice = textOldPrice;
    this.textOldPriceUnit = textOldPriceUnit;
    this.textPrice = textPrice;
    this.textPriceUnit = textPriceUnit;
    this.textSellPackUnit = textSellPackUnit;
    this.viewCutSelection = viewCutSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container for the root; the returned view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SponsoredProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind casts to
    // ConstraintLayout; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_sponsored_product, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SponsoredProductItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break skips every later lookup and leaves id at the failed one, so when several views
    // are missing only the earliest in this order is reported.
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

      id = R.id.buttonProduct;
      CustomButtonAddCart buttonProduct = ViewBindings.findChildViewById(rootView, id);
      if (buttonProduct == null) {
        break missingId;
      }

      // The root is cast once the first three lookups succeed; a root of another type throws
      // ClassCastException here, and a missing view among the later lookups then goes unreported.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.favourite;
      ImageView favourite = ViewBindings.findChildViewById(rootView, id);
      if (favourite == null) {
        break missingId;
      }

      id = R.id.imageCutSelection;
      AppCompatImageView imageCutSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageCutSelection == null) {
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

      id = R.id.recyclerAllergens;
      RecyclerView recyclerAllergens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllergens == null) {
        break missingId;
      }

      id = R.id.textCutSelection;
      AppCompatTextView textCutSelection = ViewBindings.findChildViewById(rootView, id);
      if (textCutSelection == null) {
        break missingId;
      }

      id = R.id.textName;
      AppCompatTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textOffer;
      AppCompatTextView textOffer = ViewBindings.findChildViewById(rootView, id);
      if (textOffer == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      AppCompatTextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
        break missingId;
      }

      id = R.id.textOldPriceUnit;
      AppCompatTextView textOldPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textOldPriceUnit == null) {
        break missingId;
      }

      id = R.id.textPrice;
      AppCompatTextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textPriceUnit;
      AppCompatTextView textPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (textPriceUnit == null) {
        break missingId;
      }

      id = R.id.textSellPackUnit;
      AppCompatTextView textSellPackUnit = ViewBindings.findChildViewById(rootView, id);
      if (textSellPackUnit == null) {
        break missingId;
      }

      id = R.id.viewCutSelection;
      ConstraintLayout viewCutSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewCutSelection == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; by this point all seventeen lookups have
      // returned non-null views.
      return new SponsoredProductItemBinding((ConstraintLayout) rootView, alertLimitExceeded,
          alertLimitExceededText, buttonProduct, itemLayout, favourite, imageCutSelection,
          imageProduct, ivShape, recyclerAllergens, textCutSelection, textName, textOffer,
          textOldPrice, textOldPriceUnit, textPrice, textPriceUnit, textSellPackUnit,
          viewCutSelection);
    }
    // For example, if only textOldPriceUnit is absent, the twelve lookups before it pass, id is
    // R.id.textOldPriceUnit, and the message ends in id/textOldPriceUnit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
