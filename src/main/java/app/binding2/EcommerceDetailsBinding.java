/*
 * Binds a details screen whose layout holds an image pager with tab dots, info and restriction
 * rows, a sponsored-products list, a web view and six included sub-layouts. inflate builds the
 * tree and hands it to bind. bind finds each view by ID, wraps every included sub-layout in its
 * own binding class, and stores the results in public final fields. The root must be a
 * RelativeLayout and is exposed twice, through getRoot and as container. Any view that cannot be
 * found stops binding with an exception naming it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.carrefourwebview.view.CarrefourWebView;
import com.vellarix.crfmobile.ecommerce.view.CutComponentImageView;

public final class EcommerceDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding, not a view. It wraps the included tree found under view_allergen,
   * and its own fields reach the views inside.
   */
  @NonNull
  public final AllergensBinding allergen;

  @NonNull
  public final ProductRatingBinding bottomDetails;

  @NonNull
  public final ConstraintLayout clInfoPack;

  @NonNull
  public final ConstraintLayout clInfoQuantity;

  @NonNull
  public final ConstraintLayout clRestriction;

  @NonNull
  public final TextView coupon;

  /**
   * The root itself, obtained by casting in bind, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CutComponentImageView cutComponentImageView;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView infoIconPack;

  @NonNull
  public final ImageView infoRestriction;

  @NonNull
  public final ImageView ivMaximize;

  @NonNull
  public final RelativeLayout lyBottom;

  @NonNull
  public final NutritionalLayoutBinding nutritionInfo;

  @NonNull
  public final PriceKgBinding price;

  @NonNull
  public final RecyclerView recyclerSponsoredProducts;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final TextView tvInfoMessagePack;

  @NonNull
  public final TextView tvRestrictionMsg;

  @NonNull
  public final AppCompatTextView tvSellPackUnits;

  @NonNull
  public final TextView tvVarPriceMessage;

  @NonNull
  public final TextView txtSponsoredCarouselTitle;

  /**
   * Typed as plain View, so callers get only View methods here without casting.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final LinearLayout viewPrincipal;

  @NonNull
  public final ProductOpinionsBinding ratingDetails;

  @NonNull
  public final BackToolbarBinding toolbarWithBack;

  @NonNull
  public final CarrefourWebView webview;

  private EcommerceDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AllergensBinding allergen, @NonNull ProductRatingBinding bottomDetails,
      @NonNull ConstraintLayout clInfoPack, @NonNull ConstraintLayout clInfoQuantity,
      @NonNull ConstraintLayout clRestriction, @NonNull TextView coupon,
      @NonNull RelativeLayout container, @NonNull CutComponentImageView cutComponentImageView,
      @NonNull ViewPager imageViewPager, @NonNull ImageView infoIcon,
      @NonNull ImageView infoIconPack, @NonNull ImageView infoRestriction,
      @NonNull ImageView ivMaximize, @NonNull RelativeLayout lyBottom,
      @NonNull NutritionalLayoutBinding nutritionInfo, @NonNull PriceKgBinding price,
      @NonNull RecyclerView recyclerSponsoredProducts, @NonNull TabLayout tabDots,
      @NonNull TextView tvInfoMessagePack, @NonNull TextView tvRestrictionMsg,
      @NonNull AppCompatTextView tvSellPackUnits, @NonNull TextView tvVarPriceMessage,
      @NonNull TextView txtSponsoredCarouselTitle, @NonNull View viewLine,
      @NonNull LinearLayout viewPrincipal, @NonNull ProductOpinionsBinding ratingDetails,
      @NonNull BackToolbarBinding toolbarWithBack, @NonNull CarrefourWebView webview) {
    this.rootView = rootView;
    this.allergen = allergen;
    this.bottomDetails = bottomDetails;
    this.clInfoPack = clInfoPack;
    this.clInfoQuantity = clInfoQuantity;
    this.clRestriction = clRestriction;
    this.coupon = coupon;
    this.container = container;
    this.cutComponentImageView = cutComponentImageView;
    this.imageViewPager = imageViewPager;
    this.infoIcon = infoIcon;
    this.infoIconPack = infoIconPack;
    this.infoRestriction = infoRestriction;
    this.ivMaximize = ivMaximize;
    this.lyBottom = lyBottom;
    this.nutritionInfo = nutritionInfo;
    this.price = price;
    this.recyclerSponsoredProducts = recyclerSponsoredProducts;
    this.tabDots = tabDots;
    this.tvInfoMessagePack = tvInfoMessagePack;
    this.tvRestrictionMsg = tvRestrictionMsg;
    this.tvSellPackUnits = tvSellPackUnits;
    this.tvVarPriceMessage = tvVarPriceMessage;
    this.txtSponsoredCarouselTitle = txtSponsoredCarouselTitle;
    this.viewLine = viewLine;
    this.viewPrincipal = viewPrincipal;
    this.ratingDetails = ratingDetails;
    this.toolbarWithBack = toolbarWithBack;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcommerceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcommerceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to size the root.
    // Attaching happens separately below.
    View root = inflater.inflate(R.layout.ecommerce_details_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcommerceDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup sets id, then checks for null. The first miss jumps past the constructor call to
    // the throw below, so only one missing view is ever reported.
    missingId: {
      id = R.id.clInfoPack;
      ConstraintLayout clInfoPack = ViewBindings.findChildViewById(rootView, id);
      if (clInfoPack == null) {
        break missingId;
      }

      id = R.id.clInfoQuantity;
      ConstraintLayout clInfoQuantity = ViewBindings.findChildViewById(rootView, id);
      if (clInfoQuantity == null) {
        break missingId;
      }

      id = R.id.clRestriction;
      ConstraintLayout clRestriction = ViewBindings.findChildViewById(rootView, id);
      if (clRestriction == null) {
        break missingId;
      }

      id = R.id.coupon;
      TextView coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.cutComponentImageView;
      CutComponentImageView cutComponentImageView = ViewBindings.findChildViewById(rootView, id);
      if (cutComponentImageView == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoIconPack;
      ImageView infoIconPack = ViewBindings.findChildViewById(rootView, id);
      if (infoIconPack == null) {
        break missingId;
      }

      id = R.id.infoRestriction;
      ImageView infoRestriction = ViewBindings.findChildViewById(rootView, id);
      if (infoRestriction == null) {
        break missingId;
      }

      id = R.id.ivMaximize;
      ImageView ivMaximize = ViewBindings.findChildViewById(rootView, id);
      if (ivMaximize == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      RelativeLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      // This cast follows eleven successful lookups. A missing earlier view is therefore reported
      // before a root that is not a RelativeLayout raises ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.recyclerSponsoredProducts;
      RecyclerView recyclerSponsoredProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSponsoredProducts == null) {
        break missingId;
      }

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.tvInfoMessagePack;
      TextView tvInfoMessagePack = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoMessagePack == null) {
        break missingId;
      }

      id = R.id.tv_restriction_msg;
      TextView tvRestrictionMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictionMsg == null) {
        break missingId;
      }

      id = R.id.tvSellPackUnits;
      AppCompatTextView tvSellPackUnits = ViewBindings.findChildViewById(rootView, id);
      if (tvSellPackUnits == null) {
        break missingId;
      }

      id = R.id.tv_var_price_message;
      TextView tvVarPriceMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvVarPriceMessage == null) {
        break missingId;
      }

      id = R.id.txtSponsoredCarouselTitle;
      TextView txtSponsoredCarouselTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSponsoredCarouselTitle == null) {
        break missingId;
      }

      id = R.id.view_allergen;
      // An included sub-layout is found as a plain View by its include ID, then handed to its own
      // binding class.
      View viewAllergen = ViewBindings.findChildViewById(rootView, id);
      if (viewAllergen == null) {
        break missingId;
      }
      // An exception thrown by AllergensBinding.bind passes straight out of this method. The
      // handler below covers only the lookups made here.
      AllergensBinding allergen = AllergensBinding.bind(viewAllergen);

      id = R.id.viewBottomDetails;
      View viewBottomDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDetails == null) {
        break missingId;
      }
      // Field and ID names can differ: the bottomDetails field is bound from the view with ID
      // viewBottomDetails.
      ProductRatingBinding bottomDetails = ProductRatingBinding.bind(viewBottomDetails);

      id = R.id.view_details_info_nutrition;
      View viewDetailsInfoNutrition = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailsInfoNutrition == null) {
        break missingId;
      }
      NutritionalLayoutBinding nutritionInfo = NutritionalLayoutBinding.bind(viewDetailsInfoNutrition);

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_price;
      View viewPrice = ViewBindings.findChildViewById(rootView, id);
      if (viewPrice == null) {
        break missingId;
      }
      // The same pattern applies: the included price row is found under view_price and wrapped by
      // PriceKgBinding.
      PriceKgBinding price = PriceKgBinding.bind(viewPrice);

      id = R.id.view_principal;
      LinearLayout viewPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (viewPrincipal == null) {
        break missingId;
      }

      id = R.id.view_rating_details;
      View viewRatingDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewRatingDetails == null) {
        break missingId;
      }
      ProductOpinionsBinding ratingDetails = ProductOpinionsBinding.bind(viewRatingDetails);

      // The ID is used exactly as spelled in the resource, and the toolbar binding is stored as
      // toolbarWithBack.
      id = R.id.view_toolbar_tittle_with_back;
      View viewToolbarTittleWithBack = ViewBindings.findChildViewById(rootView, id);
      if (viewToolbarTittleWithBack == null) {
        break missingId;
      }
      BackToolbarBinding toolbarWithBack = BackToolbarBinding.bind(viewToolbarTittleWithBack);

      id = R.id.webview;
      CarrefourWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView for getRoot and once as the container field.
      return new EcommerceDetailsBinding((RelativeLayout) rootView, allergen, bottomDetails,
          clInfoPack, clInfoQuantity, clRestriction, coupon, container, cutComponentImageView,
          imageViewPager, infoIcon, infoIconPack, infoRestriction, ivMaximize, lyBottom,
          nutritionInfo, price, recyclerSponsoredProducts, tabDots, tvInfoMessagePack,
          tvRestrictionMsg, tvSellPackUnits, tvVarPriceMessage, txtSponsoredCarouselTitle, viewLine,
          viewPrincipal, ratingDetails, toolbarWithBack, webview);
    }
    // getResourceName gives the full name of the last ID tried, which is the view that was
    // missing. If tabDots alone is absent, the message ends in id/tabDots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
