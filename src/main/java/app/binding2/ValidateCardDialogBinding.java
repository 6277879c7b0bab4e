/*
 * Gives typed access to the children of an inflated card-validation dialog: a close image, two
 * text views and yes and no buttons. Either inflate overload produces the view tree and passes its
 * root to bind. bind looks up the five children in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException that names the first absent id.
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

public final class ValidateCardDialogBinding implements ViewBinding {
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

  private ValidateCardDialogBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With a null parent, the layout_ attributes on the layout's root element are not turned into
   * LayoutParams. The caller must add the returned root wherever it is shown.
   */
  @NonNull
  public static ValidateCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValidateCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false because inflate would otherwise return the parent, and bind needs
    // the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_validate_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValidateCardDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-argument order, and id is updated before each search. If the no
    // button is absent, the exception names R.id.shop_detail_no_button, even though the close
    // image and the new-favourite text were already found.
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

      // A root that is not a ConstraintLayout fails with ClassCastException only here, after all
      // five children were found.
      return new ValidateCardDialogBinding((ConstraintLayout) rootView, shopDetailDialogClose,
          shopDetailNewFavourite, shopDetailNoButton, shopDetailPreviousFavourite,
          shopDetailYesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
