/*
 * Wraps a shop advertising layout whose root is a ConstraintLayout holding two RecyclerViews and a
 * title TextView, and exposes those views as final fields. bind looks up the three IDs in order
 * and throws an exception naming the first missing one; otherwise it builds the instance around
 * the cast root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ShopAdvertisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView shopAdvertisingBannerList;

  @NonNull
  public final TextView shopAdvertisingTitle;

  private ShopAdvertisingBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull RecyclerView shopAdvertisingBannerList, @NonNull TextView shopAdvertisingTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.shopAdvertisingBannerList = shopAdvertisingBannerList;
    this.shopAdvertisingTitle = shopAdvertisingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopAdvertisingBinding bind(@NonNull View view) {
    // Stays set to the last ID searched, so the throw names the first of recycler,
    // shop_advertising_banner_list and shop_advertising_title that was not found. For example, if
    // only the title is missing, the message ends in id/shop_advertising_title.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(view, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shop_advertising_banner_list;
      RecyclerView shopAdvertisingBannerList = ViewBindings.findChildViewById(view, id);
      if (shopAdvertisingBannerList == null) {
        break missingId;
      }

      id = R.id.shop_advertising_title;
      TextView shopAdvertisingTitle = ViewBindings.findChildViewById(view, id);
      if (shopAdvertisingTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires the bound view itself to
      // be a ConstraintLayout.
      return new ShopAdvertisingBinding((ConstraintLayout) view, recycler,
          shopAdvertisingBannerList, shopAdvertisingTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
