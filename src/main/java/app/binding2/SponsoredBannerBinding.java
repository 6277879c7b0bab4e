/*
 * Binds a sponsored block made of a banner card with a layout and an image, plus a product list
 * and its caption. bind takes an existing root and looks up the five required children by id. It
 * casts each one to its Material or AndroidX class and throws a NullPointerException naming the
 * first id that is not found. There is no inflate helper, so callers inflate the layout themselves
 * and pass its root in.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellarix.crfmobile.R;

public final class SponsoredBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bannerCard;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ShapeableImageView bannerImage;

  @NonNull
  public final RecyclerView sponsoredProductList;

  @NonNull
  public final TextView sponsoredProductText;

  private SponsoredBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView bannerCard, @NonNull ConstraintLayout bannerLayout,
      @NonNull ShapeableImageView bannerImage, @NonNull RecyclerView sponsoredProductList,
      @NonNull TextView sponsoredProductText) {
    this.rootView = rootView;
    this.bannerCard = bannerCard;
    this.bannerLayout = bannerLayout;
    this.bannerImage = bannerImage;
    this.sponsoredProductList = sponsoredProductList;
    this.sponsoredProductText = sponsoredProductText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SponsoredBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each id is written before its lookup so that, after a break, id names the view that failed;
    // if recyclerSponsoredProduct and txtSponsoredProduct are both missing, only the first is
    // reported.
    missingId: {
      id = R.id.cardBanner;
      MaterialCardView bannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bannerCard == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      // The cast to ShapeableImageView means a plain ImageView under imgBanner throws
      // ClassCastException instead of being stored.
      ShapeableImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.recyclerSponsoredProduct;
      RecyclerView sponsoredProductList = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredProductList == null) {
        break missingId;
      }

      id = R.id.txtSponsoredProduct;
      TextView sponsoredProductText = ViewBindings.findChildViewById(rootView, id);
      if (sponsoredProductText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children have been found.
      return new SponsoredBannerBinding((ConstraintLayout) rootView, bannerCard, bannerLayout,
          bannerImage, sponsoredProductList, sponsoredProductText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
