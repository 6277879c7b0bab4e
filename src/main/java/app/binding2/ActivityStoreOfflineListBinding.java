/*
 * Gives typed access to the views of the offline store list screen, built from
 * activity_store_offline_list. Inflation produces the view tree and passes it to bind, which looks
 * up each required child by ID in a fixed order. bind also turns the two included progress sheets
 * into their own ExtendedProgressBinding and CollapsedProgressBinding, then hands the results to
 * the private constructor. A missing child stops the lookups and raises an exception naming that
 * child's resource. Field names differ from the layout IDs; for example, arrow comes from imgArrow
 * and categoriesLinks from recyclerCategoriesLinks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ActivityStoreOfflineListBinding implements ViewBinding {
  /**
   * Root returned by getRoot; kept private because callers reach the whole tree through it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allProductsAddedList;

  @NonNull
  public final ConstraintLayout screenBar;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Both sheet fields hold nested bindings, so their inner views are reached through these
   * objects' own fields rather than by another lookup.
   */
  @NonNull
  public final ExtendedProgressBinding offlineListSheet;

  @NonNull
  public final CollapsedProgressBinding offlineListSheetCollapsed;

  @NonNull
  public final RecyclerView categoriesLinks;

  @NonNull
  public final RecyclerView offlineListCategoriesProducts;

  @NonNull
  public final AppCompatTextView advice;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Called only from bind once every lookup has succeeded. The argument order must match the call
   * there: two RecyclerView and two AppCompatTextView parameters sit side by side, and a swap
   * would still compile.
   */
  private ActivityStoreOfflineListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allProductsAddedList, @NonNull ConstraintLayout screenBar,
      @NonNull AppCompatImageView arrow, @NonNull ExtendedProgressBinding offlineListSheet,
      @NonNull CollapsedProgressBinding offlineListSheetCollapsed,
      @NonNull RecyclerView categoriesLinks, @NonNull RecyclerView offlineListCategoriesProducts,
      @NonNull AppCompatTextView advice, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.allProductsAddedList = allProductsAddedList;
    this.screenBar = screenBar;
    this.arrow = arrow;
    this.offlineListSheet = offlineListSheet;
    this.offlineListSheetCollapsed = offlineListSheetCollapsed;
    this.categoriesLinks = categoriesLinks;
    this.offlineListCategoriesProducts = offlineListCategoriesProducts;
    this.advice = advice;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreOfflineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreOfflineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps root as the layout's own top view, which
    // bind needs; attachToParent set to true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_store_offline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreOfflineListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was missing, and the
    // views after it are never searched.
    missingId: {
      id = R.id.clAllProductsAddedList;
      ConstraintLayout allProductsAddedList = ViewBindings.findChildViewById(rootView, id);
      if (allProductsAddedList == null) {
        break missingId;
      }

      id = R.id.clScreenBar;
      ConstraintLayout screenBar = ViewBindings.findChildViewById(rootView, id);
      if (screenBar == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.offlineListSheet;
      View offlineListSheet = ViewBindings.findChildViewById(rootView, id);
      if (offlineListSheet == null) {
        break missingId;
      }
      // Wraps the included sheet as soon as it is found; if offlineListSheetCollapsed turns out to
      // be missing afterwards, this binding is simply discarded.
      ExtendedProgressBinding binding_offlineListSheet = ExtendedProgressBinding.bind(offlineListSheet);

      id = R.id.offlineListSheetCollapsed;
      View offlineListSheetCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (offlineListSheetCollapsed == null) {
        break missingId;
      }
      CollapsedProgressBinding binding_offlineListSheetCollapsed = CollapsedProgressBinding.bind(offlineListSheetCollapsed);

      id = R.id.recyclerCategoriesLinks;
      RecyclerView categoriesLinks = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLinks == null) {
        break missingId;
      }

      id = R.id.recyclerOfflineListCategoriesProduct;
      RecyclerView offlineListCategoriesProducts = ViewBindings.findChildViewById(rootView, id);
      if (offlineListCategoriesProducts == null) {
        break missingId;
      }

      id = R.id.textAdvice;
      AppCompatTextView advice = ViewBindings.findChildViewById(rootView, id);
      if (advice == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new ActivityStoreOfflineListBinding((ConstraintLayout) rootView,
          allProductsAddedList, screenBar, arrow, binding_offlineListSheet,
          binding_offlineListSheetCollapsed, categoriesLinks, offlineListCategoriesProducts, advice,
          title);
    }
    // Converts the numeric ID into its package:type/name form so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
