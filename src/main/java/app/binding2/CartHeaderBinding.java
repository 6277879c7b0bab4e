/*
 * Binds a cart header whose root is a LinearLayout holding toolbar icons, a title, cart count
 * views and nested containers. There is no inflate method, so the caller must pass a view that is
 * already inflated, such as an included layout. bind fetches twelve children one at a time and
 * stops at the first one absent, throwing with its resource name. Otherwise it sets every field
 * and returns the binding. The container field is never looked up: it is the root itself.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CartHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout cartLayout;

  @NonNull
  public final ImageView cartEmpty;

  @NonNull
  public final TextView cartItemsCount;

  @NonNull
  public final ImageView cartItemsCountImage;

  @NonNull
  public final ImageView closeButton;

  /**
   * Always the same object as rootView, since bind casts the root rather than searching for a
   * child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivLandingPublica;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarFinder;

  @NonNull
  public final ImageView toolbarMenu;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Takes views in declaration order, which differs from the order bind looks them up; the call in
   * bind must keep the two in line.
   */
  private CartHeaderBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cartLayout,
      @NonNull ImageView cartEmpty, @NonNull TextView cartItemsCount,
      @NonNull ImageView cartItemsCountImage, @NonNull ImageView closeButton,
      @NonNull LinearLayout container, @NonNull ImageView ivLandingPublica,
      @NonNull LinearLayout linearLayout4, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ImageView toolbarBack, @NonNull ImageView toolbarFinder,
      @NonNull ImageView toolbarMenu, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.cartLayout = cartLayout;
    this.cartEmpty = cartEmpty;
    this.cartItemsCount = cartItemsCount;
    this.cartItemsCountImage = cartItemsCountImage;
    this.closeButton = closeButton;
    this.container = container;
    this.ivLandingPublica = ivLandingPublica;
    this.linearLayout4 = linearLayout4;
    this.linearLayoutCompat = linearLayoutCompat;
    this.toolbarBack = toolbarBack;
    this.toolbarFinder = toolbarFinder;
    this.toolbarMenu = toolbarMenu;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id name, not in field order. If both cart_empty and
    // toolbar_title are absent, the exception names cart_empty, since it is checked first and the
    // block is left at once.
    missingId: {
      id = R.id.cart_empty;
      ImageView cartEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cartEmpty == null) {
        break missingId;
      }

      id = R.id.cart_items_count;
      TextView cartItemsCount = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsCount == null) {
        break missingId;
      }

      id = R.id.cart_items_count_image;
      ImageView cartItemsCountImage = ViewBindings.findChildViewById(rootView, id);
      if (cartItemsCountImage == null) {
        break missingId;
      }

      id = R.id.cart_layout;
      ConstraintLayout cartLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartLayout == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivLandingPublica;
      ImageView ivLandingPublica = ViewBindings.findChildViewById(rootView, id);
      if (ivLandingPublica == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      // Needs no lookup and can't be missing, but the cast throws ClassCastException here if the
      // root is not a LinearLayout, before the toolbar lookups run.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_finder;
      ImageView toolbarFinder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFinder == null) {
        break missingId;
      }

      id = R.id.toolbar_menu;
      ImageView toolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMenu == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // rootView is cast again, so the rootView and container fields end up the same object.
      return new CartHeaderBinding((LinearLayout) rootView, cartLayout, cartEmpty, cartItemsCount,
          cartItemsCountImage, closeButton, container, ivLandingPublica, linearLayout4,
          linearLayoutCompat, toolbarBack, toolbarFinder, toolbarMenu, toolbarTitle);
    }
    // Only reached through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
