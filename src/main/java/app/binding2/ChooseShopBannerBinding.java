/*
 * Binds the choose-shop banner layout: a ConstraintLayout root with a header view and a banner
 * view. inflate only builds the tree and delegates to bind. bind looks up both children in a fixed
 * order and fails on the first one that is absent. The holder it returns keeps final references to
 * the root and both children.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.banner.BannerComponent;
import com.vellarix.crfmobile.store.component.NoLocationHeaderComponentView;

public final class ChooseShopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoLocationHeaderComponentView noLocationHeader;

  @NonNull
  public final BannerComponent banner;

  private ChooseShopBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoLocationHeaderComponentView noLocationHeader, @NonNull BannerComponent banner) {
    this.rootView = rootView;
    this.noLocationHeader = noLocationHeader;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseShopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent can supply layout params, then attaches by hand; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.custom_choose_shop_banner_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseShopBannerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with its id when the view is missing.
    int id;
    // The header is checked before the banner, so if both are missing the error names the header's
    // id, not the banner's.
    missingId: {
      id = R.id.custom_choose_shop_banner_geo_layout;
      NoLocationHeaderComponentView noLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (noLocationHeader == null) {
        break missingId;
      }

      id = R.id.custom_choose_shop_banner_layout;
      BannerComponent banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException instead
      // of the missing-view error if the root has another type.
      return new ChooseShopBannerBinding((ConstraintLayout) rootView, noLocationHeader, banner);
    }
    // id still holds the lookup that failed, which gives the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
