/*
 * Binds an already inflated shop info view. The binding holds the root ConstraintLayout and wraps
 * one required child in a nested OfflineListShortcutsBinding. There is no inflate method, so
 * callers must create the view themselves and pass it to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ShopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout customShopInfoBannerLayout;

  @NonNull
  public final OfflineListShortcutsBinding shopInfoBanner;

  private ShopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customShopInfoBannerLayout,
      @NonNull OfflineListShortcutsBinding shopInfoBanner) {
    this.rootView = rootView;
    this.customShopInfoBannerLayout = customShopInfoBannerLayout;
    this.shopInfoBanner = shopInfoBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as customShopInfoBannerLayout. Because the cast runs before the
      // lookup, a root of another class fails with ClassCastException before any child is
      // searched.
      ConstraintLayout customShopInfoBannerLayout = (ConstraintLayout) rootView;

      id = R.id.custom_shop_info_banner_layout;
      View shopInfoBanner = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoBanner == null) {
        break missingId;
      }
      // The child found under the custom_shop_info_banner_layout id is bound as a whole
      // sub-layout. Any exception thrown by that nested bind passes through here uncaught.
      OfflineListShortcutsBinding binding_shopInfoBanner = OfflineListShortcutsBinding.bind(shopInfoBanner);

      return new ShopInfoBinding((ConstraintLayout) rootView, customShopInfoBannerLayout,
          binding_shopInfoBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
