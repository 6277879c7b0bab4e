/*
 * Gives typed access to the child views of one inflated layout whose root is a ConstraintLayout.
 * The static bind method is the only way to get an instance. It finds each required child under
 * the supplied root, checks that it has the declared type, and passes all of them to the private
 * constructor, which stores them in public final fields. If any child is absent, bind builds an
 * instance from nothing and throws instead. After construction the fields never change, so callers
 * can read them repeatedly, and getRoot returns the view that was bound.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding, so getRoot must return the very view passed to bind. Every field is
 * final and set once in the constructor, which means one instance always describes one view tree
 * and cannot be re-pointed at another.
 */
public final class SummaryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the incoming root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as MaterialButton, so bind accepts only a view of that class or a subclass under this
   * ID. A plain Button with the same ID would fail the checked cast in bind.
   */
  @NonNull
  public final MaterialButton buttonLists;

  /**
   * Declared as the broader Button type. Any Button subclass, MaterialButton included, satisfies
   * the lookup, but only Button methods are reachable through this field without a cast.
   */
  @NonNull
  public final Button buttonMyOrdersList;

  @NonNull
  public final Button buttonMyProductsList;

  @NonNull
  public final MaterialButton buttonOrders;

  @NonNull
  public final MaterialButton buttonStart;

  /**
   * Although the name suggests a card, this field is a LinearLayoutCompat and not a CardView.
   * Card-specific calls such as setting corner radius are not available on it.
   */
  @NonNull
  public final LinearLayoutCompat cardCarrefourPass;

  /**
   * A real CardView, unlike the card-prefixed LinearLayoutCompat field above.
   */
  @NonNull
  public final CardView cardCartChanges;

  /**
   * Bound from the resource ID spelled checkbox_coupon, while every other field matches its ID
   * spelling exactly. Renaming either side must keep the pairing used in bind.
   */
  @NonNull
  public final AppCompatCheckBox checkboxCoupon;

  @NonNull
  public final AppCompatCheckBox checkboxReplace;

  /**
   * A ConstraintLayout container. As with every field here, the binding only holds the reference
   * and sets no visibility or content on it.
   */
  @NonNull
  public final ConstraintLayout clListsandOrders;

  @NonNull
  public final AppCompatImageView imageArrowDetail;

  @NonNull
  public final AppCompatImageView imageCards;

  @NonNull
  public final AppCompatImageView imageCartChanges;

  @NonNull
  public final AppCompatImageView imageEmptyCart;

  @NonNull
  public final AppCompatImageView imageSustitution;

  @NonNull
  public final ConstraintLayout lyViewDataButton;

  @NonNull
  public final ConstraintLayout lyViewDataContent;

  /**
   * Typed as plain View, so any widget class carrying this ID passes the lookup, and only base
   * View methods apply.
   */
  @NonNull
  public final View marginView;

  /**
   * The five RecyclerView fields are returned exactly as found. This class attaches no adapter or
   * layout manager to them.
   */
  @NonNull
  public final RecyclerView recyclerCategoriesFood;

  @NonNull
  public final RecyclerView recyclerNotForget;

  @NonNull
  public final RecyclerView recyclerRecommendedProducts;

  @NonNull
  public final RecyclerView recyclerSavingCoupon;

  @NonNull
  public final RecyclerView recyclerSponsoredProducts;

  /**
   * The scrolling container is typed NestedScrollView. A plain ScrollView with this ID would make
   * bind throw ClassCastException rather than return.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  /**
   * Spelled texSustitution, with tex rather than text, matching the resource ID used in bind.
   * Renaming only the field or only the ID would break the lookup pairing.
   */
  @NonNull
  public final AppCompatTextView texSustitution;

  @NonNull
  public final AppCompatTextView textAddProducts;

  @NonNull
  public final AppCompatTextView textAddress;

  @NonNull
  public final AppCompatTextView textCarrefourPass;

  @NonNull
  public final AppCompatTextView textCartChanges;

  @NonNull
  public final AppCompatTextView textComplementaryOrder;

  @NonNull
  public final AppCompatTextView textDeleteCart;

  @NonNull
  public final AppCompatTextView textDelivery;

  @NonNull
  public final AppCompatTextView textDeliveryInfo;

  @NonNull
  public final AppCompatTextView textDetail;

  @NonNull
  public final AppCompatTextView textDoubt;

  @NonNull
  public final AppCompatTextView textEmptyCart;

  @NonNull
  public final AppCompatTextView textFood;

  @NonNull
  public final AppCompatTextView textNotForget;

  @NonNull
  public final AppCompatTextView textPay;

  @NonNull
  public final AppCompatTextView textPhone;

  @NonNull
  public final AppCompatTextView textRecommendedProducts;

  @NonNull
  public final AppCompatTextView textReplace;

  /**
   * Typed as TextView while most neighbouring text fields are AppCompatTextView. Any TextView
   * subclass is accepted for this ID.
   */
  @NonNull
  public final TextView textReplaceButton;

  @NonNull
  public final AppCompatTextView textSaveList;

  @NonNull
  public final AppCompatTextView textSponsoredProducts;

  @NonNull
  public final AppCompatTextView textTitleAddress;

  @NonNull
  public final AppCompatTextView textTitleCart;

  @NonNull
  public final AppCompatTextView textTitleDelivery;

  @NonNull
  public final AppCompatTextView textUpdateAddress;

  /**
   * The two fields prefixed tvChequeAhorro are AppCompatTextView. The other tv-prefixed fields
   * below are plain TextView, so the prefix says nothing about the type.
   */
  @NonNull
  public final AppCompatTextView tvChequeAhorroName;

  @NonNull
  public final AppCompatTextView tvChequeAhorroQuantity;

  /**
   * The six TextView fields from here through tvshippingCosts accept any TextView subclass under
   * their IDs.
   */
  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDiscounts;

  @NonNull
  public final TextView tvSupermarket;

  @NonNull
  public final TextView tvSupermarketInfo;

  @NonNull
  public final TextView tvTotal;

  /**
   * Lowercase s in tvshippingCosts mirrors the resource ID spelling checked in bind.
   */
  @NonNull
  public final TextView tvshippingCosts;

  /**
   * Held as ConstraintLayout. Later code that depends on ConstraintLayout behaviour on this view
   * relies on the checked type from bind.
   */
  @NonNull
  public final ConstraintLayout vChequeAhorro;

  @NonNull
  public final ConstraintLayout viewCheckout;

  /**
   * viewData, viewEmpty and the other ConstraintLayout containers are separate references. Nothing
   * in this class keeps their visibility consistent with one another.
   */
  @NonNull
  public final ConstraintLayout viewData;

  @NonNull
  public final ConstraintLayout viewEmpty;

  @NonNull
  public final ConstraintLayout viewFood;

  @NonNull
  public final ConstraintLayout viewHeaderFood;

  /**
   * Bound as CardView. A differently typed view under this ID fails in bind rather than later.
   */
  @NonNull
  public final CardView viewReplace;

  /**
   * The three separator fields are plain Views, found and stored like the others with no extra
   * handling.
   */
  @NonNull
  public final View viewSeparatorDetail;

  @NonNull
  public final View viewSeparatorDoubts;

  @NonNull
  public final View viewSeparatorPay;

  /**
   * Private, so the only way in is through bind, which has already checked for every child.
   * Arguments are matched by position only. Many share a type, so swapping two AppCompatTextView
   * arguments in bind would still compile and silently wire the wrong views.
   */
  private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonLists,
      @NonNull Button buttonMyOrdersList, @NonNull Button buttonMyProductsList,
      @NonNull MaterialButton buttonOrders, @NonNull MaterialButton buttonStart,
      @NonNull LinearLayoutCompat cardCarrefourPass, @NonNull CardView cardCartChanges,
      @NonNull AppCompatCheckBox checkboxCoupon, @NonNull AppCompatCheckBox checkboxReplace,
      @NonNull ConstraintLayout clListsandOrders, @NonNull AppCompatImageView imageArrowDetail,
      @NonNull AppCompatImageView imageCards, @NonNull AppCompatImageView imageCartChanges,
      @NonNull AppCompatImageView imageEmptyCart, @NonNull AppCompatImageView imageSustitution,
      @NonNull ConstraintLayout lyViewDataButton, @NonNull ConstraintLayout lyViewDataContent,
      @NonNull View marginView, @NonNull RecyclerView recyclerCategoriesFood,
      @NonNull RecyclerView recyclerNotForget, @NonNull RecyclerView recyclerRecommendedProducts,
      @NonNull RecyclerView recyclerSavingCoupon, @NonNull RecyclerView recyclerSponsoredProducts,
      @NonNull NestedScrollView scrollContent, @NonNull AppCompatTextView texSustitution,
      @NonNull AppCompatTextView textAddProducts, @NonNull AppCompatTextView textAddress,
      @NonNull AppCompatTextView textCarrefourPass, @NonNull AppCompatTextView textCartChanges,
      @NonNull AppCompatTextView textComplementaryOrder,
      @NonNull AppCompatTextView textDeleteCart, @NonNull AppCompatTextView textDelivery,
      @NonNull AppCompatTextView textDeliveryInfo, @NonNull AppCompatTextView textDetail,
      @NonNull AppCompatTextView textDoubt, @NonNull AppCompatTextView textEmptyCart,
      @NonNull AppCompatTextView textFood, @NonNull AppCompatTextView textNotForget,
      @NonNull AppCompatTextView textPay, @NonNull AppCompatTextView textPhone,
      @NonNull AppCompatTextView textRecommendedProducts, @NonNull AppCompatTextView textReplace,
      @NonNull TextView textReplaceButton, @NonNull AppCompatTextView textSaveList,
      @NonNull AppCompatTextView textSponsoredProducts,
      @NonNull AppCompatTextView textTitleAddress, @NonNull AppCompatTextView textTitleCart,
      @NonNull AppCompatTextView textTitleDelivery, @NonNull AppCompatTextView textUpdateAddress,
      @NonNull AppCompatTextView tvChequeAhorroName,
      @NonNull AppCompatTextView tvChequeAhorroQuantity, @NonNull TextView tvDelivery,
      @NonNull TextView tvDiscounts, @NonNull TextView tvSupermarket,
      @NonNull TextView tvSupermarketInfo, @NonNull TextView tvTotal,
      @NonNull TextView tvshippingCosts, @NonNull ConstraintLayout vChequeAhorro,
      @NonNull ConstraintLayout viewCheckout, @NonNull ConstraintLayout viewData,
      @NonNull ConstraintLayout viewEmpty, @NonNull ConstraintLayout viewFood,
      @NonNull ConstraintLayout viewHeaderFood, @NonNull CardView viewReplace,
      @NonNull View viewSeparatorDetail, @NonNull View viewSeparatorDoubts,
      @NonNull View viewSeparatorPay) {
    // References are stored as passed with no null checks. The NonNull annotations are checked
    // only by tools, so this constructor relies on bind to pass no nulls.
    this.rootView = rootView;
    this.buttonLists = buttonLists;
    this.buttonMyOrdersList = buttonMyOrdersList;
    this.buttonMyProductsList = buttonMyProductsList;
    this.buttonOrders = buttonOrders;
    this.buttonStart = buttonStart;
    this.cardCarrefourPass = cardCarrefourPass;
    this.cardCartChanges = cardCartChanges;
    this.checkboxCoupon = checkboxCoupon;
    this.checkboxReplace = checkboxReplace;
    this.clListsandOrders = clListsandOrders;
    this.imageArrowDetail = imageArrowDetail;
    this.imageCards = imageCards;
    this.imageCartChanges = imageCartChanges;
    this.imageEmptyCart = imageEmptyCart;
    this.imageSustitution = imageSustitution;
    this.lyViewDataButton = lyViewDataButton;
    this.lyViewDataContent = lyViewDataContent;
    this.marginView = marginView;
    this.recyclerCategoriesFood = recyclerCategoriesFood;
    this.recyclerNotForget = recyclerNotForget;
    this.recyclerRecommendedProducts = recyclerRecommendedProducts;
    this.recyclerSavingCoupon = recyclerSavingCoupon;
    this.recyclerSponsoredProducts = recyclerSponsoredProducts;
    this.scrollContent = scrollContent;
    this.texSustitution = texSustitution;
    this.textAddProducts = textAddProducts;
    this.textAddress = textAddress;
    this.textCarrefourPass = textCarrefourPass;
    this.textCartChanges = textCartChanges;
    this.textComplementaryOrder = textComplementaryOrder;
    this.textDeleteCart = textDeleteCart;
    this.textDelivery = textDelivery;
    this.textDeliveryInfo = textDeliveryInfo;
    this.textDetail = textDetail;
    this.textDoubt = textDoubt;
    this.textEmptyCart = textEmptyCart;
    this.textFood = textFood;
    this.textNotForget = textNotForget;
    this.textPay = textPay;
    this.textPhone = textPhone;
    this.textRecommendedProducts = textRecommendedProducts;
    this.textReplace = textReplace;
    this.textReplaceButton = textReplaceButton;
    this.textSaveList = textSaveList;
    this.textSponsoredProducts = textSponsoredProducts;
    this.textTitleAddress = textTitleAddress;
    this.textTitleCart = textTitleCart;
    this.textTitleDelivery = textTitleDelivery;
    this.textUpdateAddress = textUpdateAddress;
    this.tvChequeAhorroName = tvChequeAhorroName;
    this.tvChequeAhorroQuantity = tvChequeAhorroQuantity;
    this.tvDelivery = tvDelivery;
    this.tvDiscounts = tvDiscounts;
    this.tvSupermarket = tvSupermarket;
    this.tvSupermarketInfo = tvSupermarketInfo;
    this.tvTotal = tvTotal;
    this.tvshippingCosts = tvshippingCosts;
    this.vChequeAhorro = vChequeAhorro;
    this.viewCheckout = viewCheckout;
    this.viewData = viewData;
    this.viewEmpty = viewEmpty;
    this.viewFood = viewFood;
    this.viewHeaderFood = viewHeaderFood;
    this.viewReplace = viewReplace;
    this.viewSeparatorDetail = viewSeparatorDetail;
    this.viewSeparatorDoubts = viewSeparatorDoubts;
    this.viewSeparatorPay = viewSeparatorPay;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact object originally passed to bind, after its cast.
    return rootView;
  }

  /**
   * Expects a view already inflated from the matching layout. It returns a fully populated
   * binding, throws NullPointerException naming the first absent ID, or throws ClassCastException
   * if a found view or the root has an unexpected class.
   */
  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A labeled block, not a loop. Any break leaves the block, skips the return at its end and
    // continues at the error path after it.
    missingId: {
      // id is assigned before each lookup. On a break it therefore still holds the ID of the
      // lookup that returned null, which the error path then reports.
      id = com.vellarix.crfmobile.R.id.buttonLists;
      // findChildViewById is generic, so the result is cast to the local variable's declared type.
      // A view with the right ID but an incompatible class throws ClassCastException here instead
      // of returning null.
      MaterialButton buttonLists = ViewBindings.findChildViewById(rootView, id);
      if (buttonLists == null) {
        // The first missing view ends the search, and no later IDs are checked. If two views are
        // absent, only the earlier one in this order is reported.
        break missingId;
      }

      // For example, if buttonLists is found but buttonMyOrdersList is not, id equals
      // R.id.buttonMyOrdersList when the break happens, and the exception message names that ID.
      id = com.vellarix.crfmobile.R.id.buttonMyOrdersList;
      Button buttonMyOrdersList = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyOrdersList == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.buttonMyProductsList;
      Button buttonMyProductsList = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyProductsList == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.buttonOrders;
      MaterialButton buttonOrders = ViewBindings.findChildViewById(rootView, id);
      if (buttonOrders == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.buttonStart;
      MaterialButton buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cardCarrefourPass;
      LinearLayoutCompat cardCarrefourPass = ViewBindings.findChildViewById(rootView, id);
      if (cardCarrefourPass == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.cardCartChanges;
      CardView cardCartChanges = ViewBindings.findChildViewById(rootView, id);
      if (cardCartChanges == null) {
        break missingId;
      }

      // This is the one ID spelled with an underscore, checkbox_coupon, and it feeds the
      // checkboxCoupon field.
      id = com.vellarix.crfmobile.R.id.checkbox_coupon;
      AppCompatCheckBox checkboxCoupon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCoupon == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.checkboxReplace;
      AppCompatCheckBox checkboxReplace = ViewBindings.findChildViewById(rootView, id);
      if (checkboxReplace == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.clListsandOrders;
      ConstraintLayout clListsandOrders = ViewBindings.findChildViewById(rootView, id);
      if (clListsandOrders == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageArrowDetail;
      AppCompatImageView imageArrowDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageArrowDetail == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageCards;
      AppCompatImageView imageCards = ViewBindings.findChildViewById(rootView, id);
      if (imageCards == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageCartChanges;
      AppCompatImageView imageCartChanges = ViewBindings.findChildViewById(rootView, id);
      if (imageCartChanges == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageEmptyCart;
      AppCompatImageView imageEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyCart == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.imageSustitution;
      AppCompatImageView imageSustitution = ViewBindings.findChildViewById(rootView, id);
      if (imageSustitution == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.lyViewDataButton;
      ConstraintLayout lyViewDataButton = ViewBindings.findChildViewById(rootView, id);
      if (lyViewDataButton == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.lyViewDataContent;
      ConstraintLayout lyViewDataContent = ViewBindings.findChildViewById(rootView, id);
      if (lyViewDataContent == null) {
        break missingId;
      }

      // The declared type is View, so this lookup can fail only when the ID is absent, never
      // because of a type mismatch.
      id = com.vellarix.crfmobile.R.id.marginView;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerCategoriesFood;
      RecyclerView recyclerCategoriesFood = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCategoriesFood == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerNotForget;
      RecyclerView recyclerNotForget = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotForget == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerRecommendedProducts;
      RecyclerView recyclerRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommendedProducts == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerSavingCoupon;
      RecyclerView recyclerSavingCoupon = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSavingCoupon == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.recyclerSponsoredProducts;
      RecyclerView recyclerSponsoredProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSponsoredProducts == null) {
        break missingId;
      }

      // The result must be a NestedScrollView or a subclass. This is the only scrolling container
      // that bind checks.
      id = com.vellarix.crfmobile.R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.texSustitution;
      AppCompatTextView texSustitution = ViewBindings.findChildViewById(rootView, id);
      if (texSustitution == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textAddProducts;
      AppCompatTextView textAddProducts = ViewBindings.findChildViewById(rootView, id);
      if (textAddProducts == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textAddress;
      AppCompatTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textCarrefourPass;
      AppCompatTextView textCarrefourPass = ViewBindings.findChildViewById(rootView, id);
      if (textCarrefourPass == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textCartChanges;
      AppCompatTextView textCartChanges = ViewBindings.findChildViewById(rootView, id);
      if (textCartChanges == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textComplementaryOrder;
      AppCompatTextView textComplementaryOrder = ViewBindings.findChildViewById(rootView, id);
      if (textComplementaryOrder == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDeleteCart;
      AppCompatTextView textDeleteCart = ViewBindings.findChildViewById(rootView, id);
      if (textDeleteCart == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDelivery;
      AppCompatTextView textDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textDelivery == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDeliveryInfo;
      AppCompatTextView textDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryInfo == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDetail;
      AppCompatTextView textDetail = ViewBindings.findChildViewById(rootView, id);
      if (textDetail == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textDoubt;
      AppCompatTextView textDoubt = ViewBindings.findChildViewById(rootView, id);
      if (textDoubt == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textEmptyCart;
      AppCompatTextView textEmptyCart = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyCart == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textFood;
      AppCompatTextView textFood = ViewBindings.findChildViewById(rootView, id);
      if (textFood == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textNotForget;
      AppCompatTextView textNotForget = ViewBindings.findChildViewById(rootView, id);
      if (textNotForget == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textPay;
      AppCompatTextView textPay = ViewBindings.findChildViewById(rootView, id);
      if (textPay == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textPhone;
      AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textRecommendedProducts;
      AppCompatTextView textRecommendedProducts = ViewBindings.findChildViewById(rootView, id);
      if (textRecommendedProducts == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textReplace;
      AppCompatTextView textReplace = ViewBindings.findChildViewById(rootView, id);
      if (textReplace == null) {
        break missingId;
      }

      // Assigning to a TextView local lets both TextView and AppCompatTextView instances pass this
      // step.
      id = com.vellarix.crfmobile.R.id.textReplaceButton;
      TextView textReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (textReplaceButton == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textSaveList;
      AppCompatTextView textSaveList = ViewBindings.findChildViewById(rootView, id);
      if (textSaveList == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textSponsoredProducts;
      AppCompatTextView textSponsoredProducts = ViewBindings.findChildViewById(rootView, id);
      if (textSponsoredProducts == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTitleAddress;
      AppCompatTextView textTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAddress == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTitleCart;
      AppCompatTextView textTitleCart = ViewBindings.findChildViewById(rootView, id);
      if (textTitleCart == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textTitleDelivery;
      AppCompatTextView textTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (textTitleDelivery == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.textUpdateAddress;
      AppCompatTextView textUpdateAddress = ViewBindings.findChildViewById(rootView, id);
      if (textUpdateAddress == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvChequeAhorroName;
      AppCompatTextView tvChequeAhorroName = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeAhorroName == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvChequeAhorroQuantity;
      AppCompatTextView tvChequeAhorroQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeAhorroQuantity == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvDelivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvDiscounts;
      TextView tvDiscounts = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscounts == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvSupermarket;
      TextView tvSupermarket = ViewBindings.findChildViewById(rootView, id);
      if (tvSupermarket == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvSupermarketInfo;
      TextView tvSupermarketInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSupermarketInfo == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The lowercase s spelling must match the ID in the layout resource, or this lookup returns
      // null and bind throws.
      id = com.vellarix.crfmobile.R.id.tvshippingCosts;
      TextView tvshippingCosts = ViewBindings.findChildViewById(rootView, id);
      if (tvshippingCosts == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.vChequeAhorro;
      ConstraintLayout vChequeAhorro = ViewBindings.findChildViewById(rootView, id);
      if (vChequeAhorro == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewCheckout;
      ConstraintLayout viewCheckout = ViewBindings.findChildViewById(rootView, id);
      if (viewCheckout == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewData;
      ConstraintLayout viewData = ViewBindings.findChildViewById(rootView, id);
      if (viewData == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewEmpty;
      ConstraintLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewFood;
      ConstraintLayout viewFood = ViewBindings.findChildViewById(rootView, id);
      if (viewFood == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewHeaderFood;
      ConstraintLayout viewHeaderFood = ViewBindings.findChildViewById(rootView, id);
      if (viewHeaderFood == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewReplace;
      CardView viewReplace = ViewBindings.findChildViewById(rootView, id);
      if (viewReplace == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewSeparatorDetail;
      View viewSeparatorDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDetail == null) {
        break missingId;
      }

      id = com.vellarix.crfmobile.R.id.viewSeparatorDoubts;
      View viewSeparatorDoubts = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorDoubts == null) {
        break missingId;
      }

      // This is the last of 67 lookups, one per field besides the root. Reaching past it means
      // every required child was found with a compatible type.
      id = com.vellarix.crfmobile.R.id.viewSeparatorPay;
      View viewSeparatorPay = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorPay == null) {
        break missingId;
      }

      // The root cast happens only after all children are found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException here, after the lookups succeed. The
      // argument order must match the constructor parameter list exactly.
      return new SummaryBinding((ConstraintLayout) rootView, buttonLists, buttonMyOrdersList,
          buttonMyProductsList, buttonOrders, buttonStart, cardCarrefourPass, cardCartChanges,
          checkboxCoupon, checkboxReplace, clListsandOrders, imageArrowDetail, imageCards,
          imageCartChanges, imageEmptyCart, imageSustitution, lyViewDataButton, lyViewDataContent,
          marginView, recyclerCategoriesFood, recyclerNotForget, recyclerRecommendedProducts,
          recyclerSavingCoupon, recyclerSponsoredProducts, scrollContent, texSustitution,
          textAddProducts, textAddress, textCarrefourPass, textCartChanges,
          textComplementaryOrder, textDeleteCart, textDelivery, textDeliveryInfo, textDetail,
          textDoubt, textEmptyCart, textFood, textNotForget, textPay, textPhone,
          textRecommendedProducts, textReplace, textReplaceButton, textSaveList,
          textSponsoredProducts, textTitleAddress, textTitleCart, textTitleDelivery,
          textUpdateAddress, tvChequeAhorroName, tvChequeAhorroQuantity, tvDelivery, tvDiscounts,
          tvSupermarket, tvSupermarketInfo, tvTotal, tvshippingCosts, vChequeAhorro, viewCheckout,
          viewData, viewEmpty, viewFood, viewHeaderFood, viewReplace, viewSeparatorDetail,
          viewSeparatorDoubts, viewSeparatorPay);
    }
    // Reached only through a break, with id set to the failing lookup. getResourceName returns the
    // full package:type/entry form, and it throws Resources.NotFoundException if the ID is unknown
    // to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a checked exception. The message is the fixed
    // prefix followed by the resource name, such as one ending in id/buttonMyOrdersList for the
    // earlier example.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
