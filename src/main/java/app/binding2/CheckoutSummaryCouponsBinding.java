/*
 * Binds the checkout coupons and discounts screen: an employee-discount checkbox, two
 * RecyclerViews for coupons and discounts, and six text views. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing root to bind directly; both paths end
 * in bind, which resolves all nine children before building the object. A missing child stops
 * binding at the first absent id with a NullPointerException, so a partly filled binding is never
 * returned. The fields are final and public, and adapters or listeners are attached to them by
 * code outside this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * View binding for the 'fragment_checkout_summary_coupons' layout file.
 */
public final class CheckoutSummaryCouponsBinding implements ViewBinding {

  /** The root view of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Back text.
   */
  @NonNull
  public final AppCompatTextView backText;

  /**
   * Coupons text.
   */
  @NonNull
  public final AppCompatTextView couponsText;

  /**
   * Discounts text.
   */
  @NonNull
  public final AppCompatTextView discountsText;

  /**
   * Employee discount text.
   */
  @NonNull
  public final AppCompatTextView employeeDiscountText;

  /**
   * Employee discount checkbox.
   */
  @NonNull
  public final AppCompatCheckBox employeeDiscountCheckbox;

  /**
   * List of coupons.
   */
  @NonNull
  public final RecyclerView couponsRecycler;

  /**
   * List of discounts.
   */
  @NonNull
  public final RecyclerView discountsRecycler;

  /**
   * Coupons title text.
   */
  @NonNull
  public final AppCompatTextView couponsTitleText;

  /**
   * Discounts title text.
   */
  @NonNull
  public final AppCompatTextView discountsTitleText;

  /**
   * The parameter order follows the lookup order in bind rather than the order the fields are
   * declared in, so a new view must be added in the same position both here and in the return at
   * the end of bind.
   */
  private CheckoutSummaryCouponsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox employeeDiscountCheckbox,
      @NonNull RecyclerView couponsRecycler,
      @NonNull RecyclerView discountsRecycler,
      @NonNull AppCompatTextView backText,
      @NonNull AppCompatTextView couponsText,
      @NonNull AppCompatTextView discountsText,
      @NonNull AppCompatTextView employeeDiscountText,
      @NonNull AppCompatTextView couponsTitleText,
      @NonNull AppCompatTextView discountsTitleText) {
    this.rootView = rootView;
    this.employeeDiscountCheckbox = employeeDiscountCheckbox;
    this.couponsRecycler = couponsRecycler;
    this.discountsRecycler = discountsRecycler;
    this.backText = backText;
    this.couponsText = couponsText;
    this.discountsText = discountsText;
    this.employeeDiscountText = employeeDiscountText;
    this.couponsTitleText = couponsTitleText;
    this.discountsTitleText = discountsTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The returned root is the same object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static CheckoutSummaryCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container, such as a fragment that sets the returned root as
    // its content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutSummaryCouponsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the root, while still letting it size
    // the root with the parent's layout params when a parent is given.
    View root = inflater.inflate(R.layout.fragment_checkout_summary_coupons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutSummaryCouponsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in the order checkbox, the two lists, then the six texts; the first null jumps
    // past the return to the exception, so a layout lacking both recyclerDiscounts and textBack
    // reports only recyclerDiscounts.
    missingId: {
      id = R.id.checkboxEmployeeDiscount;
      AppCompatCheckBox employeeDiscountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (employeeDiscountCheckbox == null) {
        break missingId;
      }

      id = R.id.recyclerCoupons;
      RecyclerView couponsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (couponsRecycler == null) {
        break missingId;
      }

      id = R.id.recyclerDiscounts;
      RecyclerView discountsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (discountsRecycler == null) {
        break missingId;
      }

      id = R.id.textBack;
      AppCompatTextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.textCoupons;
      AppCompatTextView couponsText = ViewBindings.findChildViewById(rootView, id);
      if (couponsText == null) {
        break missingId;
      }

      id = R.id.textDiscounts;
      AppCompatTextView discountsText = ViewBindings.findChildViewById(rootView, id);
      if (discountsText == null) {
        break missingId;
      }

      id = R.id.textEmployeeDiscount;
      AppCompatTextView employeeDiscountText = ViewBindings.findChildViewById(rootView, id);
      if (employeeDiscountText == null) {
        break missingId;
      }

      id = R.id.textTitleCoupons;
      AppCompatTextView couponsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (couponsTitleText == null) {
        break missingId;
      }

      id = R.id.textTitleDiscounts;
      AppCompatTextView discountsTitleText = ViewBindings.findChildViewById(rootView, id);
      if (discountsTitleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the root itself must be a
      // ConstraintLayout or this cast throws.
      return new CheckoutSummaryCouponsBinding((ConstraintLayout) rootView, employeeDiscountCheckbox,
          couponsRecycler, discountsRecycler, backText, couponsText, discountsText,
          employeeDiscountText, couponsTitleText, discountsTitleText);
    }
    // id still holds the lookup that failed, so getResourceName can name that view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
