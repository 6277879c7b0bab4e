/*
 * Binds the component_product_cart_message layout, which has a go-to-cart button, two nested
 * ConstraintLayout groups, two icons and two text views. Either inflate overload produces the view
 * tree and hands it to bind. bind resolves each child in a fixed order and then calls the private
 * constructor. A child that cannot be found ends bind with a NullPointerException naming its id,
 * so no field of a returned binding is null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;

public final class ComponentProductCartMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is final and set once, so a binding keeps pointing at the same views for as long as
   * it is held.
   */
  @NonNull
  public final Button btnGoToCart;

  /**
   * clCart and clImageMessage are ConstraintLayout children distinct from the root. They are found
   * by id, while the root itself is reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout clCart;

  @NonNull
  public final ConstraintLayout clImageMessage;

  @NonNull
  public final ImageView ivCart;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only bind calls this, and only once all seven children are non-null.
   */
  private ComponentProductCartMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGoToCart, @NonNull ConstraintLayout clCart,
      @NonNull ConstraintLayout clImageMessage, @NonNull ImageView ivCart,
      @NonNull ImageView ivIcon, @NonNull TextView tvDescription, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnGoToCart = btnGoToCart;
    this.clCart = clCart;
    this.clImageMessage = clImageMessage;
    this.ivCart = ivCart;
    this.ivIcon = ivIcon;
    this.tvDescription = tvDescription;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentProductCartMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentProductCartMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives its root. When attachToParent
    // is true, the parent must be non-null for addView to work.
    View root = inflater.inflate(R.layout.component_product_cart_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentProductCartMessageBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      // Lookups search descendants of the root only. The first null stops the block, so later ids
      // are never checked; with btn_go_to_cart absent, none of the other six lookups happen.
      Button btnGoToCart = ViewBindings.findChildViewById(rootView, R.id.btn_go_to_cart);
      if (btnGoToCart == null) {
        id = R.id.btn_go_to_cart;
        break missingId;
      }

      ConstraintLayout clCart = ViewBindings.findChildViewById(rootView, R.id.cl_cart);
      if (clCart == null) {
        id = R.id.cl_cart;
        break missingId;
      }

      ConstraintLayout clImageMessage = ViewBindings.findChildViewById(rootView, R.id.cl_image_message);
      if (clImageMessage == null) {
        id = R.id.cl_image_message;
        break missingId;
      }

      ImageView ivCart = ViewBindings.findChildViewById(rootView, R.id.iv_cart);
      if (ivCart == null) {
        id = R.id.iv_cart;
        break missingId;
      }

      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tv_description);
      if (tvDescription == null) {
        id = R.id.tv_description;
        break missingId;
      }

      TextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (tvMessage == null) {
        id = R.id.tv_message;
        break missingId;
      }

      // The root cast comes last, so a wrong root type surfaces as ClassCastException only after
      // every child id was found.
      return new ComponentProductCartMessageBinding((ConstraintLayout) rootView, btnGoToCart, clCart,
          clImageMessage, ivCart, ivIcon, tvDescription, tvMessage);
    }
    // Converts the numeric id recorded before the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
