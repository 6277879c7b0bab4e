/*
 * Binds the views of the dialog_conditions_cluster layout: a title, two coupon-list texts, a
 * conditions text, a button and a close icon. inflate produces the root, and bind resolves all six
 * children before building the object. A missing child aborts binding with an exception naming its
 * id. The root is cast to ConstraintLayout only at construction, after every lookup has passed.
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

public final class DialogConditionsClusterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the layout's root, so unlike the other fields it is not found by
   * id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clusterConditions;

  @NonNull
  public final TextView couponListOne;

  @NonNull
  public final TextView couponListTwo;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final Button couponsButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * clusterConditions comes first here but is looked up last in bind. The call in bind passes its
   * arguments in this parameter order, not in lookup order.
   */
  private DialogConditionsClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clusterConditions, @NonNull TextView couponListOne,
      @NonNull TextView couponListTwo, @NonNull TextView couponTitle,
      @NonNull Button couponsButton, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.clusterConditions = clusterConditions;
    this.couponListOne = couponListOne;
    this.couponListTwo = couponListTwo;
    this.couponTitle = couponTitle;
    this.couponsButton = couponsButton;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConditionsClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attaching. The returned root has no container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConditionsClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root. When attachToParent is true, the root is
    // added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_conditions_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConditionsClusterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The checks run dialog_coupon_list_1, dialog_coupon_list_2, dialog_coupon_title,
      // dialog_coupons_button, ic_close, then show_cluster_conditions. The first absent view in
      // this order is the one reported.
      id = R.id.dialog_coupon_list_1;
      TextView couponListOne = ViewBindings.findChildViewById(rootView, id);
      if (couponListOne == null) {
        break missingId;
      }

      id = R.id.dialog_coupon_list_2;
      TextView couponListTwo = ViewBindings.findChildViewById(rootView, id);
      if (couponListTwo == null) {
        break missingId;
      }

      id = R.id.dialog_coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.dialog_coupons_button;
      Button couponsButton = ViewBindings.findChildViewById(rootView, id);
      if (couponsButton == null) {
        break missingId;
      }

      id = R.id.ic_close;
      // ic_close is held as closeIcon. A view with that id that is not an ImageView fails with
      // ClassCastException at this assignment.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.show_cluster_conditions;
      TextView clusterConditions = ViewBindings.findChildViewById(rootView, id);
      if (clusterConditions == null) {
        break missingId;
      }

      return new DialogConditionsClusterBinding((ConstraintLayout) rootView, clusterConditions,
          couponListOne, couponListTwo, couponTitle, couponsButton, closeIcon);
    }
    // Reached only by break, with id naming the absent view. For example, without ic_close the
    // message ends in id/ic_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
