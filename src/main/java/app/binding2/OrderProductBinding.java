/*
 * Resolves the views of the item_order_product layout into typed, non-null fields, so callers can
 * update the row without searching the view tree again. Control runs from inflate to bind to the
 * private constructor. inflate creates the view tree, bind looks up twenty-five children by id,
 * and the constructor only stores them. If any child is absent, bind throws instead of returning a
 * partial object, so every field of a built instance refers to a real view. The fields are final
 * and are never reassigned after construction.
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

public final class OrderProductBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; it is the same object
   * that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView alertLimitExceeded;

  @NonNull
  public final TextView alertLimitExceededText;

  @NonNull
  public final CustomButtonAddCart buttonAdd;

  @NonNull
  public final TextView deletedProductTitle;

  @NonNull
  public final AppCompatImageView imageDelete;

  @NonNull
  public final AppCompatImageView imageFavourite;

  @NonNull
  public final AppCompatImageView imageProduct;

  @NonNull
  public final ImageView ivCutSelectionImage;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final TextView reAdd;

  @NonNull
  public final ConstraintLayout reAddLayout;

  @NonNull
  public final RecyclerView recyclerAllergens;

  @NonNull
  public final TextView textCutSelection;

  @NonNull
  public final TextView textDeletedInfo;

  @NonNull
  public final AppCompatTextView textName;

  @NonNull
  public final AppCompatTextView textPrice;

  @NonNull
  public final AppCompatTextView textPromotion;

  @NonNull
  public final AppCompatTextView textUnitPrice;

  @NonNull
  public final TextView tvProductDescription;

  @NonNull
  public final AppCompatTextView tvSellPackUnits;

  @NonNull
  public final TextView tvShowLook;

  @NonNull
  public final ConstraintLayout viewCutSelection;

  @NonNull
  public final ConstraintLayout viewMain;

  @NonNull
  public final ConstraintLayout viewRemoved;

  /**
   * Typed as plain View, so any view class may carry this id, and callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View viewTop;

  /**
   * Only stores references; all lookups and checks happen in bind, the only place in the class
   * that calls this private constructor.
   */
  private OrderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView alertLimitExceeded, @NonNull TextView alertLimitExceededText,
      @NonNull CustomButtonAddCart buttonAdd, @NonNull TextView deletedProductTitle,
      @NonNull AppCompatImageView imageDelete, @NonNull AppCompatImageView imageFavourite,
      @NonNull AppCompatImageView imageProduct, @NonNull ImageView ivCutSelectionImage,
      @NonNull ImageView ivShape, @NonNull TextView reAdd, @NonNull ConstraintLayout reAddLayout,
      @NonNull RecyclerView recyclerAllergens, @NonNull TextView textCutSelection,
      @NonNull TextView textDeletedInfo, @NonNull AppCompatTextView textName,
      @NonNull AppCompatTextView textPrice, @NonNull AppCompatTextView textPromotion,
      @NonNull AppCompatTextView textUnitPrice, @NonNull TextView tvProductDescription,
      @NonNull AppCompatTextView tvSellPackUnits, @NonNull TextView tvShowLook,
      @NonNull ConstraintLayout viewCutSelection, @NonNull ConstraintLayout viewMain,
      @NonNull ConstraintLayout viewRemoved, @NonNull View viewTop) {
    this.rootView = rootView;
    this.alertLimitExceeded = alertLimitExceeded;
    this.alertLimitExceededText = alertLimitExceededText;
    this.buttonAdd = buttonAdd;
    this.deletedProductTitle = deletedProductTitle;
    this.imageDelete = imageDelete;
    this.imageFavourite = imageFavourite;
    this.imageProduct = imageProduct;
    this.ivCutSelectionImage = ivCutSelectionImage;
    this.ivShape = ivShape;
    this.reAdd = reAdd;
    this.reAddLayout = reAddLayout;
    this.recyclerAllergens = recyclerAllergens;
    this.textCutSelection = textCutSelection;
    this.textDeletedInfo = textDeletedInfo;
    this.textName = textName;
    this.textPrice = textPrice;
    this.textPromotion = textPromotion;
    this.textUnitPrice = textUnitPrice;
    this.tvProductDescription = tvProductDescription;
    this.tvSellPackUnits = tvSellPackUnits;
    this.tvShowLook = tvShowLook;
    this.viewCutSelection = viewCutSelection;
    this.viewMain = viewMain;
    this.viewRemoved = viewRemoved;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container; the caller must add
    // getRoot to a ViewGroup itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // while still returning the layout root; with true it would return parent, and bind would
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, from inflate or elsewhere, as long as its root is a
   * ConstraintLayout and it contains every required id.
   */
  @NonNull
  public static OrderProductBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // The labelled block replaces twenty-five nested ifs: any failed lookup breaks to the code
    // after the block, and only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in field order, so when several views are missing, the exception names the
      // first one in this sequence, for example alertLimitExceeded before buttonAdd.
      id = R.id.alertLimitExceeded;
      // findChildViewById searches below rootView, not rootView itself. Its generic result is cast
      // to the declared type, so a view of another class under this id fails with
      // ClassCastException rather than with the missing-view message.
      CardView alertLimitExceeded = ViewBindings.findChildViewById(rootView, id);
      if (alertLimitExceeded == null) {
        break missingId;
      }

      id = R.id.alertLimitExceededText;
      TextView alertLimitExceededText = ViewBindings.findChildViewById(rootView, id);
      if (alertLimitExceededText == null) {
        break missingId;
      }

      id = R.id.buttonAdd;
      // The lookup only requires the view at this id to be a CustomButtonAddCart or a subclass of
      // it.
      CustomButtonAddCart buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.deleted_product_title;
      TextView deletedProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (deletedProductTitle == null) {
        break missingId;
      }

      id = R.id.imageDelete;
      AppCompatImageView imageDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.imageFavourite;
      AppCompatImageView imageFavourite = ViewBindings.findChildViewById(rootView, id);
      if (imageFavourite == null) {
        break missingId;
      }

      id = R.id.imageProduct;
      AppCompatImageView imageProduct = ViewBindings.findChildViewById(rootView, id);
      if (imageProduct == null) {
        break missingId;
      }

      id = R.id.iv_cut_selection_image;
      ImageView ivCutSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCutSelectionImage == null) {
        break missingId;
      }

      id = R.id.ivShape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.reAdd;
      TextView reAdd = ViewBindings.findChildViewById(rootView, id);
      if (reAdd == null) {
        break missingId;
      }

      id = R.id.reAddLayout;
      ConstraintLayout reAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (reAddLayout == null) {
        break missingId;
      }

      id = R.id.recyclerAllergens;
      // Only the RecyclerView itself is bound here; nothing in this class sets its adapter or
      // layout manager.
      RecyclerView recyclerAllergens = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllergens == null) {
        break missingId;
      }

      id = R.id.textCutSelection;
      TextView textCutSelection = ViewBindings.findChildViewById(rootView, id);
      if (textCutSelection == null) {
        break missingId;
      }

      id = R.id.textDeletedInfo;
      TextView textDeletedInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeletedInfo == null) {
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

      id = R.id.textPromotion;
      AppCompatTextView textPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textPromotion == null) {
        break missingId;
      }

      id = R.id.textUnitPrice;
      AppCompatTextView textUnitPrice = ViewBindings.findChildViewById(rootView, id);
      if (textUnitPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_description;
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

      id = R.id.viewCutSelection;
      ConstraintLayout viewCutSelection = ViewBindings.findChildViewById(rootView, id);
      if (viewCutSelection == null) {
        break missingId;
      }

      id = R.id.viewMain;
      ConstraintLayout viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      id = R.id.viewRemoved;
      ConstraintLayout viewRemoved = ViewBindings.findChildViewById(rootView, id);
      if (viewRemoved == null) {
        break missingId;
      }

      id = R.id.viewTop;
      // This is the last required lookup; once it succeeds, control falls through to the return
      // and id is no longer read.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already passed.
      return new OrderProductBinding((ConstraintLayout) rootView, alertLimitExceeded,
          alertLimitExceededText, buttonAdd, deletedProductTitle, imageDelete, imageFavourite,
          imageProduct, ivCutSelectionImage, ivShape, reAdd, reAddLayout, recyclerAllergens,
          textCutSelection, textDeletedInfo, textName, textPrice, textPromotion, textUnitPrice,
          tvProductDescription, tvSellPackUnits, tvShowLook, viewCutSelection, viewMain,
          viewRemoved, viewTop);
    }
    // Reached only by a break, so id holds the id whose lookup just returned null. For example, a
    // missing viewTop yields a message ending in id/viewTop.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind for every value it
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
