/*
 * Collects typed references to views of the home screen layout into one object, so screen code can
 * use them as fields instead of searching by id. The two inflate overloads build the view tree
 * from R.layout.fragment_home and pass its root to bind. bind finds each required child by id,
 * wraps four included sub-layouts in their own binding objects, and passes everything to the
 * private constructor. bind stops at the first id it cannot find and throws, so a
 * HomeFragmentBinding exists only when every lookup in bind succeeded. All fields are final and
 * are set once in the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.club.components.MyCouponsComponent;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.home.component.HomeLocationComponent;
import com.vellarix.crfmobile.home.component.RecycleNowSelectionComponent;
import com.vellarix.crfmobile.store.component.CatalogsComponent;
import com.vellarix.crfmobile.store.component.CustomBottomFloatingButton;
import com.vellarix.crfmobile.store.component.MyProductsComponent;
import com.vellarix.crfmobile.store.component.PromotionComponentNew;
import com.vellarix.crfmobile.utils.HyperCustomizationComponent;

public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so the layout's
   * outermost element must be one or its subclass. Otherwise bind throws ClassCastException, and
   * only after every id lookup has already succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id back_imageview. Most fields are camel case forms of their layout ids, and
   * fields where the id differs are noted below. Renaming a field never changes which view it
   * gets, because the lookup uses only the R.id constant in bind.
   */
  @NonNull
  public final AppCompatImageView backImageview;

  @NonNull
  public final CardView cardClub;

  @NonNull
  public final CardView cardClubAdvantages;

  /**
   * Typed MaterialCardView, while some sibling saving-check cards are plain CardView. The declared
   * type must match, or be a supertype of, the element in the layout. A mismatch throws
   * ClassCastException at the typed assignment in bind instead of producing a null.
   */
  @NonNull
  public final MaterialCardView cardNextSavingCheck;

  /**
   * Not a view but the binding of an included layout. Its inner views are reached through that
   * binding's own fields, and its root is the view that bind finds under R.id.cardPaper.
   */
  @NonNull
  public final EmptyStateBinding cardPaper;

  /**
   * Another included layout, built from the view found under R.id.cardRecycle. Like cardPaper, it
   * is built before the lookups that follow it in bind run.
   */
  @NonNull
  public final RecycleItemBinding cardRecycle;

  /**
   * The six saving-check cards, this one, Given, InPreparation, Sent, Soon and
   * cardNextSavingCheck, each have matching view and text fields further down. Each is looked up
   * separately, so removing any one from the layout makes bind throw.
   */
  @NonNull
  public final MaterialCardView cardSavingCheckAvailable;

  @NonNull
  public final MaterialCardView cardSavingCheckGiven;

  @NonNull
  public final CardView cardSavingCheckInPreparation;

  @NonNull
  public final MaterialCardView cardSavingCheckSent;

  @NonNull
  public final CardView cardSavingCheckSoon;

  /**
   * Looked up under an id whose name is not the camel case of this field. Searching the layout for
   * cardSubscription therefore finds nothing, and the id used in bind is the one to follow.
   */
  @NonNull
  public final CardView cardSubscription;

  @NonNull
  public final CardView cardViewProduct;

  @NonNull
  public final CatalogsComponent catalogs;

  @NonNull
  public final CustomBottomFloatingButton clButtonFloating;

  @NonNull
  public final AppCompatImageView clubCard;

  /**
   * ComposeView shows nothing until content is set on it. This class only finds it, so setting
   * content is up to the caller, as it is for composeViewHome and dynamicPromotionComposeView.
   */
  @NonNull
  public final ComposeView clubIAButton;

  @NonNull
  public final AppCompatImageView componentBannerIcon;

  @NonNull
  public final ConstraintLayout componentBannerLayout;

  @NonNull
  public final AppCompatTextView componentBannerTitle;

  /**
   * Typed as plain View, so any view class under this id passes the lookup, and callers get only
   * View methods. The separator fields below are typed the same way.
   */
  @NonNull
  public final View composeDynamicGuideView;

  @NonNull
  public final ComposeView composeViewHome;

  /**
   * destacadosView, initHighlightedContainer and initPromotionsContainer share the type
   * PromotionComponentNew. Only their ids tell them apart, so swapping two arguments in the
   * constructor call would still compile.
   */
  @NonNull
  public final PromotionComponentNew destacadosView;

  @NonNull
  public final ComposeView dynamicPromotionComposeView;

  /**
   * Included banner layout, found under an id whose name differs from this field's. The found view
   * is wrapped by AnniversaryBannerBinding.bind, and this field holds that binding, not the view.
   */
  @NonNull
  public final AnniversaryBannerBinding flBannerLayout;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn. It still needs an id in the layout,
   * because bind treats it as required like every other view.
   */
  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final AppCompatImageView imageClubAdvantages;

  @NonNull
  public final AppCompatImageView imageNextSavingCheck;

  @NonNull
  public final AppCompatImageView imageSavingCheckAvailable;

  @NonNull
  public final AppCompatImageView imageSavingCheckInPreparation;

  /**
   * Looked up under an id that does not match this field's camel case name, the same as
   * cardSubscription.
   */
  @NonNull
  public final AppCompatImageView imageSubscription;

  @NonNull
  public final PromotionComponentNew initHighlightedContainer;

  @NonNull
  public final PromotionComponentNew initPromotionsContainer;

  /**
   * Included card layout, stored as its PromoItemBinding built from the view under
   * R.id.layout_card_generic.
   */
  @NonNull
  public final PromoItemBinding layoutCardGeneric;

  @NonNull
  public final HomeLocationComponent locationComponent;

  @NonNull
  public final MyCouponsComponent myCouponsComponent;

  @NonNull
  public final MyProductsComponent products;

  @NonNull
  public final RecycleNowSelectionComponent recycleNowSelectionComponent;

  @NonNull
  public final ImageButton scanner;

  /**
   * The home content's ScrollView. Views inside it are still found through the root, because the
   * lookup in bind searches all descendants and not only direct children.
   */
  @NonNull
  public final ScrollView scrollViewHome;

  @NonNull
  public final AppCompatTextView search;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatTextView textClubAdvantages;

  @NonNull
  public final AppCompatTextView textNextSavingCheck;

  @NonNull
  public final AppCompatTextView textNextSavingCheckAmount;

  @NonNull
  public final AppCompatTextView textSavingCheck;

  @NonNull
  public final AppCompatTextView textSavingCheckAvailable;

  @NonNull
  public final AppCompatTextView textSavingCheckAvailableAmount;

  @NonNull
  public final AppCompatTextView textSavingCheckGiven;

  @NonNull
  public final AppCompatTextView textSavingCheckInPreparation;

  @NonNull
  public final AppCompatTextView textSavingCheckInPreparationDate;

  @NonNull
  public final AppCompatTextView textSavingCheckSent;

  @NonNull
  public final AppCompatTextView textSavingCheckSoon;

  @NonNull
  public final AppCompatTextView textSavingCheckSoonDate;

  @NonNull
  public final AppCompatTextView textSoon;

  @NonNull
  public final AppCompatTextView textTitleAdvantages;

  @NonNull
  public final ConstraintLayout viewAdvantages;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final ConstraintLayout viewCardsSaving;

  @NonNull
  public final ConstraintLayout viewClubAdvantages;

  @NonNull
  public final ConstraintLayout viewHome;

  /**
   * Custom component, found and stored like any other view. The class does no setup on it beyond
   * the typed lookup.
   */
  @NonNull
  public final HyperCustomizationComponent viewHyperCustomization;

  @NonNull
  public final ConstraintLayout viewNextSavingCheck;

  @NonNull
  public final ConstraintLayout viewNextSavingCheckAmount;

  @NonNull
  public final ConstraintLayout viewSavingCheckAvailable;

  @NonNull
  public final ConstraintLayout viewSavingCheckAvailableAmount;

  @NonNull
  public final ConstraintLayout viewSavingCheckAvailableTitle;

  @NonNull
  public final ConstraintLayout viewSavingCheckGiven;

  @NonNull
  public final ConstraintLayout viewSavingCheckInPreparation;

  @NonNull
  public final ConstraintLayout viewSavingCheckSent;

  @NonNull
  public final ConstraintLayout viewSavingCheckSoon;

  /**
   * The seven separator fields are typed as plain View. Their lookups only prove that the ids
   * exist, not what the views are.
   */
  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparatorBottom;

  @NonNull
  public final View viewSeparatorBottom2;

  @NonNull
  public final View viewSeparatorBottomCoupons;

  @NonNull
  public final View viewSeparatorCoupons;

  @NonNull
  public final View viewSeparatorGradient;

  @NonNull
  public final View viewSeparatorTop;

  /**
   * The only field typed LinearLayout. The element under R.id.viewTop must be a LinearLayout or
   * its subclass to pass the cast in bind.
   */
  @NonNull
  public final LinearLayout viewTop;

  /**
   * Last field, and also the last lookup in bind. If it is missing, every earlier lookup has
   * already run before the failure is reported.
   */
  @NonNull
  public final CarrefourWebView webview;

  /**
   * Called only from bind, after every lookup has returned a non-null view, so no argument is
   * null. The parameter order must match the argument list at the end of bind exactly. Many
   * neighbouring parameters share a type, so a swap would compile and silently wire the wrong view
   * to a field.
   */
  private HomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backImageview, @NonNull CardView cardClub,
      @NonNull CardView cardClubAdvantages, @NonNull MaterialCardView cardNextSavingCheck,
      @NonNull EmptyStateBinding cardPaper, @NonNull RecycleItemBinding cardRecycle,
      @NonNull MaterialCardView cardSavingCheckAvailable,
      @NonNull MaterialCardView cardSavingCheckGiven,
      @NonNull CardView cardSavingCheckInPreparation,
      @NonNull MaterialCardView cardSavingCheckSent, @NonNull CardView cardSavingCheckSoon,
      @NonNull CardView cardSubscription, @NonNull CardView cardViewProduct,
      @NonNull CatalogsComponent catalogs, @NonNull CustomBottomFloatingButton clButtonFloating,
      @NonNull AppCompatImageView clubCard, @NonNull ComposeView clubIAButton,
      @NonNull AppCompatImageView componentBannerIcon,
      @NonNull ConstraintLayout componentBannerLayout,
      @NonNull AppCompatTextView componentBannerTitle, @NonNull View composeDynamicGuideView,
      @NonNull ComposeView composeViewHome, @NonNull PromotionComponentNew destacadosView,
      @NonNull ComposeView dynamicPromotionComposeView,
      @NonNull AnniversaryBannerBinding flBannerLayout, @NonNull Guideline guidelineMid,
      @NonNull AppCompatImageView imageClubAdvantages,
      @NonNull AppCompatImageView imageNextSavingCheck,
      @NonNull AppCompatImageView imageSavingCheckAvailable,
      @NonNull AppCompatImageView imageSavingCheckInPreparation,
      @NonNull AppCompatImageView imageSubscription,
      @NonNull PromotionComponentNew initHighlightedContainer,
      @NonNull PromotionComponentNew initPromotionsContainer,
      @NonNull PromoItemBinding layoutCardGeneric,
      @NonNull HomeLocationComponent locationComponent,
      @NonNull MyCouponsComponent myCouponsComponent, @NonNull MyProductsComponent products,
      @NonNull RecycleNowSelectionComponent recycleNowSelectionComponent,
      @NonNull ImageButton scanner, @NonNull ScrollView scrollViewHome,
      @NonNull AppCompatTextView search, @NonNull ConstraintLayout searchContainer,
      @NonNull AppCompatTextView textClubAdvantages,
      @NonNull AppCompatTextView textNextSavingCheck,
      @NonNull AppCompatTextView textNextSavingCheckAmount,
      @NonNull AppCompatTextView textSavingCheck,
      @NonNull AppCompatTextView textSavingCheckAvailable,
      @NonNull AppCompatTextView textSavingCheckAvailableAmount,
      @NonNull AppCompatTextView textSavingCheckGiven,
      @NonNull AppCompatTextView textSavingCheckInPreparation,
      @NonNull AppCompatTextView textSavingCheckInPreparationDate,
      @NonNull AppCompatTextView textSavingCheckSent,
      @NonNull AppCompatTextView textSavingCheckSoon,
      @NonNull AppCompatTextView textSavingCheckSoonDate, @NonNull AppCompatTextView textSoon,
      @NonNull AppCompatTextView textTitleAdvantages, @NonNull ConstraintLayout viewAdvantages,
      @NonNull ConstraintLayout viewBottom, @NonNull ConstraintLayout viewCardsSaving,
      @NonNull ConstraintLayout viewClubAdvantages, @NonNull ConstraintLayout viewHome,
      @NonNull HyperCustomizationComponent viewHyperCustomization,
      @NonNull ConstraintLayout viewNextSavingCheck,
      @NonNull ConstraintLayout viewNextSavingCheckAmount,
      @NonNull ConstraintLayout viewSavingCheckAvailable,
      @NonNull ConstraintLayout viewSavingCheckAvailableAmount,
      @NonNull ConstraintLayout viewSavingCheckAvailableTitle,
      @NonNull ConstraintLayout viewSavingCheckGiven,
      @NonNull ConstraintLayout viewSavingCheckInPreparation,
      @NonNull ConstraintLayout viewSavingCheckSent,
      @NonNull ConstraintLayout viewSavingCheckSoon, @NonNull View viewSeparator3,
      @NonNull View viewSeparatorBottom, @NonNull View viewSeparatorBottom2,
      @NonNull View viewSeparatorBottomCoupons, @NonNull View viewSeparatorCoupons,
      @NonNull View viewSeparatorGradient, @NonNull View viewSeparatorTop,
      @NonNull LinearLayout viewTop, @NonNull CarrefourWebView webview) {
    // Plain stores of the given references, so the binding and the view tree share the same view
    // objects. Changes made through a field show on screen directly.
    this.rootView = rootView;
    this.backImageview = backImageview;
    this.cardClub = cardClub;
    this.cardClubAdvantages = cardClubAdvantages;
    this.cardNextSavingCheck = cardNextSavingCheck;
    this.cardPaper = cardPaper;
    this.cardRecycle = cardRecycle;
    this.cardSavingCheckAvailable = cardSavingCheckAvailable;
    this.cardSavingCheckGiven = cardSavingCheckGiven;
    this.cardSavingCheckInPreparation = cardSavingCheckInPreparation;
    this.cardSavingCheckSent = cardSavingCheckSent;
    this.cardSavingCheckSoon = cardSavingCheckSoon;
    this.cardSubscription = cardSubscription;
    this.cardViewProduct = cardViewProduct;
    this.catalogs = catalogs;
    this.clButtonFloating = clButtonFloating;
    this.clubCard = clubCard;
    this.clubIAButton = clubIAButton;
    this.componentBannerIcon = componentBannerIcon;
    this.componentBannerLayout = componentBannerLayout;
    this.componentBannerTitle = componentBannerTitle;
    this.composeDynamicGuideView = composeDynamicGuideView;
    this.composeViewHome = composeViewHome;
    this.destacadosView = destacadosView;
    this.dynamicPromotionComposeView = dynamicPromotionComposeView;
    this.flBannerLayout = flBannerLayout;
    this.guidelineMid = guidelineMid;
    this.imageClubAdvantages = imageClubAdvantages;
    this.imageNextSavingCheck = imageNextSavingCheck;
    this.imageSavingCheckAvailable = imageSavingCheckAvailable;
    this.imageSavingCheckInPreparation = imageSavingCheckInPreparation;
    this.imageSubscription = imageSubscription;
    this.initHighlightedContainer = initHighlightedContainer;
    this.initPromotionsContainer = initPromotionsContainer;
    this.layoutCardGeneric = layoutCardGeneric;
    this.locationComponent = locationComponent;
    this.myCouponsComponent = myCouponsComponent;
    this.products = products;
    this.recycleNowSelectionComponent = recycleNowSelectionComponent;
    this.scanner = scanner;
    this.scrollViewHome = scrollViewHome;
    this.search = search;
    this.searchContainer = searchContainer;
    this.textClubAdvantages = textClubAdvantages;
    this.textNextSavingCheck = textNextSavingCheck;
    this.textNextSavingCheckAmount = textNextSavingCheckAmount;
    this.textSavingCheck = textSavingCheck;
    this.textSavingCheckAvailable = textSavingCheckAvailable;
    this.textSavingCheckAvailableAmount = textSavingCheckAvailableAmount;
    this.textSavingCheckGiven = textSavingCheckGiven;
    this.textSavingCheckInPreparation = textSavingCheckInPreparation;
    this.textSavingCheckInPreparationDate = textSavingCheckInPreparationDate;
    this.textSavingCheckSent = textSavingCheckSent;
    this.textSavingCheckSoon = textSavingCheckSoon;
    this.textSavingCheckSoonDate = textSavingCheckSoonDate;
    this.textSoon = textSoon;
    this.textTitleAdvantages = textTitleAdvantages;
    this.viewAdvantages = viewAdvantages;
    this.viewBottom = viewBottom;
    this.viewCardsSaving = viewCardsSaving;
    this.viewClubAdvantages = viewClubAdvantages;
    this.viewHome = viewHome;
    this.viewHyperCustomization = viewHyperCustomization;
    this.viewNextSavingCheck = viewNextSavingCheck;
    this.viewNextSavingCheckAmount = viewNextSavingCheckAmount;
    this.viewSavingCheckAvailable = viewSavingCheckAvailable;
    this.viewSavingCheckAvailableAmount = viewSavingCheckAvailableAmount;
    this.viewSavingCheckAvailableTitle = viewSavingCheckAvailableTitle;
    this.viewSavingCheckGiven = viewSavingCheckGiven;
    this.viewSavingCheckInPreparation = viewSavingCheckInPreparation;
    this.viewSavingCheckSent = viewSavingCheckSent;
    this.viewSavingCheckSoon = viewSavingCheckSoon;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparatorBottom = viewSeparatorBottom;
    this.viewSeparatorBottom2 = viewSeparatorBottom2;
    this.viewSeparatorBottomCoupons = viewSeparatorBottomCoupons;
    this.viewSeparatorCoupons = viewSeparatorCoupons;
    this.viewSeparatorGradient = viewSeparatorGradient;
    this.viewSeparatorTop = viewSeparatorTop;
    this.viewTop = viewTop;
    this.webview = webview;
  }

  /**
   * Required by ViewBinding. It returns the same root object on every call, namely the view passed
   * to bind narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, the root's own layout_
   * attributes give it no LayoutParams until the caller adds it to a container.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's LayoutParams from the layout, even though
   * attaching is handled here rather than by the inflater. attachToParent true needs a non-null
   * parent, because addView is then called on it directly.
   */
  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new layout root rather than the parent. bind needs
    // that root to search from and to cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs. If a lookup then fails, the exception is thrown
      // while the root is already a child of parent.
      parent.addView(root);
    }
    // The new binding is returned whether or not the root was attached. bind either returns a
    // complete binding or throws, never null.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one made by inflate. The given view must hold
   * every id looked up below among its descendants and must itself be a ConstraintLayout.
   */
  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id kept for the error message.
    int id;
    // Labeled block: every failed lookup breaks out of it and skips the return at its end. Code
    // after the block therefore runs only when a view is missing, with id still holding that
    // view's id.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and returns null when no descendant
      // has the id. Its generic result is cast to the declared variable type. A view of another
      // class throws ClassCastException here rather than reaching the null check.
      id = R.id.back_imageview;
      AppCompatImageView backImageview = ViewBindings.findChildViewById(rootView, id);
      if (backImageview == null) {
        break missingId;
      }

      id = R.id.cardClub;
      CardView cardClub = ViewBindings.findChildViewById(rootView, id);
      if (cardClub == null) {
        break missingId;
      }

      id = R.id.cardClubAdvantages;
      CardView cardClubAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (cardClubAdvantages == null) {
        break missingId;
      }

      // Lookups run in field order, so when several views are missing, only the first one in this
      // sequence is named in the error.
      id = R.id.cardNextSavingCheck;
      MaterialCardView cardNextSavingCheck = ViewBindings.findChildViewById(rootView, id);
      if (cardNextSavingCheck == null) {
        break missingId;
      }

      id = R.id.cardPaper;
      // Kept as plain View because only its existence is checked here. Its real use is as the root
      // handed to the included layout's binding on the next line.
      View cardPaper = ViewBindings.findChildViewById(rootView, id);
      if (cardPaper == null) {
        break missingId;
      }
      // Builds the sub-binding for the included layout before the remaining lookups run. If a
      // later lookup fails, this object is simply dropped.
      EmptyStateBinding binding_cardPaper = EmptyStateBinding.bind(cardPaper);

      id = R.id.cardRecycle;
      View cardRecycle = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycle == null) {
        break missingId;
      }
      // Same pattern as cardPaper: find the included root as a View, then wrap it in its own
      // binding.
      RecycleItemBinding binding_cardRecycle = RecycleItemBinding.bind(cardRecycle);

      id = R.id.cardSavingCheckAvailable;
      MaterialCardView cardSavingCheckAvailable = ViewBindings.findChildViewById(rootView, id);
      if (cardSavingCheckAvailable == null) {
        break missingId;
      }

      id = R.id.cardSavingCheckGiven;
      MaterialCardView cardSavingCheckGiven = ViewBindings.findChildViewById(rootView, id);
      if (cardSavingCheckGiven == null) {
        break missingId;
      }

      id = R.id.cardSavingCheckInPreparation;
      CardView cardSavingCheckInPreparation = ViewBindings.findChildViewById(rootView, id);
      if (cardSavingCheckInPreparation == null) {
        break missingId;
      }

      id = R.id.cardSavingCheckSent;
      MaterialCardView cardSavingCheckSent = ViewBindings.findChildViewById(rootView, id);
      if (cardSavingCheckSent == null) {
        break missingId;
      }

      id = R.id.cardSavingCheckSoon;
      CardView cardSavingCheckSoon = ViewBindings.findChildViewById(rootView, id);
      if (cardSavingCheckSoon == null) {
        break missingId;
      }

      // The id differs from the field name, so this is the line to change if the layout renames
      // the element.
      id = R.id.card_subscription_carrefour;
      CardView cardSubscription = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscription == null) {
        break missingId;
      }

      id = R.id.cardViewProduct;
      CardView cardViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProduct == null) {
        break missingId;
      }

      id = R.id.catalogs;
      CatalogsComponent catalogs = ViewBindings.findChildViewById(rootView, id);
      if (catalogs == null) {
        break missingId;
      }

      id = R.id.cl_button_floating;
      CustomBottomFloatingButton clButtonFloating = ViewBindings.findChildViewById(rootView, id);
      if (clButtonFloating == null) {
        break missingId;
      }

      id = R.id.club_card;
      AppCompatImageView clubCard = ViewBindings.findChildViewById(rootView, id);
      if (clubCard == null) {
        break missingId;
      }

      id = R.id.clubIAButton;
      ComposeView clubIAButton = ViewBindings.findChildViewById(rootView, id);
      if (clubIAButton == null) {
        break missingId;
      }

      id = R.id.component_banner_icon;
      AppCompatImageView componentBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (componentBannerIcon == null) {
        break missingId;
      }

      id = R.id.component_banner_layout;
      ConstraintLayout componentBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentBannerLayout == null) {
        break missingId;
      }

      id = R.id.component_banner_title;
      AppCompatTextView componentBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (componentBannerTitle == null) {
        break missingId;
      }

      // Only existence is checked, since the variable is a plain View and any view class is
      // accepted.
      id = R.id.composeDynamicGuideView;
      View composeDynamicGuideView = ViewBindings.findChildViewById(rootView, id);
      if (composeDynamicGuideView == null) {
        break missingId;
      }

      id = R.id.composeViewHome;
      ComposeView composeViewHome = ViewBindings.findChildViewById(rootView, id);
      if (composeViewHome == null) {
        break missingId;
      }

      id = R.id.destacadosView;
      PromotionComponentNew destacadosView = ViewBindings.findChildViewById(rootView, id);
      if (destacadosView == null) {
        break missingId;
      }

      id = R.id.dynamicPromotionComposeView;
      ComposeView dynamicPromotionComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPromotionComposeView == null) {
        break missingId;
      }

      // The banner's id differs from the field name flBannerLayout. The view found here is wrapped
      // on the following line and never stored directly.
      id = R.id.flCarrefourBannerLayout;
      View flBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flBannerLayout == null) {
        break missingId;
      }
      // The field receives this binding object, not the banner view. Callers reach the banner's
      // views through it.
      AnniversaryBannerBinding binding_flBannerLayout = AnniversaryBannerBinding.bind(flBannerLayout);

      // Guidelines must have ids for this lookup. One without an id in the layout would make bind
      // throw.
      id = R.id.guideline_mid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.imageClubAdvantages;
      AppCompatImageView imageClubAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (imageClubAdvantages == null) {
        break missingId;
      }

      id = R.id.imageNextSavingCheck;
      AppCompatImageView imageNextSavingCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageNextSavingCheck == null) {
        break missingId;
      }

      id = R.id.imageSavingCheckAvailable;
      AppCompatImageView imageSavingCheckAvailable = ViewBindings.findChildViewById(rootView, id);
      if (imageSavingCheckAvailable == null) {
        break missingId;
      }

      id = R.id.imageSavingCheckInPreparation;
      AppCompatImageView imageSavingCheckInPreparation = ViewBindings.findChildViewById(rootView, id);
      if (imageSavingCheckInPreparation == null) {
        break missingId;
      }

      // Another id that does not match its field name. It pairs with the card_subscription lookup
      // above.
      id = R.id.image_subscription_carrefour;
      AppCompatImageView imageSubscription = ViewBindings.findChildViewById(rootView, id);
      if (imageSubscription == null) {
        break missingId;
      }

      id = R.id.init_highlighted_container;
      PromotionComponentNew initHighlightedContainer = ViewBindings.findChildViewById(rootView, id);
      if (initHighlightedContainer == null) {
        break missingId;
      }

      id = R.id.init_promotions_container;
      PromotionComponentNew initPromotionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (initPromotionsContainer == null) {
        break missingId;
      }

      id = R.id.layout_card_generic;
      View layoutCardGeneric = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardGeneric == null) {
        break missingId;
      }
      // Fourth and last included layout. The constructor receives binding_layoutCardGeneric, so
      // the field holds a PromoItemBinding.
      PromoItemBinding binding_layoutCardGeneric = PromoItemBinding.bind(layoutCardGeneric);

      id = R.id.location_component;
      HomeLocationComponent locationComponent = ViewBindings.findChildViewById(rootView, id);
      if (locationComponent == null) {
        break missingId;
      }

      id = R.id.my_coupons_component;
      MyCouponsComponent myCouponsComponent = ViewBindings.findChildViewById(rootView, id);
      if (myCouponsComponent == null) {
        break missingId;
      }

      id = R.id.products;
      MyProductsComponent products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = R.id.recycle_now_selection_component;
      RecycleNowSelectionComponent recycleNowSelectionComponent = ViewBindings.findChildViewById(rootView, id);
      if (recycleNowSelectionComponent == null) {
        break missingId;
      }

      id = R.id.scanner;
      ImageButton scanner = ViewBindings.findChildViewById(rootView, id);
      if (scanner == null) {
        break missingId;
      }

      id = R.id.scrollViewHome;
      ScrollView scrollViewHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewHome == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatTextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.textClubAdvantages;
      AppCompatTextView textClubAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textClubAdvantages == null) {
        break missingId;
      }

      id = R.id.textNextSavingCheck;
      AppCompatTextView textNextSavingCheck = ViewBindings.findChildViewById(rootView, id);
      if (textNextSavingCheck == null) {
        break missingId;
      }

      id = R.id.textNextSavingCheckAmount;
      AppCompatTextView textNextSavingCheckAmount = ViewBindings.findChildViewById(rootView, id);
      if (textNextSavingCheckAmount == null) {
        break missingId;
      }

      id = R.id.textSavingCheck;
      AppCompatTextView textSavingCheck = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheck == null) {
        break missingId;
      }

      id = R.id.textSavingCheckAvailable;
      AppCompatTextView textSavingCheckAvailable = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckAvailable == null) {
        break missingId;
      }

      id = R.id.textSavingCheckAvailableAmount;
      AppCompatTextView textSavingCheckAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckAvailableAmount == null) {
        break missingId;
      }

      id = R.id.textSavingCheckGiven;
      AppCompatTextView textSavingCheckGiven = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckGiven == null) {
        break missingId;
      }

      id = R.id.textSavingCheckInPreparation;
      AppCompatTextView textSavingCheckInPreparation = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckInPreparation == null) {
        break missingId;
      }

      id = R.id.textSavingCheckInPreparationDate;
      AppCompatTextView textSavingCheckInPreparationDate = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckInPreparationDate == null) {
        break missingId;
      }

      id = R.id.textSavingCheckSent;
      AppCompatTextView textSavingCheckSent = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckSent == null) {
        break missingId;
      }

      id = R.id.textSavingCheckSoon;
      AppCompatTextView textSavingCheckSoon = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckSoon == null) {
        break missingId;
      }

      id = R.id.textSavingCheckSoonDate;
      AppCompatTextView textSavingCheckSoonDate = ViewBindings.findChildViewById(rootView, id);
      if (textSavingCheckSoonDate == null) {
        break missingId;
      }

      id = R.id.textSoon;
      AppCompatTextView textSoon = ViewBindings.findChildViewById(rootView, id);
      if (textSoon == null) {
        break missingId;
      }

      id = R.id.textTitleAdvantages;
      AppCompatTextView textTitleAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (textTitleAdvantages == null) {
        break missingId;
      }

      id = R.id.viewAdvantages;
      ConstraintLayout viewAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (viewAdvantages == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewCardsSaving;
      ConstraintLayout viewCardsSaving = ViewBindings.findChildViewById(rootView, id);
      if (viewCardsSaving == null) {
        break missingId;
      }

      id = R.id.viewClubAdvantages;
      ConstraintLayout viewClubAdvantages = ViewBindings.findChildViewById(rootView, id);
      if (viewClubAdvantages == null) {
        break missingId;
      }

      // The id uses snake case while the field uses camel case. Only the R.id constant decides the
      // match.
      id = R.id.view_home;
      ConstraintLayout viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.viewHyperCustomization;
      HyperCustomizationComponent viewHyperCustomization = ViewBindings.findChildViewById(rootView, id);
      if (viewHyperCustomization == null) {
        break missingId;
      }

      id = R.id.viewNextSavingCheck;
      ConstraintLayout viewNextSavingCheck = ViewBindings.findChildViewById(rootView, id);
      if (viewNextSavingCheck == null) {
        break missingId;
      }

      id = R.id.viewNextSavingCheckAmount;
      ConstraintLayout viewNextSavingCheckAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewNextSavingCheckAmount == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckAvailable;
      ConstraintLayout viewSavingCheckAvailable = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckAvailable == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckAvailableAmount;
      ConstraintLayout viewSavingCheckAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckAvailableAmount == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckAvailableTitle;
      ConstraintLayout viewSavingCheckAvailableTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckAvailableTitle == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckGiven;
      ConstraintLayout viewSavingCheckGiven = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckGiven == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckInPreparation;
      ConstraintLayout viewSavingCheckInPreparation = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckInPreparation == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckSent;
      ConstraintLayout viewSavingCheckSent = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckSent == null) {
        break missingId;
      }

      id = R.id.viewSavingCheckSoon;
      ConstraintLayout viewSavingCheckSoon = ViewBindings.findChildViewById(rootView, id);
      if (viewSavingCheckSoon == null) {
        break missingId;
      }

      // Separators are held as View, and a missing separator still fails the whole bind like any
      // other view.
      id = R.id.viewSeparator3;
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator3 == null) {
        break missingId;
      }

      id = R.id.viewSeparatorBottom;
      View viewSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom == null) {
        break missingId;
      }

      id = R.id.viewSeparatorBottom2;
      View viewSeparatorBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottom2 == null) {
        break missingId;
      }

      id = R.id.viewSeparatorBottomCoupons;
      View viewSeparatorBottomCoupons = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBottomCoupons == null) {
        break missingId;
      }

      id = R.id.viewSeparatorCoupons;
      View viewSeparatorCoupons = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorCoupons == null) {
        break missingId;
      }

      id = R.id.viewSeparatorGradient;
      View viewSeparatorGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorGradient == null) {
        break missingId;
      }

      id = R.id.viewSeparatorTop;
      View viewSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorTop == null) {
        break missingId;
      }

      id = R.id.viewTop;
      LinearLayout viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every required id was found with a compatible
      // type.
      id = R.id.webview;
      CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Runs only when all lookups succeeded. The root cast happens here, after the lookups, so a
      // root of the wrong type with every id present throws ClassCastException. A missing id with
      // any root type throws the NullPointerException below instead.
      return new HomeFragmentBinding((ConstraintLayout) rootView, backImageview, cardClub,
          cardClubAdvantages, cardNextSavingCheck, binding_cardPaper, binding_cardRecycle,
          cardSavingCheckAvailable, cardSavingCheckGiven, cardSavingCheckInPreparation,
          cardSavingCheckSent, cardSavingCheckSoon, cardSubscription, cardViewProduct,
          catalogs, clButtonFloating, clubCard, clubIAButton, componentBannerIcon,
          componentBannerLayout, componentBannerTitle, composeDynamicGuideView, composeViewHome,
          destacadosView, dynamicPromotionComposeView, binding_flBannerLayout,
          guidelineMid, imageClubAdvantages, imageNextSavingCheck, imageSavingCheckAvailable,
          imageSavingCheckInPreparation, imageSubscription, initHighlightedContainer,
          initPromotionsContainer, binding_layoutCardGeneric, locationComponent,
          myCouponsComponent, products, recycleNowSelectionComponent, scanner, scrollViewHome,
          search, searchContainer, textClubAdvantages, textNextSavingCheck,
          textNextSavingCheckAmount, textSavingCheck, textSavingCheckAvailable,
          textSavingCheckAvailableAmount, textSavingCheckGiven, textSavingCheckInPreparation,
          textSavingCheckInPreparationDate, textSavingCheckSent, textSavingCheckSoon,
          textSavingCheckSoonDate, textSoon, textTitleAdvantages, viewAdvantages, viewBottom,
          viewCardsSaving, viewClubAdvantages, viewHome, viewHyperCustomization,
          viewNextSavingCheck, viewNextSavingCheckAmount, viewSavingCheckAvailable,
          viewSavingCheckAvailableAmount, viewSavingCheckAvailableTitle, viewSavingCheckGiven,
          viewSavingCheckInPreparation, viewSavingCheckSent, viewSavingCheckSoon, viewSeparator3,
          viewSeparatorBottom, viewSeparatorBottom2, viewSeparatorBottomCoupons,
          viewSeparatorCoupons, viewSeparatorGradient, viewSeparatorTop, viewTop, webview);
    }
    // Example: if cardClub is absent, the block exits with id equal to R.id.cardClub.
    // getResourceName returns a name of the form package:id/cardClub, and the message becomes
    // Missing required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never get a partly filled binding,
    // so the @NonNull on bind's return and on every field holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
