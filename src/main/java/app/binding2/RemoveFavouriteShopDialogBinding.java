/*
 * Wraps the dialog_remove_favourite_shop layout: a ConstraintLayout root with five required child
 * views, namely a close image, two text views and two buttons. The inflate overloads build the
 * tree and pass it to bind, or bind can be called on an existing tree. bind looks up the five ids
 * in order and throws a NullPointerException naming the first one it cannot find. Otherwise it
 * builds the binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class RemoveFavouriteShopDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shopDetailDialogClose;

  @NonNull
  public final TextView shopDetailNewFavourite;

  @NonNull
  public final Button shopDetailNoButton;

  @NonNull
  public final TextView shopDetailPreviousFavourite;

  @NonNull
  public final Button shopDetailYesButton;

  private RemoveFavouriteShopDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shopDetailDialogClose, @NonNull TextView shopDetailNewFavourite,
      @NonNull Button shopDetailNoButton, @NonNull TextView shopDetailPreviousFavourite,
      @NonNull Button shopDetailYesButton) {
    this.rootView = rootView;
    this.shopDetailDialogClose = shopDetailDialogClose;
    this.shopDetailNewFavourite = shopDetailNewFavourite;
    this.shopDetailNoButton = shopDetailNoButton;
    this.shopDetailPreviousFavourite = shopDetailPreviousFavourite;
    this.shopDetailYesButton = shopDetailYesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoveFavouriteShopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoveFavouriteShopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root rather than the parent is what bind receives.
    View root = inflater.inflate(R.layout.dialog_remove_favourite_shop, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoveFavouriteShopDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // A null from any lookup breaks out of this block to the throw; id then still holds that
    // lookup's id.
    missingId: {
      id = R.id.shop_detail_dialog_close;
      ImageView shopDetailDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailDialogClose == null) {
        break missingId;
      }

      id = R.id.shop_detail_new_favourite;
      TextView shopDetailNewFavourite = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailNewFavourite == null) {
        break missingId;
      }

      id = R.id.shop_detail_no_button;
      Button shopDetailNoButton = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailNoButton == null) {
        break missingId;
      }

      id = R.id.shop_detail_previous_favourite;
      TextView shopDetailPreviousFavourite = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailPreviousFavourite == null) {
        break missingId;
      }

      id = R.id.shop_detail_yes_button;
      Button shopDetailYesButton = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailYesButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new RemoveFavouriteShopDialogBinding((ConstraintLayout) rootView, shopDetailDialogClose,
          shopDetailNewFavourite, shopDetailNoButton, shopDetailPreviousFavourite,
          shopDetailYesButton);
    }
    // Example: with shop_detail_no_button missing, the first two lookups succeed and the message
    // names shop_detail_no_button's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
