/*
 * Gives typed access to a coupon detail screen: a banner and a QR image, a separator line and five
 * coupon text views, under a ScrollView root. The inflate overloads build the view tree from the
 * layout and pass its root to bind. bind looks up each child by id in a fixed order and either
 * constructs the binding or throws, naming the first id it could not find. The fields are final
 * and set once, so a binding stays tied to the one view tree it was built from.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * The private constructor means instances come only from bind, directly or through inflate.
 */
public final class FragmentAnniversaryCouponDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final AppCompatImageView qr;

  @NonNull
  public final View separationLine;

  @NonNull
  public final AppCompatTextView codeCoupon;

  @NonNull
  public final AppCompatTextView conditionsCoupon;

  @NonNull
  public final AppCompatTextView descriptionCoupon;

  @NonNull
  public final AppCompatTextView subDescriptionCoupon;

  @NonNull
  public final AppCompatTextView titleCoupon;

  private FragmentAnniversaryCouponDetailBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView banner, @NonNull AppCompatImageView qr,
      @NonNull View separationLine, @NonNull AppCompatTextView codeCoupon,
      @NonNull AppCompatTextView conditionsCoupon, @NonNull AppCompatTextView descriptionCoupon,
      @NonNull AppCompatTextView subDescriptionCoupon, @NonNull AppCompatTextView titleCoupon) {
    this.rootView = rootView;
    this.banner = banner;
    this.qr = qr;
    this.separationLine = separationLine;
    this.codeCoupon = codeCoupon;
    this.conditionsCoupon = conditionsCoupon;
    this.descriptionCoupon = descriptionCoupon;
    this.subDescriptionCoupon = subDescriptionCoupon;
    this.titleCoupon = titleCoupon;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnniversaryCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnniversaryCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from it without adding
    // the view; attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_anniversary_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnniversaryCouponDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // The lookup order decides the error text: if both ivQr and tvCodeCoupon are absent, the
      // block breaks at ivQr and only that id is reported.
      id = R.id.ivBanner;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      // Held as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.separation_line;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      id = R.id.tvCodeCoupon;
      AppCompatTextView codeCoupon = ViewBindings.findChildViewById(rootView, id);
      if (codeCoupon == null) {
        break missingId;
      }

      id = R.id.tvConditionsCoupon;
      AppCompatTextView conditionsCoupon = ViewBindings.findChildViewById(rootView, id);
      if (conditionsCoupon == null) {
        break missingId;
      }

      id = R.id.tvDescriptionCoupon;
      AppCompatTextView descriptionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCoupon == null) {
        break missingId;
      }

      id = R.id.tvSubDescriptionCoupon;
      AppCompatTextView subDescriptionCoupon = ViewBindings.findChildViewById(rootView, id);
      if (subDescriptionCoupon == null) {
        break missingId;
      }

      // The id is matched exactly as spelled here; the layout must declare the same name or bind
      // throws for it.
      id = R.id.tvTittleCoupon;
      AppCompatTextView titleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (titleCoupon == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; another root type throws ClassCastException after
      // all children were found.
      return new FragmentAnniversaryCouponDetailBinding((ScrollView) rootView, banner, qr,
          separationLine, codeCoupon, conditionsCoupon, descriptionCoupon, subDescriptionCoupon,
          titleCoupon);
    }
    // Reached only by a break; getResourceName converts the saved numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
