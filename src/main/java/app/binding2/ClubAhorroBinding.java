/*
 * Binds the 14 descendants of the fragment_club_ahorro layout to typed final fields: TextViews,
 * one ScrollView and four ActionCardComponent views. As in the other bindings, both inflate
 * overloads end in bind, which finds every id in a fixed order. bind builds the object only when
 * all lookups succeed, and otherwise throws with the name of the first id that failed. The root
 * must be a ConstraintLayout, and getRoot hands back that same instance.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;

/**
 * Every id bound here carries the club_ahorro_dashboard_ prefix, while the field names drop it;
 * for example, ahorra comes from R.id.club_ahorro_dashboard_ahorra.
 */
public final class ClubAhorroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionCardComponent advantagesLayout;

  @NonNull
  public final TextView ahorra;

  @NonNull
  public final TextView allAdvantages;

  @NonNull
  public final TextView couponInfo;

  @NonNull
  public final ActionCardComponent couponLayout;

  @NonNull
  public final TextView exclusiveAdvantages;

  @NonNull
  public final TextView passInfo;

  @NonNull
  public final ActionCardComponent passLayout;

  @NonNull
  public final TextView promoInfo;

  @NonNull
  public final ActionCardComponent promoLayout;

  /**
   * Stored as the ScrollView found by id, not as a child of it, so views inside the scroll area
   * are reached through their own fields.
   */
  @NonNull
  public final ScrollView scrollviewLayout;

  @NonNull
  public final TextView seeCoupon;

  @NonNull
  public final TextView seePass;

  @NonNull
  public final TextView seePromo;

  private ClubAhorroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionCardComponent advantagesLayout, @NonNull TextView ahorra,
      @NonNull TextView allAdvantages, @NonNull TextView couponInfo,
      @NonNull ActionCardComponent couponLayout, @NonNull TextView exclusiveAdvantages,
      @NonNull TextView passInfo, @NonNull ActionCardComponent passLayout,
      @NonNull TextView promoInfo, @NonNull ActionCardComponent promoLayout,
      @NonNull ScrollView scrollviewLayout, @NonNull TextView seeCoupon, @NonNull TextView seePass,
      @NonNull TextView seePromo) {
    this.rootView = rootView;
    this.advantagesLayout = advantagesLayout;
    this.ahorra = ahorra;
    this.allAdvantages = allAdvantages;
    this.couponInfo = couponInfo;
    this.couponLayout = couponLayout;
    this.exclusiveAdvantages = exclusiveAdvantages;
    this.passInfo = passInfo;
    this.passLayout = passLayout;
    this.promoInfo = promoInfo;
    this.promoLayout = promoLayout;
    this.scrollviewLayout = scrollviewLayout;
    this.seeCoupon = seeCoupon;
    this.seePass = seePass;
    this.seePromo = seePromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubAhorroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubAhorroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the inflated root, not the parent, is what
    // reaches bind; the parent still supplies LayoutParams when one is given.
    View root = inflater.inflate(R.layout.fragment_club_ahorro, parent, false);
    // A true flag with a null parent fails at this addView call, so callers that attach must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubAhorroBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // The labeled block lets any failed check jump straight to the error path. For example, if the
    // first three views exist but club_ahorro_dashboard_coupon_info does not, id holds that id
    // when the block ends.
    missingId: {
      id = R.id.club_ahorro_dashboard_advantages_layout;
      // The lookup result is assigned to the custom ActionCardComponent type, so a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      ActionCardComponent advantagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (advantagesLayout == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_ahorra;
      TextView ahorra = ViewBindings.findChildViewById(rootView, id);
      if (ahorra == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_all_advantages;
      TextView allAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (allAdvantages == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_coupon_info;
      TextView couponInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponInfo == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_coupon_layout;
      ActionCardComponent couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_exclusive_advantages;
      TextView exclusiveAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveAdvantages == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_pass_info;
      TextView passInfo = ViewBindings.findChildViewById(rootView, id);
      if (passInfo == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_pass_layout;
      ActionCardComponent passLayout = ViewBindings.findChildViewById(rootView, id);
      if (passLayout == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_promo_info;
      TextView promoInfo = ViewBindings.findChildViewById(rootView, id);
      if (promoInfo == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_promo_layout;
      ActionCardComponent promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_scrollview_layout;
      ScrollView scrollviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewLayout == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_see_coupon;
      TextView seeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (seeCoupon == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_see_pass;
      TextView seePass = ViewBindings.findChildViewById(rootView, id);
      if (seePass == null) {
        break missingId;
      }

      id = R.id.club_ahorro_dashboard_see_promo;
      TextView seePromo = ViewBindings.findChildViewById(rootView, id);
      if (seePromo == null) {
        break missingId;
      }

      // Reached only after all 14 lookups succeed; the cast to ConstraintLayout can still throw if
      // the layout root is of another type.
      return new ClubAhorroBinding((ConstraintLayout) rootView, advantagesLayout, ahorra,
          allAdvantages, couponInfo, couponLayout, exclusiveAdvantages, passInfo, passLayout,
          promoInfo, promoLayout, scrollviewLayout, seeCoupon, seePass, seePromo);
    }
    // The message carries the full resource name of the failed id, which makes it clear which view
    // the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
