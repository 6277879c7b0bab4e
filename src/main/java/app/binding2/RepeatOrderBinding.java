/*
 * Binds a ConstraintLayout screen layout with nineteen required child views, exposed through
 * twenty public fields; the twentieth, rootCopy, is the root again. inflate creates the tree from
 * the layout resource and passes it to bind. bind looks up each child in a fixed sequence and
 * either builds the binding through the private constructor or throws naming the first id it could
 * not find. The children include cards and texts for adding all items, separate image and text
 * sets for empty and error states, a product list, a buy button and two custom finder components.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.AllergensComponent;
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;

public final class RepeatOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBuy;

  @NonNull
  public final CardView cardAddAllBottom;

  @NonNull
  public final CardView cardAddAllTop;

  /**
   * Unlike the other children, this container's id uses underscores (error_list) while the field
   * is camel case; renaming the id in the layout means changing the constant in bind too.
   */
  @NonNull
  public final ConstraintLayout errorList;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so one call can show or hide a whole set of views.
   */
  @NonNull
  public final Group groupEmptyList;

  @NonNull
  public final Group groupFilledList;

  @NonNull
  public final AppCompatImageView imageEmptyList;

  @NonNull
  public final AppCompatImageView imageErrorList;

  @NonNull
  public final RecyclerView recyclerCategoriesProduct;

  /**
   * Same object as rootView, exposed publicly because rootView is private; it is filled by a cast,
   * not a lookup.
   */
  @NonNull
  public final ConstraintLayout rootCopy;

  @NonNull
  public final AppCompatTextView textAddAllBottom;

  @NonNull
  public final AppCompatTextView textAddAllTop;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textDescriptionEmptyList;

  @NonNull
  public final AppCompatTextView textProducts;

  @NonNull
  public final AppCompatTextView textTitleEmptyList;

  @NonNull
  public final AppCompatTextView textTitleErrorList;

  @NonNull
  public final AppCompatTextView textViewAll;

  @NonNull
  public final AllergensComponent viewAllergens;

  @NonNull
  public final CutSelectionComponent viewTypeOfCuts;

  /**
   * Arguments follow the field order. Many share the AppCompatTextView type, so a swapped pair
   * would still compile but wire texts to the wrong fields; keep this list and the call in bind
   * aligned.
   */
  private RepeatOrderBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonBuy,
      @NonNull CardView cardAddAllBottom, @NonNull CardView cardAddAllTop,
      @NonNull ConstraintLayout errorList, @NonNull Group groupEmptyList,
      @NonNull Group groupFilledList, @NonNull AppCompatImageView imageEmptyList,
      @NonNull AppCompatImageView imageErrorList, @NonNull RecyclerView recyclerCategoriesProduct,
      @NonNull ConstraintLayout rootCopy, @NonNull AppCompatTextView textAddAllBottom,
      @NonNull AppCompatTextView textAddAllTop, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatTextView textDescriptionEmptyList, @NonNull AppCompatTextView textProducts,
      @NonNull AppCompatTextView textTitleEmptyList, @NonNull AppCompatTextView textTitleErrorList,
      @NonNull AppCompatTextView textViewAll, @NonNull AllergensComponent viewAllergens,
      @NonNull CutSelectionComponent viewTypeOfCuts) {
    this.rootView = rootView;
    this.buttonBuy = buttonBuy;
    this.cardAddAllBottom = cardAddAllBottom;
    this.cardAddAllTop = cardAddAllTop;
    this.errorList = errorList;
    this.groupEmptyList = groupEmptyList;
    this.groupFilledList = groupFilledList;
    this.imageEmptyList = imageEmptyList;
    this.imageErrorList = imageErrorList;
    this.recyclerCategoriesProduct = recyclerCategoriesProduct;
    this.rootCopy = rootCopy;
    this.textAddAllBottom = textAddAllBottom;
    this.textAddAllTop = textAddAllTop;
    this.textDate = textDate;
    this.textDescriptionEmptyList = textDescriptionEmptyList;
    this.textProducts = textProducts;
    this.textTitleEmptyList = textTitleEmptyList;
    this.textTitleErrorList = textTitleErrorList;
    this.textViewAll = textViewAll;
    this.viewAllergens = viewAllergens;
    this.viewTypeOfCuts = viewTypeOfCuts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_repeat_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatOrderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    missingId: {
      // Each lookup follows the same pattern: assign id, search, break on null. The failure
      // message therefore names the view whose lookup failed; with eighteen lookups passing and
      // viewTypeOfCuts absent, the message ends in id/viewTypeOfCuts.
      id = R.id.buttonBuy;
      Button buttonBuy = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuy == null) {
        break missingId;
      }

      id = R.id.cardAddAllBottom;
      CardView cardAddAllBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardAddAllBottom == null) {
        break missingId;
      }

      id = R.id.cardAddAllTop;
      CardView cardAddAllTop = ViewBindings.findChildViewById(rootView, id);
      if (cardAddAllTop == null) {
        break missingId;
      }

      id = R.id.error_list;
      ConstraintLayout errorList = ViewBindings.findChildViewById(rootView, id);
      if (errorList == null) {
        break missingId;
      }

      id = R.id.groupEmptyList;
      Group groupEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (groupEmptyList == null) {
        break missingId;
      }

      id = R.id.groupFilledList;
      Group groupFilledList = ViewBindings.findChildViewById(rootView, id);
      if (groupFilledList == null) {
        break missingId;
      }

      id = R.id.imageEmptyList;
      AppCompatImageView imageEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyList == null) {
        break missingId;
      }

      id = R.id.imageErrorList;
      AppCompatImageView imageErrorList = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorList == null) {
        break missingId;
      }

      id = R.id.recyclerCategoriesProduct;
      RecyclerView recyclerCategoriesProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriesProduct == null) {
        break missingId;
      }

      // The root cast sits between the list lookup and the text lookups. A wrong root type
      // therefore raises ClassCastException only after the first nine children are found, while
      // any earlier missing child still yields the NullPointerException.
      ConstraintLayout rootCopy = (ConstraintLayout) rootView;

      id = R.id.textAddAllBottom;
      AppCompatTextView textAddAllBottom = ViewBindings.findChildViewById(rootView, id);
      if (textAddAllBottom == null) {
        break missingId;
      }

      id = R.id.textAddAllTop;
      AppCompatTextView textAddAllTop = ViewBindings.findChildViewById(rootView, id);
      if (textAddAllTop == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDescriptionEmptyList;
      AppCompatTextView textDescriptionEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionEmptyList == null) {
        break missingId;
      }

      id = R.id.textProducts;
      AppCompatTextView textProducts = ViewBindings.findChildViewById(rootView, id);
      if (textProducts == null) {
        break missingId;
      }

      id = R.id.textTitleEmptyList;
      AppCompatTextView textTitleEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEmptyList == null) {
        break missingId;
      }

      id = R.id.textTitleErrorList;
      AppCompatTextView textTitleErrorList = ViewBindings.findChildViewById(rootView, id);
      if (textTitleErrorList == null) {
        break missingId;
      }

      id = R.id.textViewAll;
      AppCompatTextView textViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewAll == null) {
        break missingId;
      }

      // The last two lookups return custom finder components. The generic result is assigned to
      // their types, so a view with this id of another class fails with ClassCastException here
      // rather than at use.
      id = R.id.viewAllergens;
      AllergensComponent viewAllergens = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergens == null) {
        break missingId;
      }

      id = R.id.viewTypeOfCuts;
      CutSelectionComponent viewTypeOfCuts = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeOfCuts == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the second cast of rootView repeats the
      // one above and cannot fail if that one passed.
      return new RepeatOrderBinding((ConstraintLayout) rootView, buttonBuy, cardAddAllBottom,
          cardAddAllTop, errorList, groupEmptyList, groupFilledList, imageEmptyList,
          imageErrorList, recyclerCategoriesProduct, rootCopy, textAddAllBottom, textAddAllTop,
          textDate, textDescriptionEmptyList, textProducts, textTitleEmptyList, textTitleErrorList,
          textViewAll, viewAllergens, viewTypeOfCuts);
    }
    // getResourceName turns the stored int back into a package:type/entry string, so the error
    // reads by resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
