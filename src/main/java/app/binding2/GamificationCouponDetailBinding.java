/*
 * Resolves thirteen child views of the gamification coupon detail layout and keeps them, with the
 * root ConstraintLayout, in final public fields. The layout carries both a coupon group
 * (viewGamificationCoupon) and an empty-state group (viewGamificationCouponEmpty with its image,
 * title and subtitle). bind requires both groups to be present, so a layout variant that drops
 * either one fails to bind. inflate builds the view tree and then defers to bind, which checks the
 * views in a fixed order and throws NullPointerException naming the first one not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.call_to_action.CTAComponent;

public final class GamificationCouponDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CTAComponent, so the element with id button_ok must be that class or a subclass. Any
   * other type fails with ClassCastException when bind assigns it, not with the missing-view
   * message.
   */
  @NonNull
  public final CTAComponent buttonOk;

  @NonNull
  public final TextView couponDetailEan;

  @NonNull
  public final LinearLayout couponDetailFeet;

  @NonNull
  public final TextView couponDetailFeetText;

  @NonNull
  public final ImageView couponDetailQr;

  @NonNull
  public final RecyclerView couponsList;

  @NonNull
  public final AppCompatImageView imageCouponEmpty;

  /**
   * Held as a plain View, so any view type at line_dotted satisfies the binding.
   */
  @NonNull
  public final View lineDotted;

  @NonNull
  public final NestedScrollView scrollGamificationCoupon;

  @NonNull
  public final AppCompatTextView subtitleCouponEmpty;

  @NonNull
  public final AppCompatTextView titleCouponEmpty;

  @NonNull
  public final LinearLayout viewGamificationCoupon;

  /**
   * Declared as ConstraintLayout like the root, but it is a separate view found by its own id, not
   * the root itself.
   */
  @NonNull
  public final ConstraintLayout viewGamificationCouponEmpty;

  /**
   * Reached only from bind after all thirteen lookups returned non-null, so no field of an
   * instance is ever null.
   */
  private GamificationCouponDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull CTAComponent buttonOk, @NonNull TextView couponDetailEan,
      @NonNull LinearLayout couponDetailFeet, @NonNull TextView couponDetailFeetText,
      @NonNull ImageView couponDetailQr, @NonNull RecyclerView couponsList,
      @NonNull AppCompatImageView imageCouponEmpty, @NonNull View lineDotted,
      @NonNull NestedScrollView scrollGamificationCoupon, @NonNull AppCompatTextView subtitleCouponEmpty,
      @NonNull AppCompatTextView titleCouponEmpty, @NonNull LinearLayout viewGamificationCoupon,
      @NonNull ConstraintLayout viewGamificationCouponEmpty) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.couponDetailEan = couponDetailEan;
    this.couponDetailFeet = couponDetailFeet;
    this.couponDetailFeetText = couponDetailFeetText;
    this.couponDetailQr = couponDetailQr;
    this.couponsList = couponsList;
    this.imageCouponEmpty = imageCouponEmpty;
    this.lineDotted = lineDotted;
    this.scrollGamificationCoupon = scrollGamificationCoupon;
    this.subtitleCouponEmpty = subtitleCouponEmpty;
    this.titleCouponEmpty = titleCouponEmpty;
    this.viewGamificationCoupon = viewGamificationCoupon;
    this.viewGamificationCouponEmpty = viewGamificationCouponEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters are built for it. With attach false, the
    // inflater returns this layout's own root, which bind then searches.
    View root = inflater.inflate(R.layout.fragment_gamification_coupon_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationCouponDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Every failed lookup breaks out of this block to the error path below it. Only a run with no
    // break reaches the constructor call.
    missingId: {
      // button_ok is checked first, so a layout missing both button_ok and coupons_list reports
      // button_ok.
      id = R.id.button_ok;
      CTAComponent buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.coupon_detail_ean;
      TextView couponDetailEan = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailEan == null) {
        break missingId;
      }

      id = R.id.coupon_detail_feet;
      LinearLayout couponDetailFeet = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailFeet == null) {
        break missingId;
      }

      id = R.id.coupon_detail_feet_text;
      TextView couponDetailFeetText = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailFeetText == null) {
        break missingId;
      }

      id = R.id.coupon_detail_qr;
      ImageView couponDetailQr = ViewBindings.findChildViewById(rootView, id);
      if (couponDetailQr == null) {
        break missingId;
      }

      id = R.id.coupons_list;
      RecyclerView couponsList = ViewBindings.findChildViewById(rootView, id);
      if (couponsList == null) {
        break missingId;
      }

      id = R.id.image_coupon_empty;
      AppCompatImageView imageCouponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imageCouponEmpty == null) {
        break missingId;
      }

      id = R.id.line_dotted;
      // Because the target type is View, this lookup can fail only when the id is absent, never on
      // type.
      View lineDotted = ViewBindings.findChildViewById(rootView, id);
      if (lineDotted == null) {
        break missingId;
      }

      id = R.id.scroll_gamification_coupon;
      NestedScrollView scrollGamificationCoupon = ViewBindings.findChildViewById(rootView, id);
      if (scrollGamificationCoupon == null) {
        break missingId;
      }

      id = R.id.subtitle_coupon_empty;
      AppCompatTextView subtitleCouponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (subtitleCouponEmpty == null) {
        break missingId;
      }

      id = R.id.title_coupon_empty;
      AppCompatTextView titleCouponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (titleCouponEmpty == null) {
        break missingId;
      }

      id = R.id.view_gamification_coupon;
      LinearLayout viewGamificationCoupon = ViewBindings.findChildViewById(rootView, id);
      if (viewGamificationCoupon == null) {
        break missingId;
      }

      id = R.id.view_gamification_coupon_empty;
      ConstraintLayout viewGamificationCouponEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewGamificationCouponEmpty == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a missing child is reported ahead of a
      // root that is not a ConstraintLayout.
      return new GamificationCouponDetailBinding((ConstraintLayout) rootView, buttonOk,
          couponDetailEan, couponDetailFeet, couponDetailFeetText, couponDetailQr, couponsList,
          imageCouponEmpty, lineDotted, scrollGamificationCoupon, subtitleCouponEmpty,
          titleCouponEmpty, viewGamificationCoupon, viewGamificationCouponEmpty);
    }
    // id holds the last id tried. For example, if coupon_detail_qr is absent, the loop stopped
    // there, and getResourceName turns R.id.coupon_detail_qr into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name so the failing layout and view can be told apart
    // without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
