/*
 * Wraps the coupon screen layout so callers reach each child view through a typed field instead of
 * repeated lookups. A caller either inflates the layout through inflate, which passes the new root
 * on to bind, or hands an already inflated root straight to bind. bind looks up every required
 * child by resource ID in a fixed order and builds the object only after each lookup has returned
 * a view, so every public field is non-null for the life of the instance. If a child is absent, it
 * throws an exception naming the first ID that failed.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.choose_shop.view.ChooseShopView;
import com.vellarix.crfmobile.custom.banner.BannerComponent;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class CouponBinding implements ViewBinding {
  /**
   * Layout root given to bind. bind casts it to ConstraintLayout, so a root of any other class
   * fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addNewCouponEmpty;

  @NonNull
  public final ConstraintLayout buttonsContainer;

  @NonNull
  public final BannerComponent couponBannerLayout;

  @NonNull
  public final TextView couponNotAvailableGreeting;

  @NonNull
  public final CTAComponent couponsButton;

  @NonNull
  public final ConstraintLayout couponsButtonLayout;

  @NonNull
  public final TextView couponsLastUpdate;

  @NonNull
  public final ConstraintLayout couponsLayout;

  @NonNull
  public final RecyclerView couponsList;

  @NonNull
  public final ConstraintLayout couponsListLayout;

  @NonNull
  public final ImageView couponsNotAvailablesImage;

  @NonNull
  public final ConstraintLayout couponsNotAvailablesLayout;

  @NonNull
  public final TextView couponsNotAvailablesText;

  @NonNull
  public final ChooseShopView couponsNotFavouriteMallLayout;

  @NonNull
  public final NestedScrollView couponsScroll;

  @NonNull
  public final SwitchCompat couponsSelectallCheck;

  @NonNull
  public final ConstraintLayout couponsSelectallLayout;

  @NonNull
  public final TextView couponsSelectallText;

  @NonNull
  public final ConstraintLayout infoDiscountCouponsEmpty;

  @NonNull
  public final TextView infoDiscountCouponsTextEmpty;

  @NonNull
  public final TextView textView14;

  /**
   * This is the same object as rootView, not a separate child. bind fills it by casting the root
   * rather than by an ID lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout couponsContainer;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the base View API. bind
   * finds it under the ID header_view, whose spelling differs from the field name.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final View selectionInfo;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there. The constructor itself only stores references and validates nothing.
   */
  private CouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addNewCouponEmpty, @NonNull ConstraintLayout buttonsContainer,
      @NonNull BannerComponent couponBannerLayout, @NonNull TextView couponNotAvailableGreeting,
      @NonNull CTAComponent couponsButton, @NonNull ConstraintLayout couponsButtonLayout,
      @NonNull TextView couponsLastUpdate, @NonNull ConstraintLayout couponsLayout,
      @NonNull RecyclerView couponsList, @NonNull ConstraintLayout couponsListLayout,
      @NonNull ImageView couponsNotAvailablesImage,
      @NonNull ConstraintLayout couponsNotAvailablesLayout,
      @NonNull TextView couponsNotAvailablesText,
      @NonNull ChooseShopView couponsNotFavouriteMallLayout, @NonNull NestedScrollView couponsScroll,
      @NonNull SwitchCompat couponsSelectallCheck, @NonNull ConstraintLayout couponsSelectallLayout,
      @NonNull TextView couponsSelectallText, @NonNull ConstraintLayout infoDiscountCouponsEmpty,
      @NonNull TextView infoDiscountCouponsTextEmpty, @NonNull TextView textView14,
      @NonNull ConstraintLayout couponsContainer, @NonNull View headerView, @NonNull View selectionInfo) {
    this.rootView = rootView;
    this.addNewCouponEmpty = addNewCouponEmpty;
    this.buttonsContainer = buttonsContainer;
    this.couponBannerLayout = couponBannerLayout;
    this.couponNotAvailableGreeting = couponNotAvailableGreeting;
    this.couponsButton = couponsButton;
    this.couponsButtonLayout = couponsButtonLayout;
    this.couponsLastUpdate = couponsLastUpdate;
    this.couponsLayout = couponsLayout;
    this.couponsList = couponsList;
    this.couponsListLayout = couponsListLayout;
    this.couponsNotAvailablesImage = couponsNotAvailablesImage;
    this.couponsNotAvailablesLayout = couponsNotAvailablesLayout;
    this.couponsNotAvailablesText = couponsNotAvailablesText;
    this.couponsNotFavouriteMallLayout = couponsNotFavouriteMallLayout;
    this.couponsScroll = couponsScroll;
    this.couponsSelectallCheck = couponsSelectallCheck;
    this.couponsSelectallLayout = couponsSelectallLayout;
    this.couponsSelectallText = couponsSelectallText;
    this.infoDiscountCouponsEmpty = infoDiscountCouponsEmpty;
    this.infoDiscountCouponsTextEmpty = infoDiscountCouponsTextEmpty;
    this.textView14 = textView14;
    this.couponsContainer = couponsContainer;
    this.headerView = headerView;
    this.selectionInfo = selectionInfo;
  }

  /**
   * Returns the view that bind received, which is the identical object held in couponsContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the coupon layout and binds it in one step. The inflater is always told not to
   * attach, so it returns the inflated root rather than parent, and that root is what bind needs.
   * parent still supplies layout params when it is non-null. There is no single-argument overload
   * here, so callers always pass a parent and the flag, and true requires a non-null parent.
   */
  @NonNull
  public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If a lookup then fails, the root stays attached to
      // parent even though no binding is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all required children are found. id is set before each lookup, so
   * after a break it still holds the ID that failed. Lookups stop at the first miss, and later
   * views are never searched. For example, if couponsList is absent, the eight earlier lookups
   * succeed, id equals R.id.couponsList at the break, and the message names that entry.
   */
  @NonNull
  public static CouponBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block that acts as one exit for every miss. Each break jumps to the error path, so
    // reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.addNewCouponEmpty;
      // findChildViewById searches the children of rootView, not rootView itself, and gives null
      // when nothing matches. Its result type is inferred from the variable, so a view of another
      // class under this ID fails here with ClassCastException instead of returning null.
      ConstraintLayout addNewCouponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (addNewCouponEmpty == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      ConstraintLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.couponBannerLayout;
      BannerComponent couponBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponBannerLayout == null) {
        break missingId;
      }

      id = R.id.couponNotAvailableGreeting;
      TextView couponNotAvailableGreeting = ViewBindings.findChildViewById(rootView, id);
      if (couponNotAvailableGreeting == null) {
        break missingId;
      }

      id = R.id.couponsButton;
      CTAComponent couponsButton = ViewBindings.findChildViewById(rootView, id);
      if (couponsButton == null) {
        break missingId;
      }

      id = R.id.couponsButtonLayout;
      ConstraintLayout couponsButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsButtonLayout == null) {
        break missingId;
      }

      id = R.id.couponsLastUpdate;
      TextView couponsLastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (couponsLastUpdate == null) {
        break missingId;
      }

      id = R.id.couponsLayout;
      ConstraintLayout couponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsLayout == null) {
        break missingId;
      }

      id = R.id.couponsList;
      RecyclerView couponsList = ViewBindings.findChildViewById(rootView, id);
      if (couponsList == null) {
        break missingId;
      }

      id = R.id.couponsListLayout;
      ConstraintLayout couponsListLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsListLayout == null) {
        break missingId;
      }

      id = R.id.couponsNotAvailablesImage;
      ImageView couponsNotAvailablesImage = ViewBindings.findChildViewById(rootView, id);
      if (couponsNotAvailablesImage == null) {
        break missingId;
      }

      id = R.id.couponsNotAvailablesLayout;
      ConstraintLayout couponsNotAvailablesLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsNotAvailablesLayout == null) {
        break missingId;
      }

      id = R.id.couponsNotAvailablesText;
      TextView couponsNotAvailablesText = ViewBindings.findChildViewById(rootView, id);
      if (couponsNotAvailablesText == null) {
        break missingId;
      }

      id = R.id.couponsNotFavouriteMallLayout;
      ChooseShopView couponsNotFavouriteMallLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsNotFavouriteMallLayout == null) {
        break missingId;
      }

      id = R.id.couponsScroll;
      NestedScrollView couponsScroll = ViewBindings.findChildViewById(rootView, id);
      if (couponsScroll == null) {
        break missingId;
      }

      id = R.id.couponsSelectallCheck;
      SwitchCompat couponsSelectallCheck = ViewBindings.findChildViewById(rootView, id);
      if (couponsSelectallCheck == null) {
        break missingId;
      }

      id = R.id.couponsSelectallLayout;
      ConstraintLayout couponsSelectallLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponsSelectallLayout == null) {
        break missingId;
      }

      id = R.id.couponsSelectallText;
      TextView couponsSelectallText = ViewBindings.findChildViewById(rootView, id);
      if (couponsSelectallText == null) {
        break missingId;
      }

      id = R.id.infoDiscountCouponsEmpty;
      ConstraintLayout infoDiscountCouponsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (infoDiscountCouponsEmpty == null) {
        break missingId;
      }

      id = R.id.infoDiscountCouponsTextEmpty;
      TextView infoDiscountCouponsTextEmpty = ViewBindings.findChildViewById(rootView, id);
      if (infoDiscountCouponsTextEmpty == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // Looked up as a plain View, so only its presence is checked and its concrete class can be
      // anything.
      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.selection_info;
      View selectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectionInfo == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field
      ConstraintLayout couponsContainer = (ConstraintLayout) rootView;

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a root of the
      // wrong class raises ClassCastException, not the missing-view error. The same root is passed
      // twice, once as rootView and once as couponsContainer.
      return new CouponBinding((ConstraintLayout) rootView, addNewCouponEmpty, buttonsContainer,
          couponBannerLayout, couponNotAvailableGreeting, couponsButton, couponsButtonLayout,
          couponsLastUpdate, couponsLayout, couponsList, couponsListLayout,
          couponsNotAvailablesImage, couponsNotAvailablesLayout, couponsNotAvailablesText,
          couponsNotFavouriteMallLayout, couponsScroll, couponsSelectallCheck,
          couponsSelectallLayout, couponsSelectallText, infoDiscountCouponsEmpty,
          infoDiscountCouponsTextEmpty, textView14, couponsContainer, headerView, selectionInfo);
    }
    // Reached only through a break. getResourceName turns the failing integer into its
    // package:type/entry name, for example one ending in id/couponsList, so the message names the
    // view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means the caller never gets a partly filled binding, which keeps the @NonNull
    // contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
