/*
 * Gives typed access to a coupon detail screen whose root is a NestedScrollView holding an EAN
 * text, a footer layout with its text, a QR image, a RecyclerView of coupons and a dotted line.
 * The single inflate overload needs a parent and an attach flag and defers to bind, which finds
 * six children by id in a fixed order and throws naming the first one absent. The root is exposed
 * twice, through getRoot and through the scrollView field.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class FragmentCouponDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView ean;

  @NonNull
  public final LinearLayout feet;

  @NonNull
  public final TextView feetText;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final RecyclerView couponsList;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * bind passes the same object as rootView and scrollView, so both refer to one view.
   */
  private FragmentCouponDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView ean,
      @NonNull LinearLayout feet, @NonNull TextView feetText, @NonNull ImageView qr,
      @NonNull RecyclerView couponsList, @NonNull View dottedLine,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.ean = ean;
    this.feet = feet;
    this.feetText = feetText;
    this.qr = qr;
    this.couponsList = couponsList;
    this.dottedLine = dottedLine;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true the view is added afterward and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_coupon_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Only the first absent id in this order is reported; with both coupon_detail_qr and
      // line_dotted absent, the message names coupon_detail_qr.
      id = R.id.coupon_detail_ean;
      TextView ean = ViewBindings.findChildViewById(rootView, id);
      if (ean == null) {
        break missingId;
      }

      id = R.id.coupon_detail_feet;
      LinearLayout feet = ViewBindings.findChildViewById(rootView, id);
      if (feet == null) {
        break missingId;
      }

      id = R.id.coupon_detail_feet_text;
      TextView feetText = ViewBindings.findChildViewById(rootView, id);
      if (feetText == null) {
        break missingId;
      }

      id = R.id.coupon_detail_qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.coupons_list;
      // This binding sets no adapter or layout manager on the list.
      RecyclerView couponsList = ViewBindings.findChildViewById(rootView, id);
      if (couponsList == null) {
        break missingId;
      }

      id = R.id.line_dotted;
      View dottedLine = ViewBindings.findChildViewById(rootView, id);
      if (dottedLine == null) {
        break missingId;
      }

      // The root view is also exposed as the scroll view.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      // The root must be a NestedScrollView; otherwise the cast just above throws
      // ClassCastException before this constructor runs.
      return new FragmentCouponDetailBinding((NestedScrollView) rootView, ean, feet, feetText, qr,
          couponsList, dottedLine, scrollView);
    }
    // Converts the numeric id left by the failed lookup into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
