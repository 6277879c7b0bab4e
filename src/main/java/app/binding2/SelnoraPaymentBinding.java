/*
 * Gives typed access to the four required children of an inflated payment component: a card, a
 * switch component, an image and a title text view. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind searches for each child and calls the private
 * constructor only when all four exist, so every instance holds non-null references. Otherwise it
 * throws a NullPointerException that names the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vellarix.crfmobile.R;
import com.vellarix.crfmobile.custom.card_components.SwitchCardComponent;

/**
 * Holds the views of R.layout.component_selnora_payment. There is only the three-argument
 * inflate, so callers always choose the parent and whether to attach.
 */
public final class SelnoraPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardSelnoraComponentCard;

  @NonNull
  public final SwitchCardComponent cardSelnoraComponentSwitch;

  @NonNull
  public final AppCompatImageView imageMyCoupons;

  @NonNull
  public final AppCompatTextView rowSelectChequezumsTitle;

  /**
   * Private, and called only from bind, so no instance can be built without the checks bind
   * performs.
   */
  private SelnoraPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardSelnoraComponentCard,
      @NonNull SwitchCardComponent cardSelnoraComponentSwitch,
      @NonNull AppCompatImageView imageMyCoupons,
      @NonNull AppCompatTextView rowSelectChequezumsTitle) {
    this.rootView = rootView;
    this.cardSelnoraComponentCard = cardSelnoraComponentCard;
    this.cardSelnoraComponentSwitch = cardSelnoraComponentSwitch;
    this.imageMyCoupons = imageMyCoupons;
    this.rowSelectChequezumsTitle = rowSelectChequezumsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelnoraPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater derive layout params for the root, while attachToRoot
    // stays false so bind receives the inflated root rather than the parent. Attaching is left to
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.component_selnora_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelnoraPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves it on the first child
    // that was absent. For example, a layout without the coupon image exits at that check with id
    // equal to R.id.imageMyCoupons.
    missingId: {
      id = R.id.card_selnora_component_card;
      CardView cardSelnoraComponentCard = ViewBindings.findChildViewById(rootView, id);
      if (cardSelnoraComponentCard == null) {
        break missingId;
      }

      id = R.id.card_selnora_component_switch;
      SwitchCardComponent cardSelnoraComponentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cardSelnoraComponentSwitch == null) {
        break missingId;
      }

      id = R.id.imageMyCoupons;
      AppCompatImageView imageMyCoupons = ViewBindings.findChildViewById(rootView, id);
      if (imageMyCoupons == null) {
        break missingId;
      }

      id = R.id.row_select_chequezums_title;
      AppCompatTextView rowSelectChequezumsTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowSelectChequezumsTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a root of another class fails here
      // with ClassCastException instead of the missing-view exception.
      return new SelnoraPaymentBinding((ConstraintLayout) rootView, cardSelnoraComponentCard,
          cardSelnoraComponentSwitch, imageMyCoupons, rowSelectChequezumsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
