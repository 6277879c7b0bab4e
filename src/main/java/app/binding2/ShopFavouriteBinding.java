/*
 * Binds an existing shop-favourite row whose root is a ConstraintLayout to typed fields: a title,
 * two address lines, a distance, a logo and a star. bind finds the six children in a fixed order
 * and throws NullPointerException naming the first missing id. Otherwise it builds an instance
 * whose content field is the root itself. There is no inflate method, so the root must be inflated
 * elsewhere.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ShopFavouriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView shopFavouriteAddress;

  @NonNull
  public final TextView shopFavouriteAddress2;

  @NonNull
  public final TextView shopFavouriteDistance;

  /**
   * Not a child view: bind assigns rootView to it, so content and getRoot refer to the same
   * layout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView shopFavouriteLogo;

  @NonNull
  public final ImageView shopFavouriteStar;

  @NonNull
  public final TextView shopFavouriteTitle;

  private ShopFavouriteBinding(@NonNull ConstraintLayout root,
      @NonNull TextView shopFavouriteAddress, @NonNull TextView shopFavouriteAddress2,
      @NonNull TextView shopFavouriteDistance, @NonNull ConstraintLayout content,
      @NonNull ImageView shopFavouriteLogo, @NonNull ImageView shopFavouriteStar,
      @NonNull TextView shopFavouriteTitle) {
    this.root = root;
    this.shopFavouriteAddress = shopFavouriteAddress;
    this.shopFavouriteAddress2 = shopFavouriteAddress2;
    this.shopFavouriteDistance = shopFavouriteDistance;
    this.content = content;
    this.shopFavouriteLogo = shopFavouriteLogo;
    this.shopFavouriteStar = shopFavouriteStar;
    this.shopFavouriteTitle = shopFavouriteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShopFavouriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are snake_case and each field is the camelCase form; shop_favourite_address_2 maps to
      // shopFavouriteAddress2.
      id = R.id.shop_favourite_address;
      TextView shopFavouriteAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopFavouriteAddress == null) {
        break missingId;
      }

      id = R.id.shop_favourite_address_2;
      TextView shopFavouriteAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (shopFavouriteAddress2 == null) {
        break missingId;
      }

      id = R.id.shop_favourite_distance;
      TextView shopFavouriteDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopFavouriteDistance == null) {
        break missingId;
      }

      // The cast runs midway, so a root of the wrong type throws ClassCastException before the
      // logo, star and title are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.shop_favourite_logo;
      ImageView shopFavouriteLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopFavouriteLogo == null) {
        break missingId;
      }

      id = R.id.shop_favourite_star;
      ImageView shopFavouriteStar = ViewBindings.findChildViewById(rootView, id);
      if (shopFavouriteStar == null) {
        break missingId;
      }

      id = R.id.shop_favourite_title;
      TextView shopFavouriteTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopFavouriteTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The three TextView address and distance fields
      // share a type, so a swap would compile but show the wrong text.
      return new ShopFavouriteBinding((ConstraintLayout) rootView, shopFavouriteAddress,
          shopFavouriteAddress2, shopFavouriteDistance, content, shopFavouriteLogo,
          shopFavouriteStar, shopFavouriteTitle);
    }
    // The exception message carries the resource name of the id that was last tried, which is the
    // first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
