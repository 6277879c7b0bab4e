/*
 * Binds an already inflated shop card view by looking up fourteen required children by id and
 * holding them, together with the ConstraintLayout root, as final fields. bind is the only way to
 * create an instance: it checks each id in turn and either builds the binding through the private
 * constructor or throws, naming the first absent id. Callers inflate the layout themselves, and
 * the binding keeps no state beyond these view references.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.ActionCardComponent;

public final class LocatedShopCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView actionComponentTitle;

  /**
   * The field type is CardView, matching the view found under btn_see_alls, so only CardView
   * members are reachable through it.
   */
  @NonNull
  public final CardView btnSeeAlls;

  @NonNull
  public final AppCompatImageView imageArrow;

  /**
   * Both located_container and no_located_container must be present in the layout for bind to
   * succeed; lookup by id ignores visibility, so a hidden container is still found.
   */
  @NonNull
  public final ConstraintLayout locatedContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final ConstraintLayout noLocatedContainer;

  @NonNull
  public final AppCompatButton searchShopButton;

  @NonNull
  public final TextView searchShopSubtitle;

  @NonNull
  public final TextView searchShopTitle;

  @NonNull
  public final TextView shopNameText;

  /**
   * A custom view class; the view found under switch_malls is cast to ActionCardComponent on
   * assignment, so the layout must declare that class for this id or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ActionCardComponent switchMalls;

  @NonNull
  public final AppCompatTextView tvSearchOtherShop;

  /**
   * Positional arguments with repeated types, four TextViews, two ImageViews and several
   * ConstraintLayouts among them, so swapping two of the same type compiles but binds the wrong
   * view; the call in bind must stay in step with this order.
   */
  private LocatedShopCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView actionComponentTitle, @NonNull CardView btnSeeAlls,
      @NonNull AppCompatImageView imageArrow, @NonNull ConstraintLayout locatedContainer,
      @NonNull ImageView locationIcon, @NonNull TextView locationText, @NonNull ImageView mapIcon,
      @NonNull ConstraintLayout noLocatedContainer, @NonNull AppCompatButton searchShopButton,
      @NonNull TextView searchShopSubtitle, @NonNull TextView searchShopTitle,
      @NonNull TextView shopNameText, @NonNull ActionCardComponent switchMalls,
      @NonNull AppCompatTextView tvSearchOtherShop) {
    this.rootView = rootView;
    this.actionComponentTitle = actionComponentTitle;
    this.btnSeeAlls = btnSeeAlls;
    this.imageArrow = imageArrow;
    this.locatedContainer = locatedContainer;
    this.locationIcon = locationIcon;
    this.locationText = locationText;
    this.mapIcon = mapIcon;
    this.noLocatedContainer = noLocatedContainer;
    this.searchShopButton = searchShopButton;
    this.searchShopSubtitle = searchShopSubtitle;
    this.searchShopTitle = searchShopTitle;
    this.shopNameText = shopNameText;
    this.switchMalls = switchMalls;
    this.tvSearchOtherShop = tvSearchOtherShop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the ids in the order of the fields, stopping at the first null. The ids mix snake_case
   * and camelCase, so a rename in the layout must match each R.id name exactly or bind fails at
   * run time.
   */
  @NonNull
  public static LocatedShopCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.action_component_title;
      AppCompatTextView actionComponentTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionComponentTitle == null) {
        break missingId;
      }

      id = R.id.btn_see_alls;
      CardView btnSeeAlls = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAlls == null) {
        break missingId;
      }

      // Unlike its neighbours this id is camelCase; R.id.imageArrow must match the layout's id
      // exactly.
      id = R.id.imageArrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.located_container;
      ConstraintLayout locatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (locatedContainer == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.map_icon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.no_located_container;
      ConstraintLayout noLocatedContainer = ViewBindings.findChildViewById(rootView, id);
      if (noLocatedContainer == null) {
        break missingId;
      }

      id = R.id.search_shop_button;
      AppCompatButton searchShopButton = ViewBindings.findChildViewById(rootView, id);
      if (searchShopButton == null) {
        break missingId;
      }

      id = R.id.search_shop_subtitle;
      TextView searchShopSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (searchShopSubtitle == null) {
        break missingId;
      }

      id = R.id.search_shop_title;
      TextView searchShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchShopTitle == null) {
        break missingId;
      }

      id = R.id.shop_name_text;
      TextView shopNameText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameText == null) {
        break missingId;
      }

      id = R.id.switch_malls;
      ActionCardComponent switchMalls = ViewBindings.findChildViewById(rootView, id);
      if (switchMalls == null) {
        break missingId;
      }

      id = R.id.tv_search_other_shop;
      AppCompatTextView tvSearchOtherShop = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchOtherShop == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups, so a root of another class is
      // reported only once every child has been found.
      return new LocatedShopCardBinding((ConstraintLayout) rootView, actionComponentTitle,
          btnSeeAlls, imageArrow, locatedContainer, locationIcon, locationText, mapIcon,
          noLocatedContainer, searchShopButton, searchShopSubtitle, searchShopTitle, shopNameText,
          switchMalls, tvSearchOtherShop);
    }
    // Reached only through a break; id still holds the failing lookup's id, and getResourceName
    // renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
