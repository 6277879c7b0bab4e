/*
 * Gives typed access to a filter menu layout whose root is a NavigationView, exposing twenty-six
 * views: twenty-five children found by id plus the root itself a second time as navigationView.
 * Only bind is offered, so the caller must supply an already inflated tree. bind walks the ids in
 * a fixed order, stops at the first one not found and throws naming it, and otherwise hands every
 * view to the private constructor. The built binding only holds references; it adds no listeners
 * and changes no view state.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.slider.RangeSlider;
import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.edittext.CustomTextInputLayout;

public final class FilterMenuBinding implements ViewBinding {
  /**
   * The same object as navigationView; getRoot returns this one.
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
  public final ConstraintLayout clRangeBar;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button deletefilters;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final TextView filterTitle;

  /**
   * A Guideline is a constraint anchor rather than a drawn view, yet bind requires it like the
   * rest, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final TextView infoMaxPriceTextView;

  @NonNull
  public final TextView infoMinPriceTextView;

  @NonNull
  public final AppCompatImageView ivBackFilterMenu;

  @NonNull
  public final AppCompatImageView ivCloseFilter;

  @NonNull
  public final AppCompatImageView ivCloseFilterMenu;

  @NonNull
  public final ConstraintLayout mainPage;

  /**
   * Not a child: bind fills it with the root itself, so this field and getRoot return the same
   * NavigationView.
   */
  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RadioGroup radioButtonsContainer;

  @NonNull
  public final RangeSlider rangeBar;

  @NonNull
  public final View separatorLine;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final EditText tvMaxPrice;

  /**
   * Bound by its own id, separately from tvMaxPrice; both views must be present for bind to
   * succeed, and the same holds for the tvMinPrice pair.
   */
  @NonNull
  public final CustomTextInputLayout tvMaxPriceLayout;

  @NonNull
  public final EditText tvMinPrice;

  @NonNull
  public final CustomTextInputLayout tvMinPriceLayout;

  /**
   * Takes the root and the twenty-six views in field order; arguments are positional and several
   * share a type, so swapping two Buttons or two TextViews in the call would still compile but
   * wire fields to the wrong views.
   */
  private FilterMenuBinding(@NonNull NavigationView rootView, @NonNull Button applyButton,
      @NonNull ConstraintLayout bottomButtons, @NonNull RecyclerView categoryList,
      @NonNull ConstraintLayout categoryMenu, @NonNull TextView categoryTitle,
      @NonNull ConstraintLayout clRangeBar, @NonNull Button closeButton,
      @NonNull Button deletefilters, @NonNull RecyclerView filterList,
      @NonNull TextView filterTitle, @NonNull Guideline guidelineMid,
      @NonNull TextView infoMaxPriceTextView, @NonNull TextView infoMinPriceTextView,
      @NonNull AppCompatImageView ivBackFilterMenu, @NonNull AppCompatImageView ivCloseFilter,
      @NonNull AppCompatImageView ivCloseFilterMenu, @NonNull ConstraintLayout mainPage,
      @NonNull NavigationView navigationView, @NonNull RadioGroup radioButtonsContainer,
      @NonNull RangeSlider rangeBar, @NonNull View separatorLine, @NonNull TextView sortTitle,
      @NonNull EditText tvMaxPrice, @NonNull CustomTextInputLayout tvMaxPriceLayout,
      @NonNull EditText tvMinPrice, @NonNull CustomTextInputLayout tvMinPriceLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.bottomButtons = bottomButtons;
    this.categoryList = categoryList;
    this.categoryMenu = categoryMenu;
    this.categoryTitle = categoryTitle;
    this.clRangeBar = clRangeBar;
    this.closeButton = closeButton;
    this.deletefilters = deletefilters;
    this.filterList = filterList;
    this.filterTitle = filterTitle;
    this.guidelineMid = guidelineMid;
    this.infoMaxPriceTextView = infoMaxPriceTextView;
    this.infoMinPriceTextView = infoMinPriceTextView;
    this.ivBackFilterMenu = ivBackFilterMenu;
    this.ivCloseFilter = ivCloseFilter;
    this.ivCloseFilterMenu = ivCloseFilterMenu;
    this.mainPage = mainPage;
    this.navigationView = navigationView;
    this.radioButtonsContainer = radioButtonsContainer;
    this.rangeBar = rangeBar;
    this.separatorLine = separatorLine;
    this.sortTitle = sortTitle;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMaxPriceLayout = tvMaxPriceLayout;
    this.tvMinPrice = tvMinPrice;
    this.tvMinPriceLayout = tvMinPriceLayout;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in the order below and break out at the first null, leaving id on that view for
    // the throw after the block; for example, with rangeBar and tvMinPrice both absent only
    // rangeBar is reported.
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

      // Id names here mix snake_case and camelCase; each field uses the exact R.id entry, so
      // renaming an id in the layout means changing its reference here too.
      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.clRangeBar;
      ConstraintLayout clRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (clRangeBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.deletefilters;
      Button deletefilters = ViewBindings.findChildViewById(rootView, id);
      if (deletefilters == null) {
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

      id = R.id.guidelineMid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.infoMaxPriceTextView;
      TextView infoMaxPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMaxPriceTextView == null) {
        break missingId;
      }

      id = R.id.infoMinPriceTextView;
      TextView infoMinPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoMinPriceTextView == null) {
        break missingId;
      }

      id = R.id.ivBackFilterMenu;
      AppCompatImageView ivBackFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFilterMenu == null) {
        break missingId;
      }

      id = R.id.ivCloseFilter;
      AppCompatImageView ivCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFilter == null) {
        break missingId;
      }

      id = R.id.ivCloseFilterMenu;
      AppCompatImageView ivCloseFilterMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFilterMenu == null) {
        break missingId;
      }

      id = R.id.main_page;
      ConstraintLayout mainPage = ViewBindings.findChildViewById(rootView, id);
      if (mainPage == null) {
        break missingId;
      }

      // The root is cast here, after the seventeen lookups above and before the eight below, so a
      // root that is not a NavigationView throws ClassCastException only if those seventeen
      // children were all found.
      NavigationView navigationView = (NavigationView) rootView;

      id = R.id.radio_buttons_container;
      RadioGroup radioButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonsContainer == null) {
        break missingId;
      }

      id = R.id.rangeBar;
      RangeSlider rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.tvMaxPrice;
      EditText tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }

      id = R.id.tvMaxPriceLayout;
      // Each input layout and its EditText are looked up separately from the root, so each id is
      // matched anywhere below the root rather than inside the other view.
      CustomTextInputLayout tvMaxPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPriceLayout == null) {
        break missingId;
      }

      id = R.id.tvMinPrice;
      EditText tvMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }

      id = R.id.tvMinPriceLayout;
      CustomTextInputLayout tvMinPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPriceLayout == null) {
        break missingId;
      }

      // Casts the root again; rootView and navigationView end up as the same object.
      return new FilterMenuBinding((NavigationView) rootView, applyButton, bottomButtons,
          categoryList, categoryMenu, categoryTitle, clRangeBar, closeButton, deletefilters,
          filterList, filterTitle, guidelineMid, infoMaxPriceTextView, infoMinPriceTextView,
          ivBackFilterMenu, ivCloseFilter, ivCloseFilterMenu, mainPage, navigationView,
          radioButtonsContainer, rangeBar, separatorLine, sortTitle, tvMaxPrice, tvMaxPriceLayout,
          tvMinPrice, tvMinPriceLayout);
    }
    // getResourceName turns the int id left by the failed lookup into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
