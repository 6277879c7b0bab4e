/*
 * Binds the store screen layout into one object that holds typed references to its widgets, its
 * compose hosts and four nested section bindings. inflate builds the tree from the fragment_store
 * layout and passes the root to bind. bind looks up each required id in a fixed order, stops at
 * the first one missing and throws a NullPointerException that carries that id's resource name.
 * For each included section, bind finds the section's root view and hands it to that section
 * binding's own bind, so the nested binding objects are stored rather than raw views. Construction
 * is all or nothing: either every reference is found or no binding is returned.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evverel.core.view.widget.typography.C4TextView;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;
import com.vellarix.crfmobile.store.component.CustomBottomFloatingButton;
import com.vellarix.crfmobile.store.component.CustomShopDetailsComponent;
import com.vellarix.crfmobile.store.component.CustomShopInfoComponent;
import com.vellarix.crfmobile.utils.HyperCustomizationComponent;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  public final ActionCardComponent seeMyPurchasesAction;

  @NonNull
  public final CustomShopDetailsComponent shopDetails;

  /**
   * Nested binding for the address section, built from the view with id addressContainer rather
   * than stored as a plain view.
   */
  @NonNull
  public final AddressMapBinding addressContainer;

  /**
   * Held as a plain View, unlike the three ComposeView fields, so calls specific to ComposeView
   * need a cast.
   */
  @NonNull
  public final View bottomPromotionView;

  @NonNull
  public final CardView cardSubscriptionCarrefour;

  @NonNull
  public final CustomBottomFloatingButton floatingButton;

  @NonNull
  public final ComposeView clubIAButton;

  @NonNull
  public final NoLocationPurchasesBinding noMallGpsLayout;

  @NonNull
  public final ComposeView dynamicPromotionView;

  @NonNull
  public final AnniversaryBannerBinding carrefourBannerLayout;

  @NonNull
  public final AppCompatImageView imageSubscriptionCarrefour;

  @NonNull
  public final C4TextView infoShopTextView;

  @NonNull
  public final ScrollView mainScrollView;

  @NonNull
  public final ComposeView mainTopComposeView;

  @NonNull
  public final ConstraintLayout bodyLayout;

  @NonNull
  public final ActionCardComponent searchOtherShopAction;

  @NonNull
  public final CustomShopInfoComponent shopInfo;

  @NonNull
  public final ImageView stickyShopIcon;

  @NonNull
  public final C4TextView stickyShopName;

  @NonNull
  public final LinearLayout stickyView;

  @NonNull
  public final ShopInfoBinding storeHeaderContainer;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final HyperCustomizationComponent hyperCustomization;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorBottom2;

  /**
   * Top view of the inflated tree, returned by getRoot; every other reference here was found
   * beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Arguments are matched by position, and several share a type: three ComposeView, three View,
   * two ActionCardComponent, two C4TextView, and three ConstraintLayout counting the root. A
   * swapped argument in the call from bind still compiles, so this list and that call must keep
   * the same order.
   */
  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionCardComponent seeMyPurchasesAction,
      @NonNull CustomShopDetailsComponent shopDetails, @NonNull AddressMapBinding addressContainer,
      @NonNull View bottomPromotionView, @NonNull CardView cardSubscriptionCarrefour,
      @NonNull CustomBottomFloatingButton floatingButton, @NonNull ComposeView clubIAButton,
      @NonNull NoLocationPurchasesBinding noMallGpsLayout,
      @NonNull ComposeView dynamicPromotionView,
      @NonNull AnniversaryBannerBinding carrefourBannerLayout,
      @NonNull AppCompatImageView imageSubscriptionCarrefour,
      @NonNull C4TextView infoShopTextView, @NonNull ScrollView mainScrollView,
      @NonNull ComposeView mainTopComposeView, @NonNull ConstraintLayout bodyLayout,
      @NonNull ActionCardComponent searchOtherShopAction, @NonNull CustomShopInfoComponent shopInfo,
      @NonNull ImageView stickyShopIcon, @NonNull C4TextView stickyShopName,
      @NonNull LinearLayout stickyView, @NonNull ShopInfoBinding storeHeaderContainer,
      @NonNull ConstraintLayout viewBottom,
      @NonNull HyperCustomizationComponent hyperCustomization,
      @NonNull View separatorBottom, @NonNull View separatorBottom2) {
    this.rootView = rootView;
    this.seeMyPurchasesAction = seeMyPurchasesAction;
    this.shopDetails = shopDetails;
    this.addressContainer = addressContainer;
    this.bottomPromotionView = bottomPromotionView;
    this.cardSubscriptionCarrefour = cardSubscriptionCarrefour;
    this.floatingButton = floatingButton;
    this.clubIAButton = clubIAButton;
    this.noMallGpsLayout = noMallGpsLayout;
    this.dynamicPromotionView = dynamicPromotionView;
    this.carrefourBannerLayout = carrefourBannerLayout;
    this.imageSubscriptionCarrefour = imageSubscriptionCarrefour;
    this.infoShopTextView = infoShopTextView;
    this.mainScrollView = mainScrollView;
    this.mainTopComposeView = mainTopComposeView;
    this.bodyLayout = bodyLayout;
    this.searchOtherShopAction = searchOtherShopAction;
    this.shopInfo = shopInfo;
    this.stickyShopIcon = stickyShopIcon;
    this.stickyShopName = stickyShopName;
    this.stickyView = stickyView;
    this.storeHeaderContainer = storeHeaderContainer;
    this.viewBottom = viewBottom;
    this.hyperCustomization = hyperCustomization;
    this.separatorBottom = separatorBottom;
    this.separatorBottom2 = separatorBottom2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's parent-dependent layout attributes are not resolved and the view
    // is left detached; the caller has to add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // is what bind needs. The parent is passed only to build the root's layout params. If
    // attachToParent is true and the parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The result comes only through bind, so a layout that lacks any required id fails here rather
    // than at first use of a field.
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order, which differs from the field order. When several are
      // missing, the message names the earliest in this sequence: if both actionSeeShopInfo and
      // mainScrollView are absent, it names actionSeeShopInfo.
      id = R.id.actionSeeMyPurchasesInFragment;
      ActionCardComponent seeMyPurchasesAction = ViewBindings.findChildViewById(rootView, id);
      if (seeMyPurchasesAction == null) {
        break missingId;
      }

      id = R.id.actionSeeShopInfo;
      CustomShopDetailsComponent shopDetails = ViewBindings.findChildViewById(rootView, id);
      if (shopDetails == null) {
        break missingId;
      }

      id = R.id.addressContainer;
      // Found as a plain View because it is only handed to AddressMapBinding.bind next; only the
      // binding built from it is kept.
      View addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups, so anything it throws comes out ahead
      // of any later missing id in this method.
      AddressMapBinding addressContainerBinding = AddressMapBinding.bind(addressContainer);

      id = R.id.bottomDynamicPromotionComposeView;
      // Looked up as View to match the field type; no cast to ComposeView is made.
      View bottomPromotionView = ViewBindings.findChildViewById(rootView, id);
      if (bottomPromotionView == null) {
        break missingId;
      }

      id = R.id.cardSubscriptionCarrefour;
      CardView cardSubscriptionCarrefour = ViewBindings.findChildViewById(rootView, id);
      if (cardSubscriptionCarrefour == null) {
        break missingId;
      }

      id = R.id.cl_button_floating;
      CustomBottomFloatingButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.clubIAButton;
      ComposeView clubIAButton = ViewBindings.findChildViewById(rootView, id);
      if (clubIAButton == null) {
        break missingId;
      }

      id = R.id.customViewNoMallGpsLayout;
      View customViewNoMallGpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (customViewNoMallGpsLayout == null) {
        break missingId;
      }
      NoLocationPurchasesBinding noMallGpsLayoutBinding = NoLocationPurchasesBinding.bind(customViewNoMallGpsLayout);

      id = R.id.dynamicPromotionComposeView;
      // The ComposeView hosts are located like ordinary views; this binding sets no content on
      // them.
      ComposeView dynamicPromotionView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPromotionView == null) {
        break missingId;
      }

      id = R.id.flCarrefourBannerLayout;
      View flCarrefourBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (flCarrefourBannerLayout == null) {
        break missingId;
      }
      AnniversaryBannerBinding carrefourBannerLayoutBinding = AnniversaryBannerBinding.bind(flCarrefourBannerLayout);

      id = R.id.imageSubscriptionCarrefour;
      AppCompatImageView imageSubscriptionCarrefour = ViewBindings.findChildViewById(rootView, id);
      if (imageSubscriptionCarrefour == null) {
        break missingId;
      }

      id = R.id.infoShopTextView;
      C4TextView infoShopTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoShopTextView == null) {
        break missingId;
      }

      id = R.id.mainScrollView;
      ScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = R.id.main_top_compose_view;
      ComposeView mainTopComposeView = ViewBindings.findChildViewById(rootView, id);
      if (mainTopComposeView == null) {
        break missingId;
      }

      id = R.id.rlBodyLayout;
      // A child found by id, separate from the root even though both are ConstraintLayouts.
      ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.searchOtherShopActionCard;
      ActionCardComponent searchOtherShopAction = ViewBindings.findChildViewById(rootView, id);
      if (searchOtherShopAction == null) {
        break missingId;
      }

      id = R.id.shopInfo;
      CustomShopInfoComponent shopInfo = ViewBindings.findChildViewById(rootView, id);
      if (shopInfo == null) {
        break missingId;
      }

      id = R.id.stickyShopIconImageView;
      ImageView stickyShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickyShopIcon == null) {
        break missingId;
      }

      id = R.id.stickyShopNameTextView;
      C4TextView stickyShopName = ViewBindings.findChildViewById(rootView, id);
      if (stickyShopName == null) {
        break missingId;
      }

      id = R.id.stickyView;
      LinearLayout stickyView = ViewBindings.findChildViewById(rootView, id);
      if (stickyView == null) {
        break missingId;
      }

      id = R.id.storeHeaderContainer;
      View storeHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeHeaderContainer == null) {
        break missingId;
      }
      // The fourth nested binding; as with the other sections, the looked-up root view is not
      // stored, only the binding made from it.
      ShopInfoBinding storeHeaderContainerBinding = ShopInfoBinding.bind(storeHeaderContainer);

      id = R.id.view_bottom;
      ConstraintLayout viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewHyperCustomization;
      HyperCustomizationComponent hyperCustomization = ViewBindings.findChildViewById(rootView, id);
      if (hyperCustomization == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.view_separator_bottom2;
      View separatorBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded, so a
      // wrong root type gives a ClassCastException rather than the missing-id message.
      return new FragmentStoreBinding((ConstraintLayout) rootView, seeMyPurchasesAction,
          shopDetails, addressContainerBinding, bottomPromotionView, cardSubscriptionCarrefour,
          floatingButton, clubIAButton, noMallGpsLayoutBinding, dynamicPromotionView,
          carrefourBannerLayoutBinding, imageSubscriptionCarrefour, infoShopTextView,
          mainScrollView, mainTopComposeView, bodyLayout, searchOtherShopAction, shopInfo,
          stickyShopIcon, stickyShopName, stickyView, storeHeaderContainerBinding, viewBottom,
          hyperCustomization, separatorBottom, separatorBottom2);
    }
    // Turns the numeric id held at the break into its full resource name, so the message names the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
