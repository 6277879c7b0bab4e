/*
 * Holds typed references to the views of the fragment_checkout_summary_info layout, so callers
 * reach them as fields instead of looking each one up by id. Both inflate overloads end in bind,
 * and bind is the only place an instance is built. It resolves each required child of the root by
 * id, casts it to the expected widget type, and passes them all to the private constructor. If any
 * child is absent, bind stops at the first one and throws a NullPointerException naming that id,
 * so no partly filled binding exists. The root must be a ConstraintLayout; getRoot returns it and
 * rootLayout also holds it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps the view
 * instances it was built with. Replacing or re-inflating the layout needs a new call to bind or
 * inflate.
 */
public final class CheckoutSummaryInfoBinding implements ViewBinding {
  /**
   * Same object as rootLayout. It stays private and is reached through getRoot, which is the
   * accessor the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actvCheckBody;

  @NonNull
  public final AppCompatTextView actvCheckBodyValue;

  @NonNull
  public final AppCompatTextView actvCheckPrice;

  @NonNull
  public final AppCompatTextView actvCheckTitle;

  @NonNull
  public final AppCompatTextView btnCheck;

  @NonNull
  public final CardView cardInput;

  @NonNull
  public final AppCompatCheckBox checkboxSelnora;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view. Changing its visibility applies
   * to every view it references, so callers can show or hide that set with one call.
   */
  @NonNull
  public final Group gpAlertCheck;

  @NonNull
  public final AppCompatImageView imageAlertSelnora;

  @NonNull
  public final AppCompatImageView imageInput;

  @NonNull
  public final AppCompatEditText inputCoupon;

  /** The root layout itself, exposed under its own id. */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout lySelnora;

  /**
   * Typed as a plain TextView, unlike the AppCompat text views around it, so bind casts this
   * lookup to TextView only.
   */
  @NonNull
  public final TextView progressText;

  @NonNull
  public final RecyclerView recyclerCouponsInfo;

  @NonNull
  public final AppCompatSeekBar seekbarFreeShipping;

  @NonNull
  public final AppCompatTextView textAlertSelnora;

  @NonNull
  public final AppCompatTextView textComplementaryOrder;

  @NonNull
  public final AppCompatTextView textFreeShipping;

  @NonNull
  public final AppCompatTextView textInvalidCoupon;

  @NonNull
  public final AppCompatTextView textShippingCostFood;

  @NonNull
  public final AppCompatTextView textTitleCoupon;

  @NonNull
  public final AppCompatTextView textTitleCoupons;

  @NonNull
  public final AppCompatTextView textTitleFlatRate;

  @NonNull
  public final AppCompatTextView textTitleShippingCostFood;

  @NonNull
  public final AppCompatTextView textTitleTotalWithDiscount;

  @NonNull
  public final AppCompatTextView textTitleType;

  @NonNull
  public final AppCompatTextView textTitleWeightCosts;

  @NonNull
  public final AppCompatTextView textTotal;

  @NonNull
  public final AppCompatTextView textTotalCoupons;

  @NonNull
  public final AppCompatTextView textTotalWithDiscount;

  @NonNull
  public final AppCompatTextView textWeightCosts;

  @NonNull
  public final ConstraintLayout viewFood;

  /**
   * Kept as a plain View, so bind assigns its lookup result without any cast.
   */
  @NonNull
  public final View viewSeparator;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view. The non-null
   * annotations therefore hold for every instance. Argument order must match the field list
   * exactly, because several neighbouring parameters share a type and a swap would still compile.
   */
  private CheckoutSummaryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actvCheckBody, @NonNull AppCompatTextView actvCheckBodyValue,
      @NonNull AppCompatTextView actvCheckPrice, @NonNull AppCompatTextView actvCheckTitle,
      @NonNull AppCompatTextView btnCheck, @NonNull CardView cardInput,
      @NonNull AppCompatCheckBox checkboxSelnora, @NonNull Group gpAlertCheck,
      @NonNull AppCompatImageView imageAlertSelnora, @NonNull AppCompatImageView imageInput,
      @NonNull AppCompatEditText inputCoupon, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout lySelnora,
      @NonNull TextView progressText, @NonNull RecyclerView recyclerCouponsInfo,
      @NonNull AppCompatSeekBar seekbarFreeShipping,
      @NonNull AppCompatTextView textAlertSelnora,
      @NonNull AppCompatTextView textComplementaryOrder,
      @NonNull AppCompatTextView textFreeShipping,
      @NonNull AppCompatTextView textInvalidCoupon,
      @NonNull AppCompatTextView textShippingCostFood,
      @NonNull AppCompatTextView textTitleCoupon,
      @NonNull AppCompatTextView textTitleCoupons,
      @NonNull AppCompatTextView textTitleFlatRate,
      @NonNull AppCompatTextView textTitleShippingCostFood,
      @NonNull AppCompatTextView textTitleTotalWithDiscount,
      @NonNull AppCompatTextView textTitleType, @NonNull AppCompatTextView textTitleWeightCosts,
      @NonNull AppCompatTextView textTotal, @NonNull AppCompatTextView textTotalCoupons,
      @NonNull AppCompatTextView textTotalWithDiscount,
      @NonNull AppCompatTextView textWeightCosts, @NonNull ConstraintLayout viewFood,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.actvCheckBody = actvCheckBody;
    this.actvCheckBodyValue = actvCheckBodyValue;
    this.actvCheckPrice = actvCheckPrice;
    this.actvCheckTitle = actvCheckTitle;
    this.btnCheck = btnCheck;
    this.cardInput = cardInput;
    this.checkboxSelnora = checkboxSelnora;
    this.gpAlertCheck = gpAlertCheck;
    this.imageAlertSelnora = imageAlertSelnora;
    this.imageInput = imageInput;
    this.inputCoupon = inputCoupon;
    this.rootLayout = rootLayout;
    this.lySelnora = lySelnora;
    this.progressText = progressText;
    this.recyclerCouponsInfo = recyclerCouponsInfo;
    this.seekbarFreeShipping = seekbarFreeShipping;
    this.textAlertSelnora = textAlertSelnora;
    this.textComplementaryOrder = textComplementaryOrder;
    this.textFreeShipping = textFreeShipping;
    this.textInvalidCoupon = textInvalidCoupon;
    this.textShippingCostFood = textShippingCostFood;
    this.textTitleCoupon = textTitleCoupon;
    this.textTitleCoupons = textTitleCoupons;
    this.textTitleFlatRate = textTitleFlatRate;
    this.textTitleShippingCostFood = textTitleShippingCostFood;
    this.textTitleTotalWithDiscount = textTitleTotalWithDiscount;
    this.textTitleType = textTitleType;
    this.textTitleWeightCosts = textTitleWeightCosts;
    this.textTotal = textTotal;
    this.textTotalCoupons = textTotalCoupons;
    this.textTotalWithDiscount = textTotalWithDiscount;
    this.textWeightCosts = textWeightCosts;
    this.viewFood = viewFood;
    this.viewSeparator = viewSeparator;
  }

  /**
   * Returns the inflated or bound root, which is the view a fragment or activity hands back or
   * sets as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, which is the usual form when the result becomes an activity's content
   * view. With a null parent, LayoutInflater does not turn the root's layout_ attributes into
   * layout params.
   */
  @NonNull
  public static CheckoutSummaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the root. Callers that pass attachToParent
   * true must also pass a non-null parent, because the view is added to it directly.
   */
  @NonNull
  public static CheckoutSummaryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here. With true, LayoutInflater would return the parent instead of
    // the inflated root, and bind would then look up ids from the wrong view.
    View root = inflater.inflate(R.layout.fragment_checkout_summary_info, parent, false);
    // Attaching is done by hand so the inflated root is both added to the parent and kept for
    // bind. If parent is null while this is true, the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a missing id fails the same way whether the views
    // came from inflate or were supplied to bind by the caller.
    return bind(root);
  }

  /**
   * Works on a view tree that already exists, for example one inflated by a fragment. It must be
   * fully inflated from this layout, since each required id is checked.
   */
  @NonNull
  public static CheckoutSummaryInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block acts as a single exit for every failed lookup. A break skips the
    // constructor call and lands on the exception code below, with id still holding the lookup
    // that failed. Lookups run in field order, so only the first missing view is reported even
    // when several are absent.
    missingId: {
      id = R.id.actv_check_body;
      // findChildViewById searches the views below rootView, not rootView itself. If a view with
      // this id exists but has a different class, the cast throws ClassCastException rather than
      // reaching the missing-id path.
      AppCompatTextView actvCheckBody = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvCheckBody == null) {
        break missingId;
      }

      id = R.id.actv_check_body_value;
      AppCompatTextView actvCheckBodyValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvCheckBodyValue == null) {
        break missingId;
      }

      id = R.id.actv_check_price;
      AppCompatTextView actvCheckPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvCheckPrice == null) {
        break missingId;
      }

      id = R.id.actv_check_title;
      AppCompatTextView actvCheckTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (actvCheckTitle == null) {
        break missingId;
      }

      id = R.id.btn_check;
      AppCompatTextView btnCheck = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.cardInput;
      CardView cardInput = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.checkbox_selnora;
      AppCompatCheckBox checkboxSelnora = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelnora == null) {
        break missingId;
      }

      id = R.id.gp_alert_check;
      Group gpAlertCheck = (Group) ViewBindings.findChildViewById(rootView, id);
      if (gpAlertCheck == null) {
        break missingId;
      }

      id = R.id.image_alert_selnora;
      AppCompatImageView imageAlertSelnora = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAlertSelnora == null) {
        break missingId;
      }

      id = R.id.imageInput;
      AppCompatImageView imageInput = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageInput == null) {
        break missingId;
      }

      id = R.id.inputCoupon;
      AppCompatEditText inputCoupon = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputCoupon == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById does not match rootView itself. It is
      // cast directly instead, so this step never breaks out of the block. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ly_selnora;
      ConstraintLayout lySelnora = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lySelnora == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.recyclerCouponsInfo;
      RecyclerView recyclerCouponsInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerCouponsInfo == null) {
        break missingId;
      }

      id = R.id.seekbarFreeShipping;
      AppCompatSeekBar seekbarFreeShipping = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbarFreeShipping == null) {
        break missingId;
      }

      id = R.id.text_alert_selnora;
      AppCompatTextView textAlertSelnora = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textAlertSelnora == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrder;
      AppCompatTextView textComplementaryOrder = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textComplementaryOrder == null) {
        break missingId;
      }

      id = R.id.textFreeShipping;
      AppCompatTextView textFreeShipping = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textFreeShipping == null) {
        break missingId;
      }

      id = R.id.textInvalidCoupon;
      AppCompatTextView textInvalidCoupon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textInvalidCoupon == null) {
        break missingId;
      }

      id = R.id.text_shipping_cost_food;
      AppCompatTextView textShippingCostFood = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textShippingCostFood == null) {
        break missingId;
      }

      id = R.id.textTitleCoupon;
      AppCompatTextView textTitleCoupon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleCoupon == null) {
        break missingId;
      }

      id = R.id.textTitleCoupons;
      AppCompatTextView textTitleCoupons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleCoupons == null) {
        break missingId;
      }

      id = R.id.textTitleFlatRate;
      AppCompatTextView textTitleFlatRate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleFlatRate == null) {
        break missingId;
      }

      id = R.id.textTitleShippingCostFood;
      AppCompatTextView textTitleShippingCostFood = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleShippingCostFood == null) {
        break missingId;
      }

      id = R.id.textTitleTotalWithDiscount;
      AppCompatTextView textTitleTotalWithDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleTotalWithDiscount == null) {
        break missingId;
      }

      id = R.id.textTitleType;
      AppCompatTextView textTitleType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleType == null) {
        break missingId;
      }

      id = R.id.text_title_weight_costs;
      AppCompatTextView textTitleWeightCosts = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitleWeightCosts == null) {
        break missingId;
      }

      id = R.id.textTotal;
      AppCompatTextView textTotal = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotal == null) {
        break missingId;
      }

      id = R.id.textTotalCoupons;
      AppCompatTextView textTotalCoupons = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalCoupons == null) {
        break missingId;
      }

      id = R.id.textTotalWithDiscount;
      AppCompatTextView textTotalWithDiscount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTotalWithDiscount == null) {
        break missingId;
      }

      id = R.id.text_weight_costs;
      AppCompatTextView textWeightCosts = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textWeightCosts == null) {
        break missingId;
      }

      id = R.id.viewFood;
      ConstraintLayout viewFood = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFood == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      // No cast is needed because the field is declared as View. Any view class carrying this id
      // is accepted.
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // This point is reached only when every lookup above found its view. Passing rootView and
      // rootLayout gives both fields the same object.
      return new CheckoutSummaryInfoBinding((ConstraintLayout) rootView, actvCheckBody,
          actvCheckBodyValue, actvCheckPrice, actvCheckTitle, btnCheck, cardInput,
          checkboxSelnora, gpAlertCheck, imageAlertSelnora, imageInput, inputCoupon,
          rootLayout, lySelnora, progressText, recyclerCouponsInfo, seekbarFreeShipping,
          textAlertSelnora, textComplementaryOrder, textFreeShipping, textInvalidCoupon,
          textShippingCostFood, textTitleCoupon, textTitleCoupons, textTitleFlatRate,
          textTitleShippingCostFood, textTitleTotalWithDiscount, textTitleType,
          textTitleWeightCosts, textTotal, textTotalCoupons, textTotalWithDiscount,
          textWeightCosts, viewFood, viewSeparator);
    }
    // Reached only by a break, so id names the lookup that failed. For example, if every view up
    // to cardInput is found but checkbox_selnora is not, id holds R.id.checkbox_selnora.
    // getResourceName then turns it into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and that resource name. This lets a layout that has lost
    // or renamed a required id be traced to the exact view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
