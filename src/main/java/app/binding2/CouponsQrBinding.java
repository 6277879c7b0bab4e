/*
 * Binds the coupons QR screen, rooted at a ScrollView, to six required children: a custom grid,
 * two images and three text views. bind resolves each child by id beneath the root and fails fast
 * with a NullPointerException that names the first id it cannot find. The inflate overloads
 * inflate the layout resource and hand the result to bind. Callers therefore get either a complete
 * binding or an exception, never a partly filled one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.gridview.CustomGridView;

/**
 * Instances come only from bind, through the private constructor, so every public field is set
 * once and is non-null.
 */
public final class CouponsQrBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomGridView couponsClubGrid;

  @NonNull
  public final ImageView couponsClubQrImage;

  @NonNull
  public final ImageView couponsClubQrShopImage;

  @NonNull
  public final TextView couponsClubQrShopName;

  @NonNull
  public final TextView couponsNewTitle;

  @NonNull
  public final TextView qrDiscountsApplied;

  private CouponsQrBinding(@NonNull ScrollView rootView,
      @NonNull CustomGridView couponsClubGrid, @NonNull ImageView couponsClubQrImage,
      @NonNull ImageView couponsClubQrShopImage, @NonNull TextView couponsClubQrShopName,
      @NonNull TextView couponsNewTitle, @NonNull TextView qrDiscountsApplied) {
    this.rootView = rootView;
    this.couponsClubGrid = couponsClubGrid;
    this.couponsClubQrImage = couponsClubQrImage;
    this.couponsClubQrShopImage = couponsClubQrShopImage;
    this.couponsClubQrShopName = couponsClubQrShopName;
    this.couponsNewTitle = couponsNewTitle;
    this.qrDiscountsApplied = qrDiscountsApplied;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsQrBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the exception below.
    int id;
    // The six ids are checked in a fixed order, and id is overwritten before each lookup. The
    // exception therefore reports the earliest missing id even when later ones are missing too.
    // Example: with coupons_new_title and qr_discounts_applied both absent, the message names
    // coupons_new_title.
    missingId: {
      id = R.id.coupons_club_grid;
      CustomGridView couponsClubGrid = ViewBindings.findChildViewById(rootView, id);
      if (couponsClubGrid == null) {
        break missingId;
      }

      id = R.id.coupons_club_qr_image;
      ImageView couponsClubQrImage = ViewBindings.findChildViewById(rootView, id);
      if (couponsClubQrImage == null) {
        break missingId;
      }

      id = R.id.coupons_club_qr_shop_iamge;
      ImageView couponsClubQrShopImage = ViewBindings.findChildViewById(rootView, id);
      if (couponsClubQrShopImage == null) {
        break missingId;
      }

      id = R.id.coupons_club_qr_shop_name;
      TextView couponsClubQrShopName = ViewBindings.findChildViewById(rootView, id);
      if (couponsClubQrShopName == null) {
        break missingId;
      }

      id = R.id.coupons_new_title;
      TextView couponsNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponsNewTitle == null) {
        break missingId;
      }

      id = R.id.qr_discounts_applied;
      TextView qrDiscountsApplied = ViewBindings.findChildViewById(rootView, id);
      if (qrDiscountsApplied == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException, but only after
      // all six lookups have succeeded.
      return new CouponsQrBinding((ScrollView) rootView, couponsClubGrid, couponsClubQrImage,
          couponsClubQrShopImage, couponsClubQrShopName, couponsNewTitle, qrDiscountsApplied);
    }
    // getResourceName turns the integer id into a package:type/name string. It throws
    // Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CouponsQrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no parent to resolve against and
    // are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupons_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
