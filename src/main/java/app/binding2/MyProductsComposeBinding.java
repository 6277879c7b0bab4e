/*
 * Gives typed access to the views of the fragment_my_products_compose layout, which mixes classic
 * views, a ComposeView and two app components. inflate builds the tree, attaches it to the parent
 * if asked and passes its root to bind. bind finds sixteen children by id in a fixed order, uses
 * the root itself as contentLayout, and hands all of them to the private constructor. The first
 * child not found stops binding with a NullPointerException that names its id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.finder.view.AllergensComponent;
import com.vellarix.crfmobile.finder.view.CutSelectionComponent;

public final class MyProductsComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardAddAllBottom;

  @NonNull
  public final ConstraintLayout containAddAll;

  /**
   * Not looked up by id: bind stores the root itself here, so contentLayout and getRoot return the
   * same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout errorList;

  /**
   * A ConstraintLayout Group is still a View with an id, so it is found like the others. Setting
   * its visibility applies to the views the layout lists as its members.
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
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ComposeView offersComposeView;

  @NonNull
  public final RecyclerView recyclerChildCategories;

  @NonNull
  public final AppCompatTextView textAddAllBottom;

  @NonNull
  public final AppCompatTextView textDescriptionEmptyList;

  @NonNull
  public final AppCompatTextView textTitleEmptyList;

  @NonNull
  public final AppCompatTextView textTitleErrorList;

  @NonNull
  public final AllergensComponent viewAllergens;

  @NonNull
  public final CutSelectionComponent viewTypeOfCuts;

  /**
   * The parameter order differs from the field order: errorList, the groups and the images come
   * before contentLayout. bind passes arguments in this order, and since several parameters share
   * a type, a mismatch would still compile and swap views.
   */
  private MyProductsComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardAddAllBottom, @NonNull ConstraintLayout containAddAll,
      @NonNull ConstraintLayout errorList, @NonNull Group groupEmptyList,
      @NonNull Group groupFilledList, @NonNull AppCompatImageView imageEmptyList,
      @NonNull AppCompatImageView imageErrorList,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull ComposeView offersComposeView, @NonNull RecyclerView recyclerChildCategories,
      @NonNull AppCompatTextView textAddAllBottom,
      @NonNull AppCompatTextView textDescriptionEmptyList,
      @NonNull AppCompatTextView textTitleEmptyList, @NonNull AppCompatTextView textTitleErrorList,
      @NonNull AllergensComponent viewAllergens, @NonNull CutSelectionComponent viewTypeOfCuts) {
    this.rootView = rootView;
    this.cardAddAllBottom = cardAddAllBottom;
    this.containAddAll = containAddAll;
    this.errorList = errorList;
    this.groupEmptyList = groupEmptyList;
    this.groupFilledList = groupFilledList;
    this.imageEmptyList = imageEmptyList;
    this.imageErrorList = imageErrorList;
    this.contentLayout = contentLayout;
    this.nestedScrollView = nestedScrollView;
    this.offersComposeView = offersComposeView;
    this.recyclerChildCategories = recyclerChildCategories;
    this.textAddAllBottom = textAddAllBottom;
    this.textDescriptionEmptyList = textDescriptionEmptyList;
    this.textTitleEmptyList = textTitleEmptyList;
    this.textTitleErrorList = textTitleErrorList;
    this.viewAllergens = viewAllergens;
    this.viewTypeOfCuts = viewTypeOfCuts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only this three-argument form, so a caller without a container passes null
   * and false.
   */
  @NonNull
  public static MyProductsComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the layout root and not the
    // parent. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_my_products_compose, parent, false);
    // A true flag needs a non-null parent, since parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProductsComposeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // A failed lookup breaks out to the error path after the block, and success returns from
    // inside it.
    missingId: {
      id = R.id.cardAddAllBottom;
      CardView cardAddAllBottom = ViewBindings.findChildViewById(rootView, id);
      if (cardAddAllBottom == null) {
        break missingId;
      }

      id = R.id.containAddAll;
      ConstraintLayout containAddAll = ViewBindings.findChildViewById(rootView, id);
      if (containAddAll == null) {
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

      // This cast happens partway through, after seven lookups and with id still set to
      // imageErrorList. A root that is not a ConstraintLayout throws ClassCastException here and
      // never reaches the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.offersComposeView;
      // bind sets no composable content on it and only stores the reference.
      ComposeView offersComposeView = ViewBindings.findChildViewById(rootView, id);
      if (offersComposeView == null) {
        break missingId;
      }

      id = R.id.recyclerChildCategories;
      RecyclerView recyclerChildCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChildCategories == null) {
        break missingId;
      }

      id = R.id.textAddAllBottom;
      AppCompatTextView textAddAllBottom = ViewBindings.findChildViewById(rootView, id);
      if (textAddAllBottom == null) {
        break missingId;
      }

      id = R.id.textDescriptionEmptyList;
      AppCompatTextView textDescriptionEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionEmptyList == null) {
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

      id = R.id.viewAllergens;
      // The assignment casts the generic result to these app component types, so the layout must
      // use these classes for these ids, or binding throws ClassCastException.
      AllergensComponent viewAllergens = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergens == null) {
        break missingId;
      }

      id = R.id.viewTypeOfCuts;
      CutSelectionComponent viewTypeOfCuts = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeOfCuts == null) {
        break missingId;
      }

      // This repeats the cast already stored in contentLayout, so both constructor arguments are
      // the same object.
      return new MyProductsComposeBinding((ConstraintLayout) rootView, cardAddAllBottom,
          containAddAll, errorList, groupEmptyList, groupFilledList, imageEmptyList, imageErrorList,
          contentLayout, nestedScrollView, offersComposeView, recyclerChildCategories,
          textAddAllBottom, textDescriptionEmptyList, textTitleEmptyList, textTitleErrorList,
          viewAllergens, viewTypeOfCuts);
    }
    // id holds the last lookup tried. For example, if viewAllergens is absent, the message ends in
    // :id/viewAllergens and viewTypeOfCuts is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
