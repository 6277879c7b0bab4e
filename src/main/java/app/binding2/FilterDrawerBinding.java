/*
 * Resolves a drawer whose root is a NavigationView into twenty public view fields, among them
 * buttons, two recycler lists, titles, three image views, a radio group with three radio buttons,
 * and the layouts around them. bind takes a root that was inflated elsewhere and looks up each
 * child by id in a fixed order. It either returns a fully populated instance or throws an
 * exception that names the first missing id. The root appears twice: as the private rootView
 * returned by getRoot and as the public navigation field.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.vellarix.crfmobile.R;

public final class FilterDrawerBinding implements ViewBinding {
  /**
   * Same object as navigation; kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ConstraintLayout bottomButtons;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final ConstraintLayout categoryMenu;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final RadioButton coincidence;

  @NonNull
  public final Button deleteFilters;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView filterTitle;

  /**
   * Bound from ivBackFilterMenu; closeFilter and closeFilterMenu below come from ivCloseFilter and
   * ivCloseFilterMenu.
   */
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView closeFilter;

  @NonNull
  public final AppCompatImageView closeFilterMenu;

  @NonNull
  public final ConstraintLayout mainPage;

  /**
   * Not looked up by id: bind fills it by casting the root, so it always equals getRoot().
   */
  @NonNull
  public final NavigationView navigation;

  @NonNull
  public final RadioButton price;

  @NonNull
  public final RadioButton pricePum;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView sortTitle;

  /**
   * Argument order must match the call at the end of bind exactly. Several parameters share a type
   * (three Buttons, three RadioButtons, two RecyclerViews), so a swap would still compile and
   * store views under the wrong fields.
   */
  private FilterDrawerBinding(@NonNull NavigationView rootView, @NonNull Button applyButton,
      @NonNull ConstraintLayout bottomButtons, @NonNull RecyclerView categoryList,
      @NonNull ConstraintLayout categoryMenu, @NonNull TextView categoryTitle,
      @NonNull Button closeButton, @NonNull RadioButton coincidence, @NonNull Button deleteFilters,
      @NonNull RecyclerView filterList, @NonNull TextView filterTitle,
      @NonNull AppCompatImageView backButton, @NonNull AppCompatImageView closeFilter,
      @NonNull AppCompatImageView closeFilterMenu, @NonNull ConstraintLayout mainPage,
      @NonNull NavigationView navigation, @NonNull RadioButton price, @NonNull RadioButton pricePum,
      @NonNull RadioGroup radioGroup, @NonNull View separator, @NonNull TextView sortTitle) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomButtons = bottomButtons;
    this.categoryList = categoryList;
    this.categoryMenu = categoryMenu;
    this.categoryTitle = categoryTitle;
    this.closeButton = closeButton;
    this.coincidence = coincidence;
    this.deleteFilters = deleteFilters;
    this.filterList = filterList;
    this.filterTitle = filterTitle;
    this.backButton = backButton;
    this.closeFilter = closeFilter;
    this.closeFilterMenu = closeFilterMenu;
    this.mainPage = mainPage;
    this.navigation = navigation;
    this.price = price;
    this.pricePum = pricePum;
    this.radioGroup = radioGroup;
    this.separator = separator;
    this.sortTitle = sortTitle;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDrawerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // Every lookup leaves through this label on failure, so the exception names only the first
    // absent id in this order; adding one missing view to the layout can expose the next.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.bottom_buttons;
      ConstraintLayout bottomButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtons == null) {
        break missingId;
      }

      id = R.id.category_list;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.category_menu;
      ConstraintLayout categoryMenu = ViewBindings.findChildViewById(rootView, id);
      if (categoryMenu == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.coincidence;
      RadioButton coincidence = ViewBindings.findChildViewById(rootView, id);
      if (coincidence == null) {
        break missingId;
      }

      id = R.id.deletefilters;
      Button deleteFilters = ViewBindings.findChildViewById(rootView, id);
      if (deleteFilters == null) {
        break missingId;
      }

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.ivBackFilterMenu;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivCloseFilter;
      AppCompatImageView closeFilter = ViewBindings.findChildViewById(rootView, id);
      if (closeFilter == null) {
        break missingId;
      }

      id = R.id.ivCloseFilterMenu;
      AppCompatImageView closeFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (closeFilterMenu == null) {
        break missingId;
      }

      id = R.id.main_page;
      ConstraintLayout mainPage = ViewBindings.findChildViewById(rootView, id);
      if (mainPage == null) {
        break missingId;
      }

      // The cast happens partway through, after the fourteen lookups above succeed; a root that is
      // not a NavigationView then fails with ClassCastException rather than a missing-view
      // message. The root is cast because findChildViewById never matches the root itself.
      NavigationView navigation = (NavigationView) rootView;

      id = R.id.price;
      RadioButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_pum;
      RadioButton pricePum = ViewBindings.findChildViewById(rootView, id);
      if (pricePum == null) {
        break missingId;
      }

      // radioGroup is bound from radio_buttons_container. The declared types must match the views
      // in the layout, or the generic result is cast to the wrong class and this assignment throws
      // ClassCastException.
      id = R.id.radio_buttons_container;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      // Reaching this line means all nineteen child lookups returned non-null, which is what
      // allows every field to be marked @NonNull.
      return new FilterDrawerBinding((NavigationView) rootView, applyButton, bottomButtons,
          categoryList, categoryMenu, categoryTitle, closeButton, coincidence, deleteFilters,
          filterList, filterTitle, backButton, closeFilter, closeFilterMenu, mainPage, navigation,
          price, pricePum, radioGroup, separator, sortTitle);
    }
    // Reached only through a break. id still holds the value set just before the failed lookup,
    // and getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
