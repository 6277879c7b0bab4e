/*
 * Binds the dialog_shop_search_filters layout into six typed child fields under a ConstraintLayout
 * root: a recycler view, a button, two image views and two text views. inflate creates the tree
 * and passes its root to bind, and bind can also wrap a tree inflated elsewhere. An instance
 * exists only after all six lookups succeed, so no field is ever null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class DialogShopSearchFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shopSearchFilterClose;

  @NonNull
  public final Button shopSearchFilterDoneButton;

  @NonNull
  public final RecyclerView shopSearchFilterRecycler;

  @NonNull
  public final TextView shopSearchFilterRemoveAll;

  @NonNull
  public final ImageView shopSearchIconDialog;

  @NonNull
  public final TextView textView6;

  /**
   * Private, so instances come only from bind, after every view passed in has been checked against
   * null.
   */
  private DialogShopSearchFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shopSearchFilterClose, @NonNull Button shopSearchFilterDoneButton,
      @NonNull RecyclerView shopSearchFilterRecycler,
      @NonNull TextView shopSearchFilterRemoveAll, @NonNull ImageView shopSearchIconDialog,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.shopSearchFilterClose = shopSearchFilterClose;
    this.shopSearchFilterDoneButton = shopSearchFilterDoneButton;
    this.shopSearchFilterRecycler = shopSearchFilterRecycler;
    this.shopSearchFilterRemoveAll = shopSearchFilterRemoveAll;
    this.shopSearchIconDialog = shopSearchIconDialog;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root itself; the parent, if non-null,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_shop_search_filters, parent, false);
    // Attaching needs a non-null parent; the root is added before bind, so a missing child still
    // leaves it in the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopSearchFiltersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The first failed lookup breaks out here with id left at that view's ID, and the views after
    // it are not checked.
    missingId: {
      id = R.id.shop_search_filter_close;
      ImageView shopSearchFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchFilterClose == null) {
        break missingId;
      }

      id = R.id.shop_search_filter_done_button;
      Button shopSearchFilterDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchFilterDoneButton == null) {
        break missingId;
      }

      id = R.id.shop_search_filter_recycler;
      RecyclerView shopSearchFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchFilterRecycler == null) {
        break missingId;
      }

      id = R.id.shop_search_filter_remove_all;
      TextView shopSearchFilterRemoveAll = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchFilterRemoveAll == null) {
        break missingId;
      }

      id = R.id.shop_search_icon_dialog;
      ImageView shopSearchIconDialog = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchIconDialog == null) {
        break missingId;
      }

      // Lookup order follows the constructor parameters; with shop_search_filter_recycler and
      // textView6 both missing, only shop_search_filter_recycler is reported.
      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only after six non-null lookups; casting the root assumes the layout's top element
      // is a ConstraintLayout.
      return new DialogShopSearchFiltersBinding((ConstraintLayout) rootView, shopSearchFilterClose,
          shopSearchFilterDoneButton, shopSearchFilterRecycler, shopSearchFilterRemoveAll,
          shopSearchIconDialog, textView6);
    }
    // Converts the numeric ID to its package:type/entry name, so the thrown message identifies the
    // view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
