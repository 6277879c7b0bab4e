/*
 * Inflates and binds the fragment_shop_detail layout, whose ScrollView root holds text views, a
 * phone container, a map container, a button, a custom grid and an included layout that is bound
 * separately. inflate creates the tree and delegates to bind, which looks up each required child
 * by id in field declaration order and stops at the first absent one. A successful bind returns an
 * immutable holder whose fields, including the nested ShopFavouriteBinding, are all non-null. The
 * root accessor and the scrollView field return the same ScrollView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.gridview.CustomGridView;

public final class ShopDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imageOpenCatalogs;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView phoneTitle;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView shopDetailAddressText;

  @NonNull
  public final RelativeLayout shopDetailMap;

  @NonNull
  public final TextView shopDetailOpeningText;

  /**
   * Typed as plain View, so the lookup accepts any widget class under
   * shop_detail_other_services_separator.
   */
  @NonNull
  public final View shopDetailOtherServicesSeparator;

  @NonNull
  public final TextView shopDetailOtherServicesText;

  @NonNull
  public final TextView shopDetailOtherServicesTitle;

  @NonNull
  public final TextView shopDetailPayText;

  @NonNull
  public final TextView shopDetailPhoneText;

  @NonNull
  public final Button shopDetailReachButton;

  @NonNull
  public final CustomGridView shopDetailsServicesGrid;

  /**
   * This is the holder that ShopFavouriteBinding.bind builds from the view found under shop_list,
   * not that view itself; the included view is not kept as a separate field.
   */
  @NonNull
  public final ShopFavouriteBinding shopList;

  private ShopDetailBinding(@NonNull ScrollView rootView, @NonNull ImageView imageOpenCatalogs,
      @NonNull LinearLayout phoneContainer, @NonNull TextView phoneTitle,
      @NonNull ScrollView scrollView, @NonNull TextView shopDetailAddressText,
      @NonNull RelativeLayout shopDetailMap, @NonNull TextView shopDetailOpeningText,
      @NonNull View shopDetailOtherServicesSeparator,
      @NonNull TextView shopDetailOtherServicesText,
      @NonNull TextView shopDetailOtherServicesTitle, @NonNull TextView shopDetailPayText,
      @NonNull TextView shopDetailPhoneText, @NonNull Button shopDetailReachButton,
      @NonNull CustomGridView shopDetailsServicesGrid, @NonNull ShopFavouriteBinding shopList) {
    this.rootView = rootView;
    this.imageOpenCatalogs = imageOpenCatalogs;
    this.phoneContainer = phoneContainer;
    this.phoneTitle = phoneTitle;
    this.scrollView = scrollView;
    this.shopDetailAddressText = shopDetailAddressText;
    this.shopDetailMap = shopDetailMap;
    this.shopDetailOpeningText = shopDetailOpeningText;
    this.shopDetailOtherServicesSeparator = shopDetailOtherServicesSeparator;
    this.shopDetailOtherServicesText = shopDetailOtherServicesText;
    this.shopDetailOtherServicesTitle = shopDetailOtherServicesTitle;
    this.shopDetailPayText = shopDetailPayText;
    this.shopDetailPhoneText = shopDetailPhoneText;
    this.shopDetailReachButton = shopDetailReachButton;
    this.shopDetailsServicesGrid = shopDetailsServicesGrid;
    this.shopList = shopList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static ShopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done below by hand. Passing parent still supplies its layout
    // parameters to the root, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_shop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after an attach has already
    // changed parent.
    return bind(root);
  }

  @NonNull
  public static ShopDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.image_open_catalogs;
      ImageView imageOpenCatalogs = ViewBindings.findChildViewById(rootView, id);
      if (imageOpenCatalogs == null) {
        break missingId;
      }

      id = R.id.phone_container;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phone_title;
      TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneTitle == null) {
        break missingId;
      }

      // The cast is placed after the phone_title check, so a root that is not a ScrollView gets
      // past three lookups and then throws ClassCastException.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.shop_detail_address_text;
      TextView shopDetailAddressText = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailAddressText == null) {
        break missingId;
      }

      id = R.id.shop_detail_map;
      RelativeLayout shopDetailMap = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailMap == null) {
        break missingId;
      }

      id = R.id.shop_detail_opening_text;
      TextView shopDetailOpeningText = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailOpeningText == null) {
        break missingId;
      }

      id = R.id.shop_detail_other_services_separator;
      View shopDetailOtherServicesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailOtherServicesSeparator == null) {
        break missingId;
      }

      id = R.id.shop_detail_other_services_text;
      TextView shopDetailOtherServicesText = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailOtherServicesText == null) {
        break missingId;
      }

      id = R.id.shop_detail_other_services_title;
      TextView shopDetailOtherServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailOtherServicesTitle == null) {
        break missingId;
      }

      id = R.id.shop_detail_pay_text;
      TextView shopDetailPayText = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailPayText == null) {
        break missingId;
      }

      id = R.id.shop_detail_phone_text;
      TextView shopDetailPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailPhoneText == null) {
        break missingId;
      }

      id = R.id.shop_detail_reach_button;
      Button shopDetailReachButton = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailReachButton == null) {
        break missingId;
      }

      id = R.id.shop_details_services_grid;
      // The generic lookup result is cast to CustomGridView at assignment, so a different widget
      // under this id throws ClassCastException rather than the missing-view error.
      CustomGridView shopDetailsServicesGrid = ViewBindings.findChildViewById(rootView, id);
      if (shopDetailsServicesGrid == null) {
        break missingId;
      }

      id = R.id.shop_list;
      View shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }
      // Any failure in this nested bind propagates straight out and does not go through the
      // message built below.
      ShopFavouriteBinding binding_shopList = ShopFavouriteBinding.bind(shopList);

      // The ScrollView is passed twice, once as the root and once as scrollView, matching the cast
      // above.
      return new ShopDetailBinding((ScrollView) rootView, imageOpenCatalogs, phoneContainer,
          phoneTitle, scrollView, shopDetailAddressText, shopDetailMap, shopDetailOpeningText,
          shopDetailOtherServicesSeparator, shopDetailOtherServicesText,
          shopDetailOtherServicesTitle, shopDetailPayText, shopDetailPhoneText,
          shopDetailReachButton, shopDetailsServicesGrid, binding_shopList);
    }
    // If every view but the button is found, id is R.id.shop_detail_reach_button at the break. The
    // message then ends with a name of the form package:id/shop_detail_reach_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
