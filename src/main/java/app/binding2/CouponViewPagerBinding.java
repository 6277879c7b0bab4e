/*
 * Inflates and binds the coupon pager layout: a ConstraintLayout root holding a ViewPager, a
 * CirclePageIndicator and a further ConstraintLayout. Both inflate overloads funnel into bind.
 * bind resolves the three children in order and throws a NullPointerException naming the first
 * missing one, so a returned binding always has every field set.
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
import androidx.viewpager.widget.ViewPager;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.viewpager.CirclePageIndicator;

public final class CouponViewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout constraintIndicator;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final ViewPager viewpagerCoupons;

  private CouponViewPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintIndicator, @NonNull CirclePageIndicator indicator,
      @NonNull ViewPager viewpagerCoupons) {
    this.root = rootView;
    this.constraintIndicator = constraintIndicator;
    this.indicator = indicator;
    this.viewpagerCoupons = viewpagerCoupons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CouponViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Suited to callers that add the root to a container themselves. Without a parent, the root's
    // layout_ attributes get no matching layout params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root. Adding it manually below keeps bind
    // working on that root and not on parent.
    View root = inflater.inflate(R.layout.coupon_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponViewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraint_indicator;
      ConstraintLayout constraintIndicator = ViewBindings.findChildViewById(rootView, id);
      if (constraintIndicator == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator and the pager are both required. A layout variant lacking either one cannot
      // be bound by this class.
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewpager_coupons;
      ViewPager viewpagerCoupons = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCoupons == null) {
        break missingId;
      }

      return new CouponViewPagerBinding((ConstraintLayout) rootView, constraintIndicator, indicator,
          viewpagerCoupons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
