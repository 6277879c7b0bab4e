/*
 * Binds the activity_order_completed layout to seventeen typed child views: ten TextViews, a
 * Toolbar, a ScrollView, three LinearLayouts, a Button and an ImageView. inflate builds the tree
 * from that layout and passes the root to bind. bind checks the seventeen child ids in a fixed
 * order and creates the instance only if every one is found. The root ConstraintLayout is held
 * privately and returned by getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class OrderCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressInfo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button myPurchasesButton;

  @NonNull
  public final TextView orderCompletedAmount;

  @NonNull
  public final ScrollView orderCompletedContent;

  @NonNull
  public final TextView orderCompletedFinancingAmount;

  @NonNull
  public final LinearLayout orderCompletedFinancingContent;

  /**
   * The four financing text fields drop the order_completed_ prefix of their ids; for example,
   * financingInterest is bound from order_completed_financing_interest.
   */
  @NonNull
  public final TextView financingFirstExpDate;

  @NonNull
  public final TextView financingInterest;

  @NonNull
  public final TextView financingLastExpDate;

  @NonNull
  public final TextView financingOrder;

  @NonNull
  public final TextView orderPaymentType;

  @NonNull
  public final TextView productsNumber;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarClose;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Thirteen of the eighteen parameters are TextView or LinearLayout, so a reordering here or in
   * the call in bind would still compile and store views under the wrong field names.
   */
  private OrderCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressInfo, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull Button myPurchasesButton,
      @NonNull TextView orderCompletedAmount, @NonNull ScrollView orderCompletedContent,
      @NonNull TextView orderCompletedFinancingAmount,
      @NonNull LinearLayout orderCompletedFinancingContent,
      @NonNull TextView financingFirstExpDate, @NonNull TextView financingInterest,
      @NonNull TextView financingLastExpDate, @NonNull TextView financingOrder,
      @NonNull TextView orderPaymentType, @NonNull TextView productsNumber,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarClose, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addressInfo = addressInfo;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.myPurchasesButton = myPurchasesButton;
    this.orderCompletedAmount = orderCompletedAmount;
    this.orderCompletedContent = orderCompletedContent;
    this.orderCompletedFinancingAmount = orderCompletedFinancingAmount;
    this.orderCompletedFinancingContent = orderCompletedFinancingContent;
    this.financingFirstExpDate = financingFirstExpDate;
    this.financingInterest = financingInterest;
    this.financingLastExpDate = financingLastExpDate;
    this.financingOrder = financingOrder;
    this.orderPaymentType = orderPaymentType;
    this.productsNumber = productsNumber;
    this.toolbar = toolbar;
    this.toolbarClose = toolbarClose;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must attach getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. With a non-null parent the root
    // still gets layout params from it, the addView below does the attaching, and bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_order_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCompletedBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A failed lookup jumps past the constructor call to the throw. Because lookups run in order,
    // a layout missing both toolbar and address_info reports only address_info, since it is
    // checked first.
    missingId: {
      id = R.id.address_info;
      TextView addressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.my_purchases_button;
      Button myPurchasesButton = ViewBindings.findChildViewById(rootView, id);
      if (myPurchasesButton == null) {
        break missingId;
      }

      id = R.id.order_completed_amount_textview;
      TextView orderCompletedAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderCompletedAmount == null) {
        break missingId;
      }

      // findChildViewById checks each direct child of the root together with that child's subtree,
      // so how deeply a view is nested in the layout does not matter, but the root itself is never
      // a match.
      id = R.id.order_completed_content;
      ScrollView orderCompletedContent = ViewBindings.findChildViewById(rootView, id);
      if (orderCompletedContent == null) {
        break missingId;
      }

      id = R.id.order_completed_financing_amount;
      TextView orderCompletedFinancingAmount = ViewBindings.findChildViewById(rootView, id);
      if (orderCompletedFinancingAmount == null) {
        break missingId;
      }

      id = R.id.order_completed_financing_content;
      LinearLayout orderCompletedFinancingContent = ViewBindings.findChildViewById(rootView, id);
      if (orderCompletedFinancingContent == null) {
        break missingId;
      }

      id = R.id.order_completed_financing_first_exp_date;
      TextView financingFirstExpDate = ViewBindings.findChildViewById(rootView, id);
      if (financingFirstExpDate == null) {
        break missingId;
      }

      id = R.id.order_completed_financing_interest;
      TextView financingInterest = ViewBindings.findChildViewById(rootView, id);
      if (financingInterest == null) {
        break missingId;
      }

      id = R.id.order_completed_financing_last_exp_date;
      TextView financingLastExpDate = ViewBindings.findChildViewById(rootView, id);
      if (financingLastExpDate == null) {
        break missingId;
      }

      id = R.id.order_completed_financing_order;
      TextView financingOrder = ViewBindings.findChildViewById(rootView, id);
      if (financingOrder == null) {
        break missingId;
      }

      id = R.id.order_payment_type;
      TextView orderPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (orderPaymentType == null) {
        break missingId;
      }

      id = R.id.products_number_textview;
      TextView productsNumber = ViewBindings.findChildViewById(rootView, id);
      if (productsNumber == null) {
        break missingId;
      }

      // Declared as the appcompat Toolbar; a platform android.widget.Toolbar at this id in the
      // layout would make this assignment throw ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_close;
      ImageView toolbarClose = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClose == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root cast comes last, after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view exception.
      return new OrderCompletedBinding((ConstraintLayout) rootView, addressInfo, linearLayout,
          linearLayout2, myPurchasesButton, orderCompletedAmount, orderCompletedContent,
          orderCompletedFinancingAmount, orderCompletedFinancingContent, financingFirstExpDate,
          financingInterest, financingLastExpDate, financingOrder, orderPaymentType,
          productsNumber, toolbar, toolbarClose, toolbarTitle);
    }
    // id still holds the resource id of the failed lookup. getResourceName renders it as
    // package:type/name and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
