/*
 * Binds the dialog_action_card_payment layout: a title, a close icon and yes and no buttons inside
 * a ConstraintLayout root. inflate creates the tree and passes it to bind. bind looks up the four
 * children in order and builds the binding through the private constructor. The first child that
 * cannot be found makes bind throw a NullPointerException naming its id, so a returned binding has
 * all four fields set.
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

public final class DialogActionCardPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionCardPaymentDialogTitle;

  @NonNull
  public final ImageView shopDetailDialogClose;

  @NonNull
  public final Button shopDetailNoButton;

  @NonNull
  public final Button shopDetailYesButton;

  /**
   * Reached only from bind once every argument is known to be non-null.
   */
  private DialogActionCardPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionCardPaymentDialogTitle, @NonNull ImageView shopDetailDialogClose,
      @NonNull Button shopDetailNoButton, @NonNull Button shopDetailYesButton) {
    this.rootView = rootView;
    this.actionCardPaymentDialogTitle = actionCardPaymentDialogTitle;
    this.shopDetailDialogClose = shopDetailDialogClose;
    this.shopDetailNoButton = shopDetailNoButton;
    this.shopDetailYesButton = shopDetailYesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionCardPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActionCardPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; attaching is done
    // afterwards only on request. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_action_card_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionCardPaymentBinding bind(@NonNull View rootView) {
    // A missing child stores its id and breaks out to the exception below.
    int id;
    missingId: {
      // The title is looked up first. If both it and a button are absent, the message names the
      // title.
      TextView actionCardPaymentDialogTitle = ViewBindings.findChildViewById(rootView, R.id.action_card_payment_dialog_title);
      if (actionCardPaymentDialogTitle == null) {
        id = R.id.action_card_payment_dialog_title;
        break missingId;
      }

      ImageView shopDetailDialogClose = ViewBindings.findChildViewById(rootView, R.id.shop_detail_dialog_close);
      if (shopDetailDialogClose == null) {
        id = R.id.shop_detail_dialog_close;
        break missingId;
      }

      Button shopDetailNoButton = ViewBindings.findChildViewById(rootView, R.id.shop_detail_no_button);
      if (shopDetailNoButton == null) {
        id = R.id.shop_detail_no_button;
        break missingId;
      }

      Button shopDetailYesButton = ViewBindings.findChildViewById(rootView, R.id.shop_detail_yes_button);
      if (shopDetailYesButton == null) {
        id = R.id.shop_detail_yes_button;
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all four lookups have
      // succeeded.
      return new DialogActionCardPaymentBinding((ConstraintLayout) rootView,
          actionCardPaymentDialogTitle, shopDetailDialogClose, shopDetailNoButton,
          shopDetailYesButton);
    }
    // The int saved before the break becomes a package:type/entry name here, and the exception
    // message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
