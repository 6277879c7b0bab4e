/*
 * Binds the fragment_shop_search layout to typed fields for the search bar, input, filter
 * controls, result list, map area, no-result panel and tabs. inflate builds the view tree and
 * passes its root to bind. bind looks up fourteen required children in a fixed order and builds
 * the holder only if each lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first id it could not find. Unlike the sibling bindings, the root here is a LinearLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.vellarix.crfmobile.R;

/**
 * Instances exist only through bind, because the constructor is private, and each public field is
 * final and non-null once built.
 */
public final class ShopSearchBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout, so callers placing the screen get the whole inflated tree,
   * not one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cNolocationHeaderAlertIcon;

  @NonNull
  public final ConstraintLayout shopSearchBar;

  @NonNull
  public final TextView shopSearchClearFilterButton;

  @NonNull
  public final LinearLayout shopSearchContainer;

  @NonNull
  public final TextView shopSearchDescription;

  @NonNull
  public final TextView shopSearchFilterButton;

  @NonNull
  public final ImageView shopSearchFilterImage;

  @NonNull
  public final ImageView shopSearchIcon;

  /**
   * An AutoCompleteTextView, so the layout's view under shop_search_input must be of that class or
   * a subclass.
   */
  @NonNull
  public final AutoCompleteTextView shopSearchInput;

  @NonNull
  public final RecyclerView shopSearchList;

  @NonNull
  public final RelativeLayout shopSearchMap;

  @NonNull
  public final ConstraintLayout shopSearchNoResult;

  @NonNull
  public final TextView shopSearchNoResultText;

  /**
   * A Material TabLayout. The layout must use that class under tabHost, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TabLayout tabHost;

  /**
   * The parameters follow the field order and the argument list in bind. Several neighbours share
   * a type, such as the ImageView and TextView pairs, so a mismatch there would compile but swap
   * views.
   */
  private ShopSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cNolocationHeaderAlertIcon, @NonNull ConstraintLayout shopSearchBar,
      @NonNull TextView shopSearchClearFilterButton, @NonNull LinearLayout shopSearchContainer,
      @NonNull TextView shopSearchDescription, @NonNull TextView shopSearchFilterButton,
      @NonNull ImageView shopSearchFilterImage, @NonNull ImageView shopSearchIcon,
      @NonNull AutoCompleteTextView shopSearchInput, @NonNull RecyclerView shopSearchList,
      @NonNull RelativeLayout shopSearchMap, @NonNull ConstraintLayout shopSearchNoResult,
      @NonNull TextView shopSearchNoResultText, @NonNull TabLayout tabHost) {
    this.rootView = rootView;
    this.cNolocationHeaderAlertIcon = cNolocationHeaderAlertIcon;
    this.shopSearchBar = shopSearchBar;
    this.shopSearchClearFilterButton = shopSearchClearFilterButton;
    this.shopSearchContainer = shopSearchContainer;
    this.shopSearchDescription = shopSearchDescription;
    this.shopSearchFilterButton = shopSearchFilterButton;
    this.shopSearchFilterImage = shopSearchFilterImage;
    this.shopSearchIcon = shopSearchIcon;
    this.shopSearchInput = shopSearchInput;
    this.shopSearchList = shopSearchList;
    this.shopSearchMap = shopSearchMap;
    this.shopSearchNoResult = shopSearchNoResult;
    this.shopSearchNoResultText = shopSearchNoResultText;
    this.tabHost = tabHost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately so that the inflated
    // root, not the parent, is passed to bind. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the throw, with id left at the id that
    // failed. For example, if shop_search_list is absent, the nine earlier lookups succeed and the
    // message names shop_search_list.
    missingId: {
      // Lookups run in this order, so when several views are absent, only the earliest one in the
      // sequence is reported.
      id = R.id.c_nolocation_header_alert_icon;
      ImageView cNolocationHeaderAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (cNolocationHeaderAlertIcon == null) {
        break missingId;
      }

      id = R.id.shop_search_bar;
      ConstraintLayout shopSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchBar == null) {
        break missingId;
      }

      id = R.id.shop_search_clear_filter_button;
      TextView shopSearchClearFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchClearFilterButton == null) {
        break missingId;
      }

      id = R.id.shop_search_container;
      LinearLayout shopSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchContainer == null) {
        break missingId;
      }

      id = R.id.shop_search_description;
      TextView shopSearchDescription = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchDescription == null) {
        break missingId;
      }

      id = R.id.shop_search_filter_button;
      TextView shopSearchFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchFilterButton == null) {
        break missingId;
      }

      id = R.id.shop_search_filter_image;
      ImageView shopSearchFilterImage = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchFilterImage == null) {
        break missingId;
      }

      id = R.id.shop_search_icon;
      ImageView shopSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchIcon == null) {
        break missingId;
      }

      id = R.id.shop_search_input;
      AutoCompleteTextView shopSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchInput == null) {
        break missingId;
      }

      id = R.id.shop_search_list;
      RecyclerView shopSearchList = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchList == null) {
        break missingId;
      }

      id = R.id.shop_search_map;
      RelativeLayout shopSearchMap = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchMap == null) {
        break missingId;
      }

      id = R.id.shop_search_no_result;
      ConstraintLayout shopSearchNoResult = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchNoResult == null) {
        break missingId;
      }

      id = R.id.shop_search_no_result_text;
      TextView shopSearchNoResultText = ViewBindings.findChildViewById(rootView, id);
      if (shopSearchNoResultText == null) {
        break missingId;
      }

      id = R.id.tabHost;
      TabLayout tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // The root is cast unchecked to LinearLayout, so a layout whose root is another type throws
      // ClassCastException here.
      return new ShopSearchBinding((LinearLayout) rootView, cNolocationHeaderAlertIcon,
          shopSearchBar, shopSearchClearFilterButton, shopSearchContainer, shopSearchDescription,
          shopSearchFilterButton, shopSearchFilterImage, shopSearchIcon, shopSearchInput,
          shopSearchList, shopSearchMap, shopSearchNoResult, shopSearchNoResultText, tabHost);
    }
    // getResourceName converts the numeric id into its package:type/name string so the exception
    // message shows a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
