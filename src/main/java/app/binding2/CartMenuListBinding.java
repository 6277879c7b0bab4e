/*
 * Binds the cart menu list layout: bind finds a background view and a RecyclerView under a
 * ConstraintLayout root and returns them with the root in one immutable holder. Only bind is
 * offered, so the caller passes in an already-inflated view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class CartMenuListBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View alphaBackgroundView;

  @NonNull
  public final RecyclerView cartMenuList;

  private CartMenuListBinding(@NonNull ConstraintLayout rootView, @NonNull View alphaBackgroundView,
      @NonNull RecyclerView cartMenuList) {
    this.rootView = rootView;
    this.alphaBackgroundView = alphaBackgroundView;
    this.cartMenuList = cartMenuList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartMenuListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each null lookup leaves this block with id still set to the failed id, so only the first
    // missing view is reported; the background view is checked before the list.
    missingId: {
      id = R.id.alpha_background_view;
      View alphaBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (alphaBackgroundView == null) {
        break missingId;
      }

      id = R.id.cart_menu_list;
      RecyclerView cartMenuList = ViewBindings.findChildViewById(rootView, id);
      if (cartMenuList == null) {
        break missingId;
      }

      // The root is cast only after both children are found.
      return new CartMenuListBinding((ConstraintLayout) rootView, alphaBackgroundView,
          cartMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
