/*
 * Holds typed references to the child views of the checkout shipping screen, so callers can reach
 * them without repeated id lookups. Callers get an instance from inflate, which inflates
 * R.layout.fragment_checkout_shipping and passes the new root to bind. They can also call bind
 * directly on a root view that was inflated elsewhere. bind looks up every required child by id in
 * a fixed order. It either builds the binding with all of them or throws, naming the first id it
 * could not find. Once built, the instance never changes: each view sits in a final field, and
 * getRoot returns the root ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.vellarix.crfmobile.R;

public final class CheckoutShippingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose ConstraintLayout return type relies on
   * bind casting its argument to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are non-null by construction: bind calls the constructor only after
   * every lookup has returned a view, so callers may use them without null checks.
   */
  @NonNull
  public final AppCompatTextView addDeliveryInfo;

  @NonNull
  public final MaterialButton buttonShipping;

  @NonNull
  public final AppCompatImageView cardsSecurePayment;

  /**
   * Hosts Jetpack Compose content inside this view-based layout; nothing in this class sets that
   * content, so the code using the binding must do it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it is applied to the views it
   * references in the layout, so toggling it shows or hides that whole set together.
   */
  @NonNull
  public final Group groupDeliveryInfo;

  /**
   * This class sets neither an adapter nor a layout manager on the list; the code using the
   * binding supplies both.
   */
  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final AppCompatTextView stepHelp;

  @NonNull
  public final AppCompatTextView stepHelpSupportPhone;

  @NonNull
  public final AppCompatTextView stepHelpSupportTitle;

  @NonNull
  public final AppCompatTextView textAddAddress;

  @NonNull
  public final AppCompatTextView textAddTime;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textBill;

  @NonNull
  public final AppCompatTextView textBillData;

  @NonNull
  public final AppCompatTextView textComplementaryOrder;

  @NonNull
  public final AppCompatTextView textDeliveryInfo;

  @NonNull
  public final AppCompatTextView textDeliveryInfoTitle;

  @NonNull
  public final AppCompatTextView textDescriptionShipping;

  @NonNull
  public final AppCompatTextView textModifyBill;

  @NonNull
  public final AppCompatTextView textModifyDeliveryInfo;

  @NonNull
  public final AppCompatTextView textNumberProducts;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final AppCompatTextView textTimeAvailability;

  @NonNull
  public final AppCompatTextView textTitleAddress;

  @NonNull
  public final AppCompatTextView textTitleSecurePayment;

  @NonNull
  public final AppCompatTextView textTitleShipping;

  @NonNull
  public final AppCompatTextView textTitleTime;

  @NonNull
  public final AppCompatTextView textTitleTotalPrice;

  @NonNull
  public final AppCompatTextView textTotalPrice;

  @NonNull
  public final AppCompatTextView textType;

  /**
   * viewBill, viewMarket, viewProducts and viewTotalPrice are typed as ConstraintLayout, so their
   * lookups fail with ClassCastException if the layout puts those ids on another view class.
   */
  @NonNull
  public final ConstraintLayout viewBill;

  /**
   * The separator fields are typed as plain View, so any view class carrying these ids satisfies
   * their lookups.
   */
  @NonNull
  public final View viewBottomSeparator;

  @NonNull
  public final ConstraintLayout viewMarket;

  @NonNull
  public final ConstraintLayout viewProducts;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final View viewSeparatorAddress;

  @NonNull
  public final View viewSeparatorCards;

  @NonNull
  public final View viewSeparatorDeliveryTime;

  @NonNull
  public final View viewSeparatorHelp;

  @NonNull
  public final ConstraintLayout viewTotalPrice;

  /**
   * Private so that bind is the only way to create an instance, which is what guarantees every
   * argument is non-null; the parameters come in the same order as the field declarations, and
   * bind must pass them in that order.
   */
  private CheckoutShippingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView addDeliveryInfo,
      @NonNull MaterialButton buttonShipping, @NonNull AppCompatImageView cardsSecurePayment,
      @NonNull ComposeView composeView, @NonNull Group groupDeliveryInfo,
      @NonNull RecyclerView recyclerProducts, @NonNull AppCompatTextView stepHelp,
      @NonNull AppCompatTextView stepHelpSupportPhone,
      @NonNull AppCompatTextView stepHelpSupportTitle, @NonNull AppCompatTextView textAddAddress,
      @NonNull AppCompatTextView textAddTime, @NonNull AppCompatTextView textAddress,
      @NonNull AppCompatTextView textBill, @NonNull AppCompatTextView textBillData,
      @NonNull AppCompatTextView textComplementaryOrder,
      @NonNull AppCompatTextView textDeliveryInfo,
      @NonNull AppCompatTextView textDeliveryInfoTitle,
      @NonNull AppCompatTextView textDescriptionShipping,
      @NonNull AppCompatTextView textModifyBill, @NonNull AppCompatTextView textModifyDeliveryInfo,
      @NonNull AppCompatTextView textNumberProducts, @NonNull AppCompatTextView textTime,
      @NonNull AppCompatTextView textTimeAvailability,
      @NonNull AppCompatTextView textTitleAddress,
      @NonNull AppCompatTextView textTitleSecurePayment,
      @NonNull AppCompatTextView textTitleShipping, @NonNull AppCompatTextView textTitleTime,
      @NonNull AppCompatTextView textTitleTotalPrice,
      @NonNull AppCompatTextView textTotalPrice, @NonNull AppCompatTextView textType,
      @NonNull ConstraintLayout viewBill, @NonNull View viewBottomSeparator,
      @NonNull ConstraintLayout viewMarket, @NonNull ConstraintLayout viewProducts,
      @NonNull View viewSeparator, @NonNull View viewSeparatorAddress,
      @NonNull View viewSeparatorCards, @NonNull View viewSeparatorDeliveryTime,
      @NonNull View viewSeparatorHelp, @NonNull ConstraintLayout viewTotalPrice) {
    this.rootView = rootView;
    this.addDeliveryInfo = addDeliveryInfo;
    this.buttonShipping = buttonShipping;
    this.cardsSecurePayment = cardsSecurePayment;
    this.composeView = composeView;
    this.groupDeliveryInfo = groupDeliveryInfo;
    this.recyclerProducts = recyclerProducts;
    this.stepHelp = stepHelp;
    this.stepHelpSupportPhone = stepHelpSupportPhone;
    this.stepHelpSupportTitle = stepHelpSupportTitle;
    this.textAddAddress = textAddAddress;
    this.textAddTime = textAddTime;
    this.textAddress = textAddress;
    this.textBill = textBill;
    this.textBillData = textBillData;
    this.textComplementaryOrder = textComplementaryOrder;
    this.textDeliveryInfo = textDeliveryInfo;
    this.textDeliveryInfoTitle = textDeliveryInfoTitle;
    this.textDescriptionShipping = textDescriptionShipping;
    this.textModifyBill = textModifyBill;
    this.textModifyDeliveryInfo = textModifyDeliveryInfo;
    this.textNumberProducts = textNumberProducts;
    this.textTime = textTime;
    this.textTimeAvailability = textTimeAvailability;
    this.textTitleAddress = textTitleAddress;
    this.textTitleSecurePayment = textTitleSecurePayment;
    this.textTitleShipping = textTitleShipping;
    this.textTitleTime = textTitleTime;
    this.textTitleTotalPrice = textTitleTotalPrice;
    this.textTotalPrice = textTotalPrice;
    this.textType = textType;
    this.viewBill = viewBill;
    this.viewBottomSeparator = viewBottomSeparator;
    this.viewMarket = viewMarket;
    this.viewProducts = viewProducts;
    this.viewSeparator = viewSeparator;
    this.viewSeparatorAddress = viewSeparatorAddress;
    this.viewSeparatorCards = viewSeparatorCards;
    this.viewSeparatorDeliveryTime = viewSeparatorDeliveryTime;
    this.viewSeparatorHelp = viewSeparatorHelp;
    this.viewTotalPrice = viewTotalPrice;
  }

  /**
   * Returns the same view that bind received, so after inflate with attachToParent true this is
   * the child that was added to parent, not parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no layout params are taken from a container and the root is left
   * detached for the caller to place.
   */
  @NonNull
  public static CheckoutShippingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while attachToRoot is false lets it build layout params from
   * parent without attaching. Attaching, if asked for, is done afterwards by addView, so bind
   * always receives the layout's own root rather than parent. When attachToParent is true, parent
   * must be non-null, because addView is called on it.
   */
  @NonNull
  public static CheckoutShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkout_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that is a ConstraintLayout containing every id below. The layout's ids mix
   * snake_case (add_delivery_info) and camelCase (buttonShipping), and the R.id names here must
   * match the layout exactly even though every field name is camelCase.
   */
  @NonNull
  public static CheckoutShippingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block gives every lookup a single exit: a null result breaks out past the
    // return, leaving id set to the view that was missing, and control falls through to the throw
    // below.
    missingId: {
      id = R.id.add_delivery_info;
      // findChildViewById searches beneath rootView and returns its result as the type of the
      // target variable; a view found with this id but of an unrelated class fails with
      // ClassCastException at this assignment, before the null check runs.
      AppCompatTextView addDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (addDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.buttonShipping;
      MaterialButton buttonShipping = ViewBindings.findChildViewById(rootView, id);
      if (buttonShipping == null) {
        break missingId;
      }

      id = R.id.cards_secure_payment;
      AppCompatImageView cardsSecurePayment = ViewBindings.findChildViewById(rootView, id);
      if (cardsSecurePayment == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.groupDeliveryInfo;
      Group groupDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.recyclerProducts;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.step_help;
      AppCompatTextView stepHelp = ViewBindings.findChildViewById(rootView, id);
      if (stepHelp == null) {
        break missingId;
      }

      id = R.id.step_help_support_phone;
      AppCompatTextView stepHelpSupportPhone = ViewBindings.findChildViewById(rootView, id);
      if (stepHelpSupportPhone == null) {
        break missingId;
      }

      id = R.id.step_help_support_title;
      AppCompatTextView stepHelpSupportTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHelpSupportTitle == null) {
        break missingId;
      }

      id = R.id.textAddAddress;
      AppCompatTextView textAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddAddress == null) {
        break missingId;
      }

      id = R.id.textAddTime;
      AppCompatTextView textAddTime = ViewBindings.findChildViewById(rootView, id);
      if (textAddTime == null) {
        break missingId;
      }

      id = R.id.textAddress;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textBill;
      AppCompatTextView textBill = ViewBindings.findChildViewById(rootView, id);
      if (textBill == null) {
        break missingId;
      }

      id = R.id.textBillData;
      AppCompatTextView textBillData = ViewBindings.findChildViewById(rootView, id);
      if (textBillData == null) {
        break missingId;
      }

      id = R.id.textComplementaryOrder;
      AppCompatTextView textComplementaryOrder = ViewBindings.findChildViewById(rootView, id);
      if (textComplementaryOrder == null) {
        break missingId;
      }

      id = R.id.textDeliveryInfo;
      AppCompatTextView textDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.textDeliveryInfoTitle;
      AppCompatTextView textDeliveryInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryInfoTitle == null) {
        break missingId;
      }

      id = R.id.textDescriptionShipping;
      AppCompatTextView textDescriptionShipping = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionShipping == null) {
        break missingId;
      }

      id = R.id.textModifyBill;
      AppCompatTextView textModifyBill = ViewBindings.findChildViewById(rootView, id);
      if (textModifyBill == null) {
        break missingId;
      }

      id = R.id.textModifyDeliveryInfo;
      AppCompatTextView textModifyDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (textModifyDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.textNumberProducts;
      AppCompatTextView textNumberProducts = ViewBindings.findChildViewById(rootView, id);
      if (textNumberProducts == null) {
        break missingId;
      }

      id = R.id.textTime;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTimeAvailability;
      AppCompatTextView textTimeAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textTimeAvailability == null) {
        break missingId;
      }

      id = R.id.textTitleAddress;
      AppCompatTextView textTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddress == null) {
        break missingId;
      }

      id = R.id.textTitleSecurePayment;
      AppCompatTextView textTitleSecurePayment = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSecurePayment == null) {
        break missingId;
      }

      id = R.id.textTitleShipping;
      AppCompatTextView textTitleShipping = ViewBindings.findChildViewById(rootView, id);
      if (textTitleShipping == null) {
        break missingId;
      }

      id = R.id.textTitleTime;
      AppCompatTextView textTitleTime = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTime == null) {
        break missingId;
      }

      id = R.id.textTitleTotalPrice;
      AppCompatTextView textTitleTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTitleTotalPrice == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      AppCompatTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.textType;
      AppCompatTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported: if both textBill and viewBill were absent, the message would name textBill,
      // because its check runs earlier.
      id = R.id.viewBill;
      ConstraintLayout viewBill = ViewBindings.findChildViewById(rootView, id);
      if (viewBill == null) {
        break missingId;
      }

      id = R.id.viewBottomSeparator;
      View viewBottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomSeparator == null) {
        break missingId;
      }

      id = R.id.viewMarket;
      ConstraintLayout viewMarket = ViewBindings.findChildViewById(rootView, id);
      if (viewMarket == null) {
        break missingId;
      }

      id = R.id.viewProducts;
      ConstraintLayout viewProducts = ViewBindings.findChildViewById(rootView, id);
      if (viewProducts == null) {
        break missingId;
      }

      id = R.id.viewSeparator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewSeparatorAddress;
      View viewSeparatorAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorAddress == null) {
        break missingId;
      }

      id = R.id.viewSeparatorCards;
      View viewSeparatorCards = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorCards == null) {
        break missingId;
      }

      id = R.id.viewSeparatorDeliveryTime;
      View viewSeparatorDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDeliveryTime == null) {
        break missingId;
      }

      id = R.id.viewSeparatorHelp;
      View viewSeparatorHelp = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorHelp == null) {
        break missingId;
      }

      id = R.id.viewTotalPrice;
      ConstraintLayout viewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewTotalPrice == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the layout root itself
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new CheckoutShippingBinding((ConstraintLayout) rootView, addDeliveryInfo,
          buttonShipping, cardsSecurePayment, composeView, groupDeliveryInfo, recyclerProducts,
          stepHelp, stepHelpSupportPhone, stepHelpSupportTitle, textAddAddress, textAddTime,
          textAddress, textBill, textBillData, textComplementaryOrder, textDeliveryInfo,
          textDeliveryInfoTitle, textDescriptionShipping, textModifyBill, textModifyDeliveryInfo,
          textNumberProducts, textTime, textTimeAvailability, textTitleAddress,
          textTitleSecurePayment, textTitleShipping, textTitleTime, textTitleTotalPrice,
          textTotalPrice, textType, viewBill, viewBottomSeparator, viewMarket, viewProducts,
          viewSeparator, viewSeparatorAddress, viewSeparatorCards, viewSeparatorDeliveryTime,
          viewSeparatorHelp, viewTotalPrice);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing textBill
    // produces the message "Missing required view with ID: <package>:id/textBill".
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned: if any one view cannot be found, the views found
    // before it are dropped and the caller gets only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
